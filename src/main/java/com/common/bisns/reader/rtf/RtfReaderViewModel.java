/*
 * Converts an RTF file into an HTML string on a background thread and reports progress through
 * openLiveData as a LoadResultCallback. It posts code 0 when work starts, 1 with the HTML on
 * success, and 2 if parsing or formatting throws. openRtfFile is the entry point, and it returns
 * at once if isRequestLoading reports a request already pending on the same LiveData.
 */
package com.common.bisns.reader.rtf;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.utils.AppTools;
import com.pellezo.docxreader.rtf.util.RtfHtml;
import com.pellezo.docxreader.rtf.util.RtfReader;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class RtfReaderViewModel extends BaseAndroidViewModel {
    public final MutableLiveData<LoadResultCallback<String>> openLiveData = new MutableLiveData<>();

    public RtfReaderViewModel() {
        super(AppModule.provideApplication());
    }

    public MutableLiveData<LoadResultCallback<String>> getOpenLiveData() {
        return openLiveData;
    }

    public void openRtfFile(String filePath) {
        if(isRequestLoading(openLiveData)) return;
        // LiveData.setValue must run on the main thread, so openRtfFile has to be called from it.
        // Observers see the loading state before the background work begins.
        openLiveData.setValue(new LoadResultCallback<>(0));
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = new File(filePath);
                String html;
                RtfReader rtfreader = new RtfReader();
                // The file is parsed only when AppTools.isGreaterThanN() holds. Otherwise the
                // formatter receives the reader's root without a parse.
                if (AppTools.isGreaterThanN()) {
                    rtfreader.parse(file);
                }
                RtfHtml thtml = new RtfHtml();
                html = thtml.format(rtfreader.root, true);
                // RxJava 2 rejects a null onNext value, so a null result becomes an empty string,
                // which the activity treats as a failed open.
                if(html==null) html = "";
                emitter.onNext(html);
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String html) {
                        openLiveData.postValue(new LoadResultCallback<>(1,html));
                    }

                    @Override
                    public void onError(Throwable e) {
                        openLiveData.postValue(new LoadResultCallback<>(2));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
