package com.common.entity.mobidriver;

/**
 * Who shared a cloud video; only the display name is carried.
 */
public class Uploader {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
