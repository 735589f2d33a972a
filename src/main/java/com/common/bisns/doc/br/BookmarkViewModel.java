/*
 * Loads bookmarked files off the main thread and publishes the state of each load through one live
 * data holder: 0 while loading, 1 with the list, 2 on failure. getBookmarkFileList sets 0, then
 * reads the bookmarks from the file database and converts them to list items. It runs
 * AdDataHelper.toInsertAd on the items, and the nested observer posts the result on the main
 * thread.
 */
package com.common.bisns.doc.br;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;
import com.common.db.FilesDatabase;
import com.common.utils.AdDataHelper;
import com.common.utils.DataHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class BookmarkViewModel extends BaseAndroidViewModel {
    public final MutableLiveData<LoadResultCallback<List<FileItem>>> liveData = new MutableLiveData<>();

    public BookmarkViewModel() {
        super(AppModule.provideApplication());
    }

    public MutableLiveData<LoadResultCallback<List<FileItem>>> getBookmarkLiveData() {
        return liveData;
    }

    /**
     * Call this on the main thread, because setValue throws elsewhere. While the state is 0 a
     * repeat call returns at once, so no second query starts; the guard lifts once the observer
     * posts 1 or 2.
     */
    public void getBookmarkFileList() {
        // skip while a load (result code 0) is in progress
        if (liveData.getValue() != null
                && liveData.getValue().getResultCode() == 0) {
            return;
        }

        liveData.setValue(new LoadResultCallback<>(0));

        Observable
                .create(new ObservableOnSubscribe<List<FileItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<FileItem>> emitter) throws Exception {
                        // This runs on the background scheduler. An exception thrown here reaches
                        // onError through Observable.create, which posts code 2 and so releases
                        // the loading guard.
                        List<FileItem> fileItemList = DataHelper.convertBookmarkToFileItemList(
                                FilesDatabase.getDatabase().getFileDao().getBookmarkFiles());
                        AdDataHelper.toInsertAd(fileItemList);
                        emitter.onNext(fileItemList);
                    }
                })
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new ListObserver());
    }

    public class ListObserver extends VMObserver<List<FileItem>> {

        @Override
        public void onNext(List<FileItem> fileItemList) {
            super.onNext(fileItemList);
            getBookmarkLiveData().setValue(new LoadResultCallback<>(1, fileItemList));
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            getBookmarkLiveData().setValue(new LoadResultCallback<>(2));
        }
    }
}
