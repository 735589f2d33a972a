/*
 * Holds the playback details of one file: IDs, hash values, format, size, and two URL strings,
 * play_url and url. The fields are snake_case to match underscored keys.
 */
package com.common.entity.mobidriver;

import java.io.Serializable;

/**
 * Serializable, so an instance can be written with Java serialization. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing fields makes older
 * serialized forms fail to read back.
 */
public class VideoPlayerInfo implements Serializable {

    private String cloud_id;
    private String content_hash;
    private String content_hash_name;
    private String crc64_hash;
    private String drive_id;
    private String format;
    private String play_url;
    /**
     * This is a boxed Long, so an absent size stays null and needs a null check before arithmetic
     * or formatting.
     */
    private Long size;
    private String url;


    public String getCloud_id() {
        return cloud_id;
    }

    public String getContent_hash() {
        return content_hash;
    }

    public String getContent_hash_name() {
        return content_hash_name;
    }

    public String getCrc64_hash() {
        return crc64_hash;
    }

    public String getDrive_id() {
        return drive_id;
    }

    public String getFormat() {
        return format;
    }

    public String getPlay_url() {
        return play_url;
    }

    public Long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setCloud_id(String cloud_id) {
        this.cloud_id = cloud_id;
    }

    public void setContent_hash(String content_hash) {
        this.content_hash = content_hash;
    }

    public void setContent_hash_name(String content_hash_name) {
        this.content_hash_name = content_hash_name;
    }

    public void setCrc64_hash(String crc64_hash) {
        this.crc64_hash = crc64_hash;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
