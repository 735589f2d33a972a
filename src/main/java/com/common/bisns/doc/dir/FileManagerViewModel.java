/*
 * Lists a directory's children for the folder fragment. getSubFileList sets a "loading" result,
 * then runs loadFiles on a background scheduler. loadFiles builds one row per child, adds a
 * parent-directory row below the root, sorts the rows and emits the list. The observer, on the
 * main thread, posts either success with that list or failure on any error. Callers read results
 * only through listLiveData, where codes 0, 1 and 2 mean start, success and failure.
 */
package com.common.bisns.doc.dir;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文件管理页面的viewModel
 */
public class FileManagerViewModel extends BaseAndroidViewModel {

  public final MutableLiveData<LoadResultCallback<List<FileItem>>> listLiveData = new MutableLiveData<>();

  public FileManagerViewModel() {
    super(AppModule.provideApplication());
  }

  public MutableLiveData<LoadResultCallback<List<FileItem>>> getListLiveData() {
    return listLiveData;
  }
  
  public void getSubFileList(String rootPath, String parentPath) {
    // Returns without loading when isRequestLoading says so for this LiveData; the start result is
    // set only after that check.
    if (isRequestLoading(listLiveData)) {
      return;
    }
    // setValue, unlike postValue, must run on the main thread, so this method must be called from
    // it, as onViewCreated does.
    listLiveData.setValue(new LoadResultCallback<>(0));
    // The arguments are swapped here because loadFiles takes the folder to list first and the root
    // second.
    Observable.<List<FileItem>>create(emitter -> loadFiles(parentPath, rootPath, emitter))
              .subscribeOn(VelvirioSchedulers.maxPriorityThread())
              .observeOn(VelvirioSchedulers.mainThread())
              .subscribe(new Observer<List<FileItem>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                  // Do nothing.
                }

                @Override
                public void onNext(@NonNull List<FileItem> fileItems) {
                  listLiveData.postValue(new LoadResultCallback<>(1, fileItems));
                }

                @Override
                public void onError(@NonNull Throwable e) {
                  // Any exception thrown inside loadFiles arrives here as the stream's error; no
                  // message is kept.
                  listLiveData.postValue(new LoadResultCallback<>(2));
                }

                @Override
                public void onComplete() {
                  // Do nothing.
                }
              });
  }
  
  /**
   * Never calls onComplete, so the observer gets only onNext or onError.
   */
  private void loadFiles(String path, String rootPath, ObservableEmitter emitter) throws Exception {
    List<FileItem> list = new ArrayList<>();
    File currentDir = new File(path);
    // The parent row is added only below the root, so the root listing has no way up. The row's
    // file is the current directory itself.
    if (!TextUtils.equals(rootPath, path)) {
      FileItem toParentItem = new FileItem();
      toParentItem.isToParent = true;
      toParentItem.file = currentDir;
      list.add(toParentItem);
    }
    // listFiles returns null for a missing or unreadable directory; the list then holds only the
    // parent row, or nothing at the root.
    File[] files = currentDir.listFiles();
    if (files != null) {
      for (File file : files) {
        FileItem item = new FileItem();
        item.file = file;
        list.add(item);
      }
    }
    Collections.sort(list, new Comparator<FileItem>() {
      @Override
      public int compare(FileItem o1, FileItem o2) {
        // The parent row sorts first, then folders before files, then names ignoring case. For
        // example, folder "zeta" comes before file "alpha", and "Beta" comes after "alpha".
        if (o1.isToParent) {
          return -1;
        } else if (o2.isToParent) {
          return 1;
        }
        if (o1.isDir() && o2.isFile()) {
          return -1;
        } else if (o1.isFile() && o2.isDir()) {
          return 1;
        }
        return o1.file.getName().toLowerCase().compareTo(o2.file.getName().toLowerCase());
      }
    });
    emitter.onNext(list);
  }
}
