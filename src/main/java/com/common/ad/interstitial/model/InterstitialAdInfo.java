/*
 * Request object passed to InterstitialAdManager.showAd. Position picks the branch, fileType picks
 * the file-detail sub-branch, and each extra-info object is read only by its own branch. It and
 * all three nested types implement Serializable, so the whole request can be serialized, and
 * setters return this so a request can be built in one chained expression.
 */
package com.common.ad.interstitial.model;

import java.io.Serializable;

public class InterstitialAdInfo implements Serializable {
    /**
     * 插屏广告 位置
     */
    public String position;

    /**
     * 页面名称
     */
    public String pageName;

    /**
     * 文件类型
     */
    public int fileType;

    /**
     * 待分析文件  额外信息
     */
    public AnalyzeExtraInfo analyzeExtraInfo;

    /**
     * Office文件  额外信息
     */
    public OfficeFileExtraInfo officeFileExtraInfo;

    /**
     * Txt文件  额外信息
     */
    public TxtExtraInfo txtExtraInfo;

    /**
     * Used as a switch key in showAd, which throws NullPointerException when position is null.
     */
    public String getPosition() {
        return position;
    }

    public InterstitialAdInfo setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public InterstitialAdInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * Any value other than 4, 9, 6, 10, 12 or 13, including the default 0, sends a file-detail
     * close to the office path.
     */
    public int getFileType() {
        return fileType;
    }

    public InterstitialAdInfo setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public AnalyzeExtraInfo getAnalyzeExtraInfo() {
        return analyzeExtraInfo;
    }

    public InterstitialAdInfo setAnalyzeExtraInfo(AnalyzeExtraInfo analyzeExtraInfo) {
        this.analyzeExtraInfo = analyzeExtraInfo;
        return this;
    }

    public OfficeFileExtraInfo getOfficeFileExtraInfo() {
        return officeFileExtraInfo;
    }

    public InterstitialAdInfo setOfficeFileExtraInfo(OfficeFileExtraInfo officeFileExtraInfo) {
        this.officeFileExtraInfo = officeFileExtraInfo;
        return this;
    }

    public TxtExtraInfo getTxtExtraInfo() {
        return txtExtraInfo;
    }

    public InterstitialAdInfo setTxtExtraInfo(TxtExtraInfo txtExtraInfo) {
        this.txtExtraInfo = txtExtraInfo;
        return this;
    }
}
