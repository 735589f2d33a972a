/*
 * Loads the top recent and top bookmarked files from the files database for the home screen,
 * publishing each through its own LiveData. Each load first posts code 0, runs the query on a
 * high-priority worker thread and delivers the list on the main thread. There RecentListObserver
 * or BookmarkListObserver sets code 1 with the list, or code 2 on error.
 */
package com.common.bisns.main.home;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;
import com.common.db.FilesDatabase;
import com.common.utils.DataHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class HomeViewModel extends BaseAndroidViewModel {

    public MutableLiveData<LoadResultCallback<List<FileItem>>> recentLiveData = new MutableLiveData<>();

    public MutableLiveData<LoadResultCallback<List<FileItem>>> bookmarkLiveData = new MutableLiveData<>();

    public HomeViewModel() {
        super(AppModule.provideApplication());
    }

    public MutableLiveData<LoadResultCallback<List<FileItem>>> getRecentLiveData() {
        return recentLiveData;
    }

    public MutableLiveData<LoadResultCallback<List<FileItem>>> getBookmarkLiveData() {
        return bookmarkLiveData;
    }

    public void getRecentTopFileList() {
        // Code 0 marks a load in flight, so a second call before the result arrives returns at
        // once instead of starting a duplicate query. A finished result, code 1 or 2, allows a new
        // load.
        if (recentLiveData.getValue() != null && recentLiveData.getValue().getResultCode() == 0) {
            return;
        }
        recentLiveData.setValue(new LoadResultCallback<List<FileItem>>(0));
        Observable.create(new ObservableOnSubscribe<List<FileItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileItem>> emitter) throws Exception {
                // An exception from the query or the conversion is routed by Observable.create to
                // the observer's onError, which stores code 2.
                emitter.onNext(DataHelper.convertRecentToFileItemList(FilesDatabase.getDatabase().getFileDao()
                        .getRecentTopFiles()));
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread()).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new RecentListObserver(this));
    }

    public void getBookmarkTopFileList() {
        // Same in-flight guard as the recent list, applied to bookmarkLiveData.
        if (bookmarkLiveData.getValue() != null && bookmarkLiveData.getValue().getResultCode() == 0) {
            return;
        }
        bookmarkLiveData.setValue(new LoadResultCallback<List<FileItem>>(0));
        Observable.create(new ObservableOnSubscribe<List<FileItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileItem>> emitter) throws Exception {
                emitter.onNext(DataHelper.convertBookmarkToFileItemList(FilesDatabase.getDatabase().getFileDao()
                        .getBookmarkTopFiles()));
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread()).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new BookmarkListObserver(this));
    }



}
