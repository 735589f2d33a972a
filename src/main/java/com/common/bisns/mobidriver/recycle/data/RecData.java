/*
 * One page of the recycle-bin listing, as returned by getRecycleList: the items on the page plus
 * the marker for continuing the listing. Each item carries file metadata, a client-side selection
 * flag and optional image metadata. The restore and delete methods in RecycleViewModel read only
 * getFile_id from the items they are given. RecData implements MultiItemEntity, so it can be
 * handed to the list adapter library, which asks getItemType for the row type. Accessors expose
 * the camelCase fields under snake_case names.
 */
package com.common.bisns.mobidriver.recycle.data;

import com.aliyun.pds.sdk.model.BaseResp;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RecData extends BaseResp implements MultiItemEntity {

    /**
     * Read and written as next_marker; holds the marker for continuing the listing, matching the
     * marker field of ListRequest.
     */
    public String nextMarker;

    /**
     * Null until set, so callers iterating it need a null check.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getNext_marker() {
        return nextMarker;
    }

    /**
     * Stores the list reference as given without copying it, so later changes to that list show
     * through.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setNext_marker(String next_marker) {
        this.nextMarker = next_marker;
    }

    @Override
    public int getItemType() {
        // Always 0, so every RecData counts as the same item type for a multi-type adapter.
        return 0;
    }

    /**
     * One trashed file or folder. Its values are held as plain strings, ints and booleans and are
     * never parsed here; the timestamps createdAt, updatedAt and trashedAt, for example, stay as
     * Strings.
     */
    public static class ItemsBean {

        //域名ID
        public String domainId;
        //用户ID
        public String driveId;
        //文件ID
        public String fileId;
        //文件名
        public String name;
        //类型 (file,folder)
        public String type;
        //文件类型
        public String contentType;
        //创建时间
        public String createdAt;
        //修改时间
        public String updatedAt;
        //删除时间
        public String trashedAt;
        //文件后缀名
        public String fileExtension;
        //是否隐藏
        public boolean hidden;
        //文件大小
        public int size;
        //是否星标
        public boolean starred;
        //创建状态
        public String status;

        //最后处理人类型
        public String lastModifierType;
        //处理请求 ID
        public String revisionId;
        //最后修改版本(1，2，3)
        public int    revisionVersion;

        //最后修改人名称
        public String lastModifierName;
        //最后修改人ID
        public String lastModifierId;

        //父文件夹 ID
        public String parentFileId;
        //上传 ID
        public String uploadId;
        //CRC 校验码
        public String crc64Hash;
        //内容 MD5 校验码
        public String contentHash;
        //内容 Hash 的名字（如 sha1）
        public String contentHashName;
        //文件预览的地址（如果是文件夹，不存在此字段）
        public String url;
        //缩略图预览的地址（如果是文件夹，不存在此字段）
        public String thumbnail;
        //文件类型(图片,视频,文档,音频,其他)
        public String category;
        //文件加密模式
        public String encryptMode;

        //图片信息
        public ImageMediaMetadataBean imageMediaMetadata;

        //文件名违规状态
        public int metaNameInvestigationStatus;
        //文件名违规惩罚标识符
        public int metaNamePunishFlag;

        //创建人姓名
        public String creatorName;

        //创建人id
        public String creatorId;
        //创建人类型
        public String creatorType;


        /**
         * Client-side selection state, separate from the metadata fields, starting false for every
         * new item. It is read and written through isSelect and setSelect, whose names differ from
         * the field's name.
         */
        public boolean selected = false;


        /**
         * Each getter below returns its field unchanged, with the snake_case name mapped to the
         * camelCase field; for example, getContent_hash returns contentHash.
         */
        public String getCategory() {
            return category;
        }

        public String getContent_hash() {
            return contentHash;
        }

        public String getContent_hash_name() {
            return contentHashName;
        }

        public String getContent_type() {
            return contentType;
        }

        public String getCrc64_hash() {
            return crc64Hash;
        }

        public String getCreated_at() {
            return createdAt;
        }

        public String getCreator_id() {
            return creatorId;
        }

        public String getCreator_name() {
            return creatorName;
        }

        public String getCreator_type() {
            return creatorType;
        }

        public String getDomain_id() {
            return domainId;
        }

        public String getDrive_id() {
            return driveId;
        }

        public String getEncrypt_mode() {
            return encryptMode;
        }

        public String getFile_extension() {
            return fileExtension;
        }

        /**
         * The only item value that RecycleViewModel's restore and delete methods read when
         * building requests.
         */
        public String getFile_id() {
            return fileId;
        }

        /**
         * Returns null when no image metadata was set.
         */
        public ImageMediaMetadataBean getImage_media_metadata() {
            return imageMediaMetadata;
        }

        public String getLast_modifier_id() {
            return lastModifierId;
        }

        public String getLast_modifier_name() {
            return lastModifierName;
        }

        public String getLast_modifier_type() {
            return lastModifierType;
        }

        /**
         * Returns the int metaNameInvestigationStatus, which is 0 until set.
         */
        public int getMeta_name_investigation_status() {
            return metaNameInvestigationStatus;
        }

        public int getMeta_name_punish_flag() {
            return metaNamePunishFlag;
        }

        public String getName() {
            return name;
        }

        public String getParent_file_id() {
            return parentFileId;
        }

        public String getRevision_id() {
            return revisionId;
        }

        public int getRevision_version() {
            return revisionVersion;
        }

        /**
         * size is an int, so it holds at most 2,147,483,647 and reads 0 until set.
         */
        public int getSize() {
            return size;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTrashed_at() {
            return trashedAt;
        }

        /**
         * Returns the raw type string; nothing in this class restricts it to a fixed set of
         * values.
         */
        public String getType() {
            return type;
        }

        public String getUpdated_at() {
            return updatedAt;
        }

        public String getUpload_id() {
            return uploadId;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Boolean getters use the is prefix; hidden and starred default to false.
         */
        public boolean isHidden() {
            return hidden;
        }

        /**
         * Named isSelect although the field is named selected.
         */
        public boolean isSelect() {
            return selected;
        }

        public boolean isStarred() {
            return starred;
        }

        /**
         * Each setter stores its argument as given, with no null check, range check or copy.
         */
        public void setCategory(String category) {
            this.category = category;
        }

        public void setContent_hash(String content_hash) {
            this.contentHash = content_hash;
        }

        public void setContent_hash_name(String content_hash_name) {
            this.contentHashName = content_hash_name;
        }

        public void setContent_type(String content_type) {
            this.contentType = content_type;
        }

        public void setCrc64_hash(String crc64_hash) {
            this.crc64Hash = crc64_hash;
        }

        public void setCreated_at(String created_at) {
            this.createdAt = created_at;
        }

        public void setCreator_id(String creator_id) {
            this.creatorId = creator_id;
        }

        public void setCreator_name(String creator_name) {
            this.creatorName = creator_name;
        }

        public void setCreator_type(String creator_type) {
            this.creatorType = creator_type;
        }

        public void setDomain_id(String domain_id) {
            this.domainId = domain_id;
        }

        public void setDrive_id(String drive_id) {
            this.driveId = drive_id;
        }

        public void setEncrypt_mode(String encrypt_mode) {
            this.encryptMode = encrypt_mode;
        }

        public void setFile_extension(String file_extension) {
            this.fileExtension = file_extension;
        }

        /**
         * Sets the id that restore and delete send as file_id.
         */
        public void setFile_id(String file_id) {
            this.fileId = file_id;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public void setImage_media_metadata(ImageMediaMetadataBean image_media_metadata) {
            this.imageMediaMetadata = image_media_metadata;
        }

        public void setLast_modifier_id(String last_modifier_id) {
            this.lastModifierId = last_modifier_id;
        }

        public void setLast_modifier_name(String last_modifier_name) {
            this.lastModifierName = last_modifier_name;
        }

        public void setLast_modifier_type(String last_modifier_type) {
            this.lastModifierType = last_modifier_type;
        }

        public void setMeta_name_investigation_status(int meta_name_investigation_status) {
            this.metaNameInvestigationStatus = meta_name_investigation_status;
        }

        public void setMeta_name_punish_flag(int meta_name_punish_flag) {
            this.metaNamePunishFlag = meta_name_punish_flag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_file_id(String parent_file_id) {
            this.parentFileId = parent_file_id;
        }

        public void setRevision_id(String revision_id) {
            this.revisionId = revision_id;
        }

        public void setRevision_version(int revision_version) {
            this.revisionVersion = revision_version;
        }

        /**
         * Changes the client-side flag only; nothing in this class sends it anywhere.
         */
        public void setSelect(boolean select) {
            this.selected = select;
        }

        /**
         * Accepts any int, including negative values.
         */
        public void setSize(int size) {
            this.size = size;
        }

        public void setStarred(boolean starred) {
            this.starred = starred;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTrashed_at(String trashed_at) {
            this.trashedAt = trashed_at;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updatedAt = updated_at;
        }

        public void setUpload_id(String upload_id) {
            this.uploadId = upload_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Holds only image_quality, whose type declares no fields.
         */
        public static class ImageMediaMetadataBean {
            /**
             * Unlike the other fields in these beans, this one is named in snake_case.
             */
            public ImageQualityBean image_quality;

            /**
             * Declares no fields, so an instance carries no data.
             */
            public static class ImageQualityBean {

            }

            public ImageQualityBean getImage_quality() {
                return image_quality;
            }

            public void setImage_quality(ImageQualityBean image_quality) {
                this.image_quality = image_quality;
            }
        }
    }
}
