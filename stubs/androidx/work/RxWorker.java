// Stand-in for androidx.work.RxWorker (work-rxjava2; only 2.11.2 is served, which forces work-runtime 2.11 and
// compileSdk 35): a worker whose work is an RxJava 2 Single, subscribed on the worker's background executor and
// disposed when the work is stopped.
package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    private volatile Disposable running;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        final ResolvableFuture<Result> future = ResolvableFuture.create();
        running = createWork()
                .subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        future.addListener(() -> {
            if (future.isCancelled()) {
                dispose();
            }
        }, Runnable::run);
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        dispose();
    }

    private void dispose() {
        Disposable d = running;
        if (d != null) {
            d.dispose();
        }
    }
}
