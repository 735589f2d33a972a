/*
 * Serializable holder for one ad toggle row, with a name and a checked flag. The setters return
 * this so AdDebuggerManager can build an entry in one chained expression.
 */
package com.common.debug.ad;

import java.io.Serializable;

public class AdDebuggerInfo implements Serializable {

    public String name;

    public boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public AdDebuggerInfo setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public AdDebuggerInfo setName(String name) {
        this.name = name;
        return this;
    }
}
