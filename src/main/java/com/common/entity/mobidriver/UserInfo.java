/*
 * User profile with the same head_portrait, sid and user_name fields as LoginUserInfo, plus a
 * property object and a vip value. The fields are snake_case to line up with underscored keys.
 */
package com.common.entity.mobidriver;

public class UserInfo {

    private String head_portrait;
    private UserPropertyInfo property;
    private Long sid;
    private String user_name;
    /**
     * This is a boxed Integer, so an absent value reads as null and must be checked before it is
     * compared as an int.
     */
    private Integer vip;

    public String getHead_portrait() {
        return head_portrait;
    }

    public UserPropertyInfo getProperty() {
        return property;
    }

    public Long getSid() {
        return sid;
    }

    public String getUser_name() {
        return user_name;
    }

    public Integer getVip() {
        return vip;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setProperty(UserPropertyInfo property) {
        this.property = property;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }
}
