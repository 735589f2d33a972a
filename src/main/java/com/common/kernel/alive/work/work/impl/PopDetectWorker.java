package com.common.kernel.alive.work.work.impl;

import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.common.MainApp;
import com.common.bisns.analysis.FileAnalysisItem;
import com.common.bisns.analysis.notify.DetectedData;
import com.common.entity.detect.PopDetectShowInfo;
import com.common.kernel.push.pop.PopAnalysisNotificationActivity;
import com.common.kernel.push.pop.PopLargeFilesNotificationActivity;
import com.common.kernel.push.pop.PopStats;
import com.common.utils.AppTools;
import com.common.utils.DataHelper;
import com.velvirio.alive.work.work.AbsWork;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Pop Detect Worker: scans storage for large, long-term and blank files and shows one of them as
 * a pop. Large files get the large-files pop, the other types the analysis pop.
 */
public class PopDetectWorker extends AbsWork {

    public static final String TAG = "PopDetectWorker";

    @Override
    public int priority() {
        return 2;
    }

    @NonNull
    @Override
    public String workName() {
        return TAG;
    }

    @Override
    public boolean allowInterrupt() {
        return false;
    }

    @Override
    public int workFlag() {
        return 1046527;
    }

    @Override
    public Observable<Boolean> workBody() {
        if (MainApp.getMainApp().isAppInForeground()) {
            return Observable.just(false);
        }
        if (MainApp.getMainApp().isPopExist()) {
            return Observable.just(false);
        }
        // A pop started from the background needs the overlay permission (the "Analysis Reminder").
        if (!AppTools.canDrawOverlays()) {
            return Observable.just(false);
        }
        final Pair<Boolean, PopDetectShowInfo> restrictPair = DataHelper.isRestrictPopShow();
        if (restrictPair.first) {
            return Observable.just(false);
        }
        // The file walk runs off the main thread; the pop is started on the main thread.
        return Observable.fromCallable(new Callable<DetectedData>() {
                    @Override
                    public DetectedData call() throws Exception {
                        return DataHelper.getDetectedData();
                    }
                })
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .map(new Function<DetectedData, Boolean>() {
                    @Override
                    public Boolean apply(DetectedData detectedData) throws Exception {
                        // Checked again, since the app may have come to the front during the scan.
                        if (!DataHelper.isInPopShowCondition()) {
                            return false;
                        }
                        FileAnalysisItem item = detectedData.getShowData();
                        if (item == null) {
                            return false;
                        }
                        PopDetectShowInfo showInfo = restrictPair.second;
                        if (DataHelper.isLargeAnalyzeType(item.analysisType)) {
                            showInfo.largeFilePopShowCount++;
                        } else if (DataHelper.isBlankAnalyzeType(item.analysisType)) {
                            showInfo.blankFilePopShowCount++;
                        }
                        DataHelper.validDetectIncrement(showInfo);
                        PopStats.onToShowPopReport(item.analysisType);

                        Class<?> popClass = DataHelper.isLargeAnalyzeType(item.analysisType)
                                ? PopLargeFilesNotificationActivity.class
                                : PopAnalysisNotificationActivity.class;
                        final Intent intent = new Intent(AppModule.provideAppContext(), popClass);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(PopAnalysisNotificationActivity.KEY_EXTRA_ANALYZE_TYPE, item.analysisType);
                        intent.putExtra(PopAnalysisNotificationActivity.KEY_EXTRA_FILE_COUNT, item.getFileCount());
                        intent.putExtra(PopAnalysisNotificationActivity.KEY_EXTRA_TOTAL_LENGTH, item.getTotalLength());
                        AppModule.provideAppContext().startActivity(intent);
                        return true;
                    }
                });
    }
}
