/*
 * Models a server reply parsed by fastjson, with the code, desc, message and resultMap JSON fields
 * mapped onto code, desc, message and data. isSuccessful compares code with ServerCode.SUCCESS
 * (1000). getMessage prefers the server message and falls back to desc, and the two token checks
 * recognise the expired and invalid token codes. Code holds local failures (negative values) and
 * token errors, while ServerCode lists the server's processing results. The two processors and
 * ResourceUtil read these to choose between data, empty data and an exception.
 */
package com.velvirio.kernel.network.response;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class EagleeeResponse<T> implements IResponse<T> {

    @JSONField(name = "code")
    public int code;
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "resultMap")
    public T data;
    /**
     * Starts with code 0 and the default description; 0 is not 1000, so isSuccessful stays false
     * until code is set to 1000.
     */
    public EagleeeResponse(){
        this(Code.DEFAULT, Message.DEFAULT);
    }

    public EagleeeResponse(int code,String msg){
        // 是服务器返回的json code字段
        this.code = code;
        // 自定义,如超时,连接错误等..
        this.desc = msg;
    }

    public EagleeeResponse(int code,String msg,T t){
        this(code,msg);
        this.data = t;
    }


    // 通用code
    public interface Code {
        // 默认值
        int DEFAULT = 0;
        // url拼接错误
        int URL_ERROR = -1;
        // http 连接错误
        int CONNECTION_ERROR = -2;
        // json解析异常
        int JSON_ERROR = -3;
        // access_token 过期
        int ACCESS_TOKEN_EXPIRES = 5658;
        // access_token 无效
        int ACCESS_TOKEN_INVALID = 5002;
        // refresh_token 过期
        int REFRESH_TOKEN_EXPIRES = 5657;
        // refresh_token 无效
        int REFRESH_TOKEN_INVALID = 5659;
    }

    public interface Message {
        /** 默认 */
        String DEFAULT = "Default message.";
        /** url拼接错误 */
        String URL_ERROR = "HostConstant error.";
    }


    public interface ServerCode{
        /* 请求处理 - 成功 */
        int SUCCESS = 1000;
        /* 请求处理 - 文本内容不合法 */
        int TEXT_ILLEGAL = 9;
        /* 请求处理 - 服务器端内部异常 */
        int SERVER_EXCEPTION = 2000;
        /* 请求处理 - 没有权限操作 */
        int AUTHOR_PROHIBITED = 5003;
        /* 请求处理 - 参数错误 */
        int ARGS_ERROR = 8001;
        /* 请求处理 - 无数据 */
        int NO_DATA = 2701;
        /* 请求处理 - 无需更新 */
        int NO_UPDATE = 8003;

    }
    @Override
    public T getData() {
        return data;
    }
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean isSuccessful() {
        boolean successful = code == ServerCode.SUCCESS;
        return successful;
    }

    public void setMsg(String msg) {
        message = msg;
    }

    public String getMsg() {
        return this.message;
    }

    /**
     * setMessage writes desc while setMsg writes message, and getMessage still returns message
     * first whenever message is non-empty.
     */
    public void setMessage(String message) {
        this.desc = message;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a message of null or "" with desc set returns
     * desc.
     */
    public String getMessage() {
        // 优先获取服务器返回的msg
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return desc;
    }

    public boolean isAccessTokenInvalid() {
        // access_token 失效
        int code = this.code;
        return code == Code.ACCESS_TOKEN_EXPIRES || code == Code.ACCESS_TOKEN_INVALID;
    }

    public boolean isRefreshTokenInvalid() {
        // refresh_token 失效
        int code = this.code;
        return code == Code.REFRESH_TOKEN_EXPIRES || code == Code.REFRESH_TOKEN_INVALID;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }


}
