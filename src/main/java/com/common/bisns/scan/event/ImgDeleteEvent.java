/*
 * Carries one int position, readable through the public field or getPos.
 */
package com.common.bisns.scan.event;

public class ImgDeleteEvent {
    public int pos;

    public ImgDeleteEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
