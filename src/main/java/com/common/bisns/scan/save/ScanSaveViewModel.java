/*
 * Copies scanned images to the scan save location on a background scheduler and reports progress
 * through one LiveData that the activity observes. saveImgList posts a started state (0) first,
 * then success (1) with the list of copies, or failure (2). A new request is dropped while
 * isRequestLoading reports the LiveData as loading.
 */
package com.common.bisns.scan.save;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.main.home.HomeFragment;
import com.common.bisns.scan.cmn.ScanHelper;
import com.common.utils.file.FileUtils;
import com.google.common.io.Files;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScanSaveViewModel extends BaseAndroidViewModel {
    /**
     * Holds only the latest result state, which ScanSaveActivity observes.
     */
    private MutableLiveData<LoadResultCallback<List<File>>> resultLiveData;

    public ScanSaveViewModel() {
        // Takes the application from AppModule because the activity's factory calls this
        // constructor with no arguments.
        super(AppModule.provideApplication());
        resultLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<LoadResultCallback<List<File>>> getSaveImgListLiveData() {
        return resultLiveData;
    }

    // Result codes: 0 = started, 1 = success, 2 = failed
    public void saveImgList(ArrayList<File> imgList) {
        // Repeated taps while a copy is running are ignored here.
        if (isRequestLoading(resultLiveData)) {
            return;
        }
        // setValue runs on the calling thread, so the observer shows loading before any copying
        // starts.
        resultLiveData.setValue(new LoadResultCallback<>(0));
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<File>> emitter) throws Exception {
                // Flags HomeFragment for a data reload as soon as copying begins, even if a copy
                // later fails.
                HomeFragment.isNeedReloadData = true;
                List<File> fileList = new ArrayList<>();
                long lastMillis = 0;
                // Copies are made in list order, and the result list follows the same order.
                for (File tempFile : imgList) {
                    String figSuffix = FileUtils.getFileSuffix(tempFile);
                    // Each copy is named by the current millis, kept above the previous copy's
                    // value, plus the source suffix, using ".jpg" when there is none. For example,
                    // a file with no suffix saved at millis 5000 becomes "5000.jpg".
                    long saveMillis = Math.max(System.currentTimeMillis(), lastMillis + 1);
                    lastMillis = saveMillis;
                    File saveImgFile = ScanHelper.getScanImgSaveFile(saveMillis + (TextUtils.isEmpty(figSuffix) ? ".jpg" : figSuffix));
                    // Guava's Files.copy overwrites an existing target; a thrown IOException ends
                    // the stream in onError, which posts the failure state.
                    Files.copy(tempFile, saveImgFile);
                    fileList.add(saveImgFile);
                }
                // The whole list is emitted once, after every copy has succeeded.
                emitter.onNext(fileList);
            }
        })
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<File> file) {
                        // The success state carries the copied files, which the activity uses to
                        // show their folder.
                        resultLiveData.postValue(new LoadResultCallback<>(1, file));
                    }

                    @Override
                    public void onError(@NonNull @NotNull Throwable e) {
                        resultLiveData.postValue(new LoadResultCallback<>(2));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
