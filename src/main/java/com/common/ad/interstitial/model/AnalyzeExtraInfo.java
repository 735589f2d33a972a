/*
 * Carries the two values AdShowCheck reads for the analyze-result ad: fileSize, compared against 6
 * on the PAI channel, and jumpBoard, which blocks the ad when true. Setters return this for
 * chaining.
 */
package com.common.ad.interstitial.model;

import java.io.Serializable;

public class AnalyzeExtraInfo  implements Serializable {
    public int fileSize;
    public boolean jumpBoard;

    public int getFileSize() {
        return fileSize;
    }

    public boolean isJumpBoard() {
        return jumpBoard;
    }

    public AnalyzeExtraInfo setFileSize(int fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public AnalyzeExtraInfo setJumpBoard(boolean jumpBoard) {
        this.jumpBoard = jumpBoard;
        return this;
    }
}
