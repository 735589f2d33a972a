/*
 * User fields are named in snake_case, so getter names like getUser_name match the same
 * underscored JSON keys for binders that go by property names.
 */
package com.common.entity.mobidriver;

public class LoginUserInfo {

    /**
     * This is a boxed Boolean, so an unset value is null, which differs from false, and unboxing
     * it directly can throw.
     */
    private Boolean first_login_flag;
    private String head_portrait;
    private Long sid;
    private String user_name;

    public Boolean getFirst_login_flag() {
        return first_login_flag;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public Long getSid() {
        return sid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setFirst_login_flag(Boolean first_login_flag) {
        this.first_login_flag = first_login_flag;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
