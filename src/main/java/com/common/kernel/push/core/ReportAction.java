package com.common.kernel.push.core;

/**
 * 上传上报接口的行为类型
 */
public enum ReportAction {
    /**
     * FCM push到达
     */
    FCM_ARRIVE(0),
    /**
     * 主动拉取push到达
     */
    PULL_ARRIVE(1),
    /**
     * FCM push icon展示
     */
    FCM_IMP_VALID(2),
    /**
     * 主动拉取push icon展示
     */
    PULL_IMP_VALID(3),
    /**
     * FCM push 点击展示
     */
    FCM_CLICK(4),

    /**
     * 主动拉取push 点击展示
     */
    PULL_CLICK(5),
    /**
     * FCM push 取消展示
     */
    FCM_CANCEL(6),
    /**
     * 主动拉取push 取消展示
     */
    PULL_CANCEL(7),

    /**
     * 通知中心向后台发送push拉取注册的请求
     */
    PUSH_REQUEST(8),
    /**
     * 通知中心向后台发送push拉取注册的响应
     */
    PUSH_RESPONSE(9),

    /**
     * 从FCM去获取token
     */
    FIREBASE_GET_TOKEN(10),

    /**
     * 从FCM去获取token失败
     */
    FIREBASE_GET_TOKEN_FAILED(11),

    /**
     * App拉起
     */
    APP_ALIVE(12),


    /**
     * 应用退出登录
     */
    SIGN_OUT(13),
    /**
     * 应用登录
     */
    SIGN_IN(14),
    /**
     * 应用切换地区
     */
    CHANGE_COUNTRY(15),
    /**
     * 从FCM获取到新的token
     */
    ON_NEW_TOKEN(16),
    /**
     * App初始化通知中心的注册
     */
    INIT_PUSH_REGISTER(17),
    /**
     * App版本号更新了
     */
    CHANGE_VERSION(18),
    /**
     * 弹窗展示
     */
    POP_SHOW(19),
    /**
     * This semicolon ends the constant list. New actions go above it with the next free id, 20.
     */
    ;

    /**
     * This number is sent in the register report as the action id. Ids are explicit, so reordering
     * constants does not change them, but editing a value changes what is reported.
     */
    public int actionId;

    ReportAction(int actionId) {
        this.actionId = actionId;
    }

    public int getActionId() {
        return actionId;
    }
}
