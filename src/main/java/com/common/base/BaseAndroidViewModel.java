/*
 * Base ViewModel that owns one CompositeDisposable. VMObserver adds each subscription in
 * onSubscribe and removes it on error or completion, and onDestroy of an observed lifecycle clears
 * whatever is still running. It is also a DefaultLifecycleObserver, so the owner must add it as an
 * observer for that onDestroy to run. Helpers classify network exceptions and read a loading state
 * from LiveData.
 */
package com.common.base;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class BaseAndroidViewModel extends AndroidViewModel implements DefaultLifecycleObserver {

    /**
     * 添加订阅的event ，在Activity 注销时 取消订阅
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 释放
     *
     * @param disposable disposable
     */
    public static void disposeOf(BaseAndroidViewModel viewModel,
                                 Disposable disposable) {
        // Static entry point used by the inner observer; a null disposable is ignored.
        viewModel.disposeDisposable(disposable);
    }

    /**
     * 释放内存
     *
     * @param disposable disposable
     */
    private void disposeDisposable(Disposable disposable) {
        if (disposable == null) return;
        // In RxJava, CompositeDisposable.remove disposes the item as well as dropping it from the
        // set.
        mCompositeDisposable.remove(disposable);
    }

    /**
     * @param throwable e
     * @return 是否是网络错误
     */
    public boolean isErrorNet(Throwable throwable) {
        // Only timeouts, refused connections and unresolved hosts count as network errors; every
        // other throwable returns false.
        return throwable instanceof SocketTimeoutException || throwable instanceof ConnectException || throwable instanceof UnknownHostException;
    }

    /**
     * 检查网络请求是否处于加载中
     */
    public <T> boolean isRequestLoading(MutableLiveData<LoadResultCallback<T>> liveData) {
        if (liveData == null) {
            return false;
        }
        // Result code 0 is read as loading; a null LiveData or a null value returns false.
        return liveData.getValue() != null
                && liveData.getValue().getResultCode() == 0;
    }


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // clear disposes every tracked subscription but leaves the composite usable for later
        // ones, unlike dispose.
        mCompositeDisposable.clear();
    }

    public abstract class VMObserver<T> implements Observer<T> {

        private Disposable disposable;

        @CallSuper
        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
            mCompositeDisposable.add(disposable);
        }

        @Override
        public void onNext(@io.reactivex.annotations.NonNull T t) {

        }

        @CallSuper
        @Override
        public void onError(Throwable e) {
            disposeOf(BaseAndroidViewModel.this, disposable);
        }

        @CallSuper
        @Override
        public void onComplete() {
            disposeOf(BaseAndroidViewModel.this, disposable);
        }
    }
}
