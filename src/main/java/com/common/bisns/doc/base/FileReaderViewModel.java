/*
 * Loads file lists off the main thread and fetches upload auth, posting each outcome to a LiveData
 * as a LoadResultCallback code: 0 for loading, then 1 with data or 2 on error, and 3 for network
 * errors on auth. getFileList and getNoAdFileList either copy the given files or scan
 * FileUtility.mDir with FilesGetter, refresh the matching static FileUtility cache, sort, and
 * convert to FileItem; only getFileList inserts ads. Both methods guard on and post to the same
 * fileItemListLiveData. getOssAuthInfo stores a successful result in MemoryCache before reporting
 * success.
 */
package com.common.bisns.doc.base;

import androidx.lifecycle.MutableLiveData;

import com.common.app.MemoryCache;
import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;
import com.common.entity.AppResponse;
import com.common.entity.OssAuthInfo;
import com.common.kernel.oss.UploadHelper;
import com.common.network.api.AppApiHelper;
import com.common.utils.AdDataHelper;
import com.common.utils.DataHelper;
import com.common.utils.file.FileUtility;
import com.common.utils.file.FilesGetter;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileReaderViewModel extends BaseAndroidViewModel {

    /**
     * Observed by BaseFileReaderFragment; written by getFileList, getNoAdFileList and their
     * observers.
     */
    public final MutableLiveData<LoadResultCallback<List<FileItem>>> fileItemListLiveData;
    public final MutableLiveData<LoadResultCallback<OssAuthInfo>> ossAuthLiveData;

    public FileReaderViewModel() {
        // Takes the application from AppModule so the no-argument constructor works with the
        // fragment's plain factory.
        super(AppModule.provideApplication());
        fileItemListLiveData = new MutableLiveData<>();
        ossAuthLiveData = new MutableLiveData<>();
    }

    /**
     * Static bridge so OssAuthObserver can ask this view model's isErrorNet whether a failure is a
     * network error.
     */
    public static boolean isNetworkError(FileReaderViewModel viewModel, Throwable e) {
        return viewModel.isErrorNet(e);
    }

    public MutableLiveData<LoadResultCallback<List<FileItem>>> getFileItemListLiveData() {
        return fileItemListLiveData;
    }

    public void getFileList(int targetFileType, List<File> result) {
        // Returns without starting work when isRequestLoading reports the list request busy, so a
        // second call during a load is dropped, not queued.
        if (isRequestLoading(fileItemListLiveData)) return;

        // Posted on the calling thread before the scan starts; LiveData.setValue requires the main
        // thread, so callers must be on it.
        fileItemListLiveData.setValue(new LoadResultCallback<List<FileItem>>(0));
        // Work runs on VelvirioSchedulers.maxPriorityThread and results come back on the main
        // thread, where the observer can call setValue.
        Observable.create(new ObservableOnSubscribe<List<FileItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<FileItem>> emitter) throws Exception {
                        // A null or empty result falls through to the scan branch; for example,
                        // the fragment passes null after its first refresh.
                        List<File> fileItemList = null;
                        // 文件列表
                        if (Check.isNotEmpty(result)) {
                            // Copying keeps sortFiles off the caller's list.
                            fileItemList = new ArrayList<>(result);
                        } else {
                            // Scans FileUtility.mDir for the type code; the result then replaces
                            // the static cache list belonging to that code, and codes not listed
                            // below are scanned but not cached.
                            FilesGetter filesGetter = new FilesGetter(targetFileType);
                            filesGetter.getFileList(FileUtility.mDir);
                            fileItemList = filesGetter.getResult();
                            // cache the scanned files for the requested file type
                            switch (targetFileType) {
                                case -1001:
                                    FileUtility.mAllFiles.clear();
                                    FileUtility.mAllFiles.addAll(fileItemList);
                                    break;
                                case 7:
                                    FileUtility.mPdfFiles.clear();
                                    FileUtility.mPdfFiles.addAll(fileItemList);
                                    break;
                                case 11:
                                    FileUtility.mWordFiles.clear();
                                    FileUtility.mWordFiles.addAll(fileItemList);
                                    break;
                                case 13:
                                    FileUtility.mZipFiles.clear();
                                    FileUtility.mZipFiles.addAll(fileItemList);
                                    break;
                                case 8:
                                    FileUtility.mPptFiles.clear();
                                    FileUtility.mPptFiles.addAll(fileItemList);
                                    break;
                                case 5:
                                    FileUtility.mExcelFiles.clear();
                                    FileUtility.mExcelFiles.addAll(fileItemList);
                                    break;
                                case 9:
                                    FileUtility.mListTxtFile.clear();
                                    FileUtility.mListTxtFile.addAll(fileItemList);
                                    break;
                                case 12:
                                    FileUtility.mRarFiles.clear();
                                    FileUtility.mRarFiles.addAll(fileItemList);
                                    break;
                                case 14:
                                    FileUtility.mRtfFiles.clear();
                                    FileUtility.mRtfFiles.addAll(fileItemList);
                                    break;
                            }
                        }
                        // Sorting and conversion run on both branches, so given and scanned files
                        // are sorted and converted the same way.
                        FileUtility.sortFiles(fileItemList);
                        List<FileItem> resultData = DataHelper.convertToFileItemList(fileItemList);
                        //插入广告
                        AdDataHelper.toInsertAd(resultData);
                        // Only onNext is emitted; an exception thrown above reaches
                        // FileListObserver.onError instead, which posts code 2.
                        emitter.onNext(resultData);
                    }
                }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new FileListObserver(this));
    }

    /**
     * Same flow as getFileList without ad insertion, reported through NoAdFileListObserver; it
     * also caches codes 6, 2 and 10, which getFileList leaves uncached.
     */
    public void getNoAdFileList(int targetFileType, List<File> result) {
        if (isRequestLoading(fileItemListLiveData)) return;

        fileItemListLiveData.setValue(new LoadResultCallback<List<FileItem>>(0));
        Observable.create(new ObservableOnSubscribe<List<FileItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<FileItem>> emitter) throws Exception {
                        List<File> fileItemList = null;
                        // 文件列表
                        if (Check.isNotEmpty(result)) {
                            fileItemList = new ArrayList<>(result);
                        } else {
                            FilesGetter filesGetter = new FilesGetter(targetFileType);
                            filesGetter.getFileList(FileUtility.mDir);
                            fileItemList = filesGetter.getResult();
                            // cache the scanned files for the requested file type
                            switch (targetFileType) {
                                case -1001:
                                    FileUtility.mAllFiles.clear();
                                    FileUtility.mAllFiles.addAll(fileItemList);
                                    break;
                                case 11:
                                    FileUtility.mWordFiles.clear();
                                    FileUtility.mWordFiles.addAll(fileItemList);
                                    break;
                                case 8:
                                    FileUtility.mPptFiles.clear();
                                    FileUtility.mPptFiles.addAll(fileItemList);
                                    break;
                                case 5:
                                    FileUtility.mExcelFiles.clear();
                                    FileUtility.mExcelFiles.addAll(fileItemList);
                                    break;
                                case 7:
                                    FileUtility.mPdfFiles.clear();
                                    FileUtility.mPdfFiles.addAll(fileItemList);
                                    break;
                                case 12:
                                    FileUtility.mRarFiles.clear();
                                    FileUtility.mRarFiles.addAll(fileItemList);
                                    break;
                                case 9:
                                    FileUtility.mListTxtFile.clear();
                                    FileUtility.mListTxtFile.addAll(fileItemList);
                                    break;   
                                case 14:
                                    FileUtility.mRtfFiles.clear();
                                    FileUtility.mRtfFiles.addAll(fileItemList);
                                    break;
                                case 13:
                                    FileUtility.mZipFiles.clear();
                                    FileUtility.mZipFiles.addAll(fileItemList);
                                    break;
                                case 6:
                                    FileUtility.mImgFiles.clear();
                                    FileUtility.mImgFiles.addAll(fileItemList);
                                    break;
                                case 2:
                                    FileUtility.mAudioFiles.clear();
                                    FileUtility.mAudioFiles.addAll(fileItemList);
                                    break;
                                case 10:
                                    FileUtility.mVideoFiles.clear();
                                    FileUtility.mVideoFiles.addAll(fileItemList);
                                    break;
                            }
                        }
                        FileUtility.sortFiles(fileItemList);
                        // The result goes out sorted and with no ad rows.
                        emitter.onNext(DataHelper.convertToFileItemList(fileItemList));
                    }
                }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new NoAdFileListObserver(this));
    }

    /**
     * Same busy guard and code 0 posting as the list loaders, applied to ossAuthLiveData.
     */
    public void getOssAuthInfo() {
        if (isRequestLoading(ossAuthLiveData)) return;

        ossAuthLiveData.setValue(new LoadResultCallback<OssAuthInfo>(0));
        AppApiHelper.instance().getOssAuthInfo()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .doOnNext(new Consumer<AppResponse<OssAuthInfo>>() {
                    @Override
                    public void accept(AppResponse<OssAuthInfo> response) throws Exception {
                        // Runs on the background thread before observeOn, so MemoryCache holds the
                        // new auth and initOssBySync has returned before OssAuthObserver posts 1
                        // and the fragment starts uploading; a failed response leaves the cache as
                        // it was.
                        if (response.isSuccess()) {
                            MemoryCache.setOssAuthInfo(response.getData());
                            UploadHelper.getInstance().initOssBySync();
                        }
                    }
                })
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new OssAuthObserver(this));
    }

    public MutableLiveData<LoadResultCallback<OssAuthInfo>> getOssAuthLiveData() {
        return ossAuthLiveData;
    }

}
