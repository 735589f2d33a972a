/*
 * Checks in the files database whether a file is bookmarked, off the main thread, and exposes the
 * answer as a load state in bookmarkLiveData. getBookmarkData posts state 0, runs
 * emitBookmarkState on the max-priority scheduler and hands the result to a BookmarkObserver,
 * which posts state 1 with the flag or state 2 on error.
 */
package com.common.bisns.media.base;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.db.FilesDatabase;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public abstract class BaseDetailViewModel extends BaseAndroidViewModel {

    public final MutableLiveData<LoadResultCallback<Boolean>> bookmarkLiveData = new MutableLiveData<>();

    public BaseDetailViewModel() {
        super(AppModule.provideApplication());
    }

    /**
     * Emits false when the file DAO returns null for the file's absolute path and true otherwise;
     * exactly one value is emitted per call.
     */
    public static void emitBookmarkState(File file, ObservableEmitter<Boolean> emitter) throws Exception {
        if (FilesDatabase.getDatabase().getFileDao().findBookmarkFile(file.getAbsolutePath()) == null) {
            emitter.onNext(false);
        } else {
            emitter.onNext(true);
        }
    }

    public void getBookmarkData(File file) {
        bookmarkLiveData.setValue(new LoadResultCallback<>(0));
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> emitBookmarkState(file, emitter))
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new BookmarkObserver(this));
    }

    public MutableLiveData<LoadResultCallback<Boolean>> getBookmarkLiveData() {
        return bookmarkLiveData;
    }
}
