/*
 * Lists a directory's children on a background scheduler and publishes the outcome through
 * listData. Each result is a LoadResultCallback with code 0 for loading started, 1 for a loaded
 * list, or 2 for failure. getDirChildList posts code 0 at once, and ListObserver then posts 1 or 2
 * on the main thread.
 */
package com.common.bisns.novel.local;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;
import com.common.utils.file.FileUtility;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LocalFileListViewModel extends BaseAndroidViewModel {

    public final MutableLiveData<LoadResultCallback<List<FileItem>>> listData;

    public LocalFileListViewModel() {
        super(AppModule.provideApplication());
        listData = new MutableLiveData<>();
    }

    public void getDirChildList(@NonNull File dir) {
        // A call made while a load is still running is dropped, not queued, so a second directory
        // asked for meanwhile is never listed.
        if (isRequestLoading(listData)) {
            return;
        }
        // LiveData.setValue must run on the main thread, so getDirChildList must be called from
        // there.
        listData.setValue(new LoadResultCallback<>(0));

        Observable.create(new ObservableOnSubscribe<List<FileItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileItem>> emitter) throws Exception {
                List<FileItem> fileList = new ArrayList<>();
                File[] files = dir.listFiles();
                // File.listFiles returns null for a non-directory or an I/O error; that case and
                // an empty directory both end as a successful, empty list (code 1), not a failure.
                if (files == null || files.length == 0) {
                    emitter.onNext(fileList);
                    return;
                }
                List<File> children = Arrays.asList(files);
                // Sorts with the same values (1, 2) that LocalFileListActivity uses as its default
                // sort type and order.
                Collections.sort(children, FileUtility.getComparator(1, 2));
                List<FileItem> dirList = new ArrayList<>();
                for (File f : children) {
                    FileItem item = new FileItem();
                    item.file = f;
                    // Anything that is not a regular file goes to dirList. Each group keeps the
                    // sorted order, so the result is sorted folders followed by sorted files.
                    if (f.isFile()) {
                        fileList.add(item);
                    } else {
                        dirList.add(item);
                    }
                }
                // directories are listed before files
                fileList.addAll(0, dirList);
                emitter.onNext(fileList);
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new ListObserver(this));
    }

    public MutableLiveData<LoadResultCallback<List<FileItem>>> getListLiveData() {
        return listData;
    }

    class ListObserver extends VMObserver<List<FileItem>> {

        public final LocalFileListViewModel viewModel;

        ListObserver(LocalFileListViewModel viewModel) {
            super();
            this.viewModel = viewModel;
        }

        @Override
        public void onNext(List<FileItem> data) {
            super.onNext(data);
            viewModel.listData.setValue(new LoadResultCallback<>(1, data));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Observable.create routes an exception thrown inside subscribe, such as a
            // SecurityException from listFiles, here, so it is reported as code 2.
            viewModel.listData.setValue(new LoadResultCallback<>(2));
        }
    }
}
