/*
 * Serializable row model for the debug tools list. The title names the row and selects its action
 * in handleSwitchChange. A non-empty message makes a text row; otherwise the row is a switch that
 * starts from check. The setters return this for chaining.
 */
package com.common.debug.demo;

import java.io.Serializable;

public class DemoInfo implements Serializable {

    public String title;

    public String message;

    public boolean check;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public DemoInfo setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public DemoInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public DemoInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
