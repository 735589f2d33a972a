/*
 * Carries the outcome of a load: a result code from LoadResult, optional typed data and an
 * optional JSON map of extras created on first put.
 */
package com.common.base;

import com.alibaba.fastjson.JSONObject;

public class LoadResultCallback<T> {

    /**
     * Int constants for resultCode; the annotation only groups the values and checks nothing.
     */
    public @interface LoadResult {
        int loading = 0;
        int success = 1;
        int failed = 2;
        int error_net = 3;
    }

    public T data;

    public int resultCode;

    public JSONObject extras;

    public LoadResultCallback(int result) {
        this.resultCode = result;
    }

    public T getData() {
        return data;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns null both when nothing was ever put and when the key is absent.
     */
    public String getStringExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.getString(key);
    }

    /**
     * Each put creates the extras map on first use; putting an existing key replaces its value.
     */
    public void putExtras(String key, Object object) {
        if (extras == null) {
            extras = new JSONObject();
        }
        extras.put(key, object);
    }

    public void putIntExtras(String key, int value) {
        if (extras == null) {
            extras = new JSONObject();
        }
        extras.put(key, value);
    }

    public void putStringExtras(String key, String value) {
        if (extras == null) {
            extras = new JSONObject();
        }
        extras.put(key, value);
    }

    public LoadResultCallback(int result, T data) {
        this.resultCode = result;
        this.data = data;
    }


}
