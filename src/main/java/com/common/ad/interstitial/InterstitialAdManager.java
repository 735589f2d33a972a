/*
 * Routes interstitial ad requests to AdManager for the page bound with bindPage. showAd switches
 * on the request's position string. Every branch except clean-completed first asks AdShowCheck
 * whether the channel or frequency rule allows a show, then calls AdManager.showInterstitialAd
 * with the bound activity. File-detail closes are split further by file type, and the office and
 * txt branches attach an AdListener that reports to AdDataHelper when the ad closes. bindPage must
 * run before any show call, since every branch reads the activity field.
 */
package com.common.ad.interstitial;

import android.app.Activity;
import android.os.Handler;

import com.common.ad.AdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.ad.interstitial.model.OfficeFileExtraInfo;
import com.common.ad.interstitial.model.TxtExtraInfo;
import com.common.utils.AdDataHelper;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.callback.AdListener;

public class InterstitialAdManager {
    public static final String TAG = "AdManager";

    /**
     * Set only by bindPage and read at the moment each ad call is made; for the delayed branch,
     * that is when the Runnable runs.
     */
    public Activity activity;

    /**
     * 绑定对应的page
     */
    public InterstitialAdManager bindPage(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 展示插屏广告
     */
    public void showAd(InterstitialAdInfo interstitialAdInfo) {
        if (interstitialAdInfo == null) {
            return;
        }
        // Positions not listed fall to default and show nothing.
        switch (interstitialAdInfo.getPosition()) {
            case "interstitial_file_detail_close":
                showFileDetailCloseAd(interstitialAdInfo);
                break;
            case "interstitial_file_list_close":
                showFileListCloseAd(interstitialAdInfo);
                break;
            case "interstitial_analyze_file_result_open":
                showAnalyzeFileResultAd(interstitialAdInfo);
                break;
            case "interstitial_clear_file_completed":
                showClearFileCompletedAd(interstitialAdInfo);
                break;
            default:
                break;
        }
    }


    /**
     * 展示 解析文件结果页 开屏的广告
     */
    public final void showAnalyzeFileResultAd(InterstitialAdInfo info) {
        if (info == null) {
            return;
        }
        if (info.getAnalyzeExtraInfo() == null) {
            return;
        }
        boolean isShow = AdShowCheck.getIsShowAnalyzeFileResultOpenAd(info);
        if (!isShow) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. The ad is requested 900 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is read when the Runnable runs, so a bindPage call made during the
                // delay changes which activity is used.
                AdManager.showInterstitialAd(getActivity(InterstitialAdManager.this), info.getPosition());
            }
        }, 900);

    }

    /**
     * Static accessor for the activity field, used by the delayed Runnable.
     */
    public static Activity getActivity(InterstitialAdManager interstitialAdManager) {
        return interstitialAdManager.activity;
    }

    /**
     * 展示 Clean页  清理完成页 的广告
     */
    public final void showClearFileCompletedAd(InterstitialAdInfo info) {
        if (info == null) {
            return;
        }
        // No frequency check here: every non-null request goes straight to AdManager.
        AdManager.showInterstitialAd(activity, info.getPosition());
    }


    /**
     * 展示 文件详情页  关闭时 的广告
     */
    public final void showFileDetailCloseAd(InterstitialAdInfo info) {
        if (info == null) {
            return;
        }
        // The detail-close counter is incremented here, before the file-type checks. A close whose
        // office or txt extra info is missing therefore still counts, even though no ad is shown.
        boolean isShow = AdShowCheck.getIsShowFileDetailCloseAd(true);
        if (!isShow) {
            return;
        }
        // Types 4 and 9 take the txt path, and any type not listed takes the office path, which
        // needs officeFileExtraInfo.
        switch (info.getFileType()) {
            case 4:
            case 9:
                showTxtAd(info);
                break;

            case 6:
                showAdOfType6(info);
                break;

            case 10:
                showAdOfType10(info);
                break;

            case 12:
            case 13:
                showAdOfType12(info);
                break;

            default:
                showOfficeFileAd(info);
                break;
        }

    }

    /**
     * 展示 文件列表页  关闭时 的广告
     */
    public final void showFileListCloseAd(InterstitialAdInfo info) {
        if (info == null) {
            return;
        }
        // Each call counts one list close before the check.
        boolean isShow = AdShowCheck.getIsShowFileListCloseAd(true);
        if (!isShow) {
            return;
        }

        AdManager.showInterstitialAd(activity, info.getPosition());
    }


    public final void showAdOfType6(InterstitialAdInfo info) {
        AdManager.showInterstitialAd(activity, info.getPosition());
    }

    public final void showOfficeFileAd(InterstitialAdInfo info) {
        final OfficeFileExtraInfo officeFileExtraInfo = info.getOfficeFileExtraInfo();
        // Without office extra info nothing is shown, even though AdShowCheck already allowed it
        // and counted the close.
        if (officeFileExtraInfo == null) {
            return;
        }
        AdManager.showInterstitialAd(activity, info.getPosition(), new AdListener() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                // Read when the ad closes, from the extra info captured when this method was
                // called.
                if (officeFileExtraInfo.isFromPop()) {
                    AdDataHelper.onAdShownFromPopClick();
                }
            }
        });
    }

    public final void showTxtAd(InterstitialAdInfo info) {
        final TxtExtraInfo txtExtraInfo = info.getTxtExtraInfo();
        if (txtExtraInfo == null) {
            return;
        }
        AdManager.showInterstitialAd(activity, info.getPosition(), new AdListener() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                // Both flags must be true for the report; coming from a pop alone is not enough.
                if (txtExtraInfo.isFromPop() && txtExtraInfo.isFromCloud()) {
                    AdDataHelper.onAdShownFromPopClick();
                }
            }
        });
    }

    public final void showAdOfType10(InterstitialAdInfo info) {
        AdManager.showInterstitialAd(activity, info.getPosition());
    }

    public final void showAdOfType12(InterstitialAdInfo info) {
        AdManager.showInterstitialAd(activity, info.getPosition());
    }

}
