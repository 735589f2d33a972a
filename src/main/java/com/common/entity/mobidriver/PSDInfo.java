/*
 * Holds session credentials: an access token, a refresh token, an expiry value, and drive and
 * domain IDs. The fields are snake_case so property names match underscored keys.
 */
package com.common.entity.mobidriver;

public class PSDInfo {

    private String access_token;
    private String default_drive_id;
    private String domain_id;
    /**
     * This is an Integer whose unit is not stated here. It is null when absent, so check it before
     * arithmetic or unboxing.
     */
    private Integer expire_time;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getDefault_drive_id() {
        return default_drive_id;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public Integer getExpire_time() {
        return expire_time;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setDefault_drive_id(String default_drive_id) {
        this.default_drive_id = default_drive_id;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public void setExpire_time(Integer expire_time) {
        this.expire_time = expire_time;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
