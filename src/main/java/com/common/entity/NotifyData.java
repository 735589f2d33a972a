/*
 * Plain holder of an int image value, a title and a deeplink.
 */
package com.common.entity;

public class NotifyData {
    public int img;
    public String title;
    public String deeplink;
}
