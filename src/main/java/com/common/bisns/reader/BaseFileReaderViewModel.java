/*
 * Saves and looks up per-file reading records in the files database on a background scheduler,
 * delivering results on the main thread through the two observer classes. A lookup first sets
 * state 0 on findDocReadRecordLiveData, then FindDocReadRecordObserver posts 1 with the record or
 * 2 when none is found or the query fails. A new lookup is skipped while isRequestLoading reports
 * that LiveData as busy. Saves report only to AddDocReadRecordObserver; addDocReadRecordLiveData
 * is not set here.
 */
package com.common.bisns.reader;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.db.DocReadRecord;
import com.common.db.FilesDatabase;
import com.common.entity.AppResponse;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public abstract class BaseFileReaderViewModel extends BaseAndroidViewModel {
    public BaseFileReaderViewModel() {
        // Takes the application from AppModule, so subclasses can be created without passing one
        // in.
        super(AppModule.provideApplication());
    }

    public final MutableLiveData<LoadResultCallback<DocReadRecord>> addDocReadRecordLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<DocReadRecord>> findDocReadRecordLiveData = new MutableLiveData<>();

    public void addDocReadRecord(DocReadRecord fileInfo) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                FilesDatabase.getDatabase().getFileDao().addDocReadRecord(fileInfo);
                // Emits true once the DAO call returns; an exception from the insert reaches the
                // observer's onError instead.
                emitter.onNext(true);
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new AddDocReadRecordObserver(this));
    }


    public void findDocReadRecord(String fileNamePath) {
        // Keeps a second query from starting while the previous one has not posted its result.
        if (isRequestLoading(findDocReadRecordLiveData)) {
            return;
        }
        findDocReadRecordLiveData.setValue(new LoadResultCallback<DocReadRecord>(0));
        Observable.create(new ObservableOnSubscribe<AppResponse<DocReadRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<AppResponse<DocReadRecord>> emitter) throws Exception {
                DocReadRecord docReadRecord = FilesDatabase.getDatabase().getFileDao().findDocReadRecord(fileNamePath);
                AppResponse<DocReadRecord> appResponse = new AppResponse<>();
                // The record may be null, and RxJava 2 rejects null items, so it is wrapped and
                // the observer checks for null.
                appResponse.resultMap = docReadRecord;
                emitter.onNext(appResponse);
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new FindDocReadRecordObserver(this));
    }

    public MutableLiveData<LoadResultCallback<DocReadRecord>> getAddDocReadRecordLiveData() {
        return addDocReadRecordLiveData;
    }

    public MutableLiveData<LoadResultCallback<DocReadRecord>> getFindDocReadRecordLiveData() {
        return findDocReadRecordLiveData;
    }
}
