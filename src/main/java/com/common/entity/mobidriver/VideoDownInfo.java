/*
 * Describes one downloadable variant of a video: definition, format, size and whether it needs
 * VIP. It also keeps an isSelected flag alongside the parsed fields. VideoInfo holds a list of
 * these.
 */
package com.common.entity.mobidriver;

public class VideoDownInfo {

    private String definition;
    private String definition_id;
    private Integer download;
    private String format;
    private Long size;
    private Integer vip_required;
    /**
     * This is a primitive boolean, so it starts false. The accessor pair isSelected and
     * setSelected exposes it as the property "selected".
     */
    private boolean isSelected;

    public String getDefinition() {
        return definition;
    }

    public String getDefinition_id() {
        return definition_id;
    }

    public Integer getDownload() {
        return download;
    }

    public String getFormat() {
        return format;
    }

    public Long getSize() {
        return size;
    }

    public Integer getVip_required() {
        return vip_required;
    }

    /**
     * Unboxes vip_required for the comparison, so a null value throws NullPointerException. A
     * value of 1 gives true, and any other number, such as 0 or 2, gives false.
     */
    public boolean isRequiredVip() {
        return vip_required == 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDefinition_id(String definition_id) {
        this.definition_id = definition_id;
    }

    public void setDownload(Integer download) {
        this.download = download;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSelected(final boolean selected) {
        this.isSelected = selected;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setVip_required(Integer vip_required) {
        this.vip_required = vip_required;
    }
}
