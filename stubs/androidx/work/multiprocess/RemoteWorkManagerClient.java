// Stand-in for androidx.work.multiprocess.RemoteWorkManagerClient (work-multiprocess, not served; Google Maven only).
// work-runtime's RemoteWorkManager.getInstance() looks this class up by name (constructor (Context, WorkManagerImpl))
// and throws without it. Here the "remote" WorkManager is the one in this process: requests go straight to it.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class RemoteWorkManagerClient extends RemoteWorkManager {
    private final WorkManagerImpl workManager;

    public RemoteWorkManagerClient(@NonNull Context context, @NonNull WorkManagerImpl workManager) {
        this.workManager = workManager;
    }

    @NonNull
    @Override
    public ListenableFuture<Void> enqueue(@NonNull WorkRequest request) {
        return done(workManager.enqueue(Collections.singletonList(request)));
    }

    @NonNull
    @Override
    public ListenableFuture<Void> enqueue(@NonNull List<WorkRequest> requests) {
        return done(workManager.enqueue(requests));
    }

    @NonNull
    @Override
    public ListenableFuture<Void> enqueueUniqueWork(@NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy, @NonNull List<OneTimeWorkRequest> work) {
        return done(workManager.enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, work));
    }

    @NonNull
    @Override
    public ListenableFuture<Void> enqueueUniquePeriodicWork(@NonNull String uniqueWorkName,
            @NonNull ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy, @NonNull PeriodicWorkRequest periodicWork) {
        return done(workManager.enqueueUniquePeriodicWork(uniqueWorkName, existingPeriodicWorkPolicy, periodicWork));
    }

    @NonNull
    @Override
    public RemoteWorkContinuation beginWith(@NonNull List<OneTimeWorkRequest> work) {
        throw new UnsupportedOperationException("work continuations are not supported by this stand-in");
    }

    @NonNull
    @Override
    public RemoteWorkContinuation beginUniqueWork(@NonNull String uniqueWorkName,
            @NonNull ExistingWorkPolicy existingWorkPolicy, @NonNull List<OneTimeWorkRequest> work) {
        throw new UnsupportedOperationException("work continuations are not supported by this stand-in");
    }

    @NonNull
    @Override
    public ListenableFuture<Void> enqueue(@NonNull WorkContinuation continuation) {
        return done(continuation.enqueue());
    }

    @NonNull
    @Override
    public ListenableFuture<Void> cancelWorkById(@NonNull UUID id) {
        return done(workManager.cancelWorkById(id));
    }

    @NonNull
    @Override
    public ListenableFuture<Void> cancelAllWorkByTag(@NonNull String tag) {
        return done(workManager.cancelAllWorkByTag(tag));
    }

    @NonNull
    @Override
    public ListenableFuture<Void> cancelUniqueWork(@NonNull String uniqueWorkName) {
        return done(workManager.cancelUniqueWork(uniqueWorkName));
    }

    @NonNull
    @Override
    public ListenableFuture<Void> cancelAllWork() {
        return done(workManager.cancelAllWork());
    }

    @NonNull
    @Override
    public ListenableFuture<List<WorkInfo>> getWorkInfos(@NonNull WorkQuery workQuery) {
        return workManager.getWorkInfos(workQuery);
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setProgress(@NonNull UUID id, @NonNull Data data) {
        return unsupported("setProgress");
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setForegroundAsync(@NonNull String id, @NonNull ForegroundInfo foregroundInfo) {
        return unsupported("setForegroundAsync");
    }

    private static ListenableFuture<Void> unsupported(String what) {
        ResolvableFuture<Void> future = ResolvableFuture.create();
        future.setException(new UnsupportedOperationException(what + " is not supported by this stand-in"));
        return future;
    }

    /** Completes when the operation does: with null on success, with its failure otherwise. */
    private static ListenableFuture<Void> done(Operation operation) {
        final ResolvableFuture<Void> future = ResolvableFuture.create();
        final ListenableFuture<Operation.State.SUCCESS> result = operation.getResult();
        result.addListener(() -> {
            try {
                result.get();
                future.set(null);
            } catch (ExecutionException e) {
                future.setException(e.getCause() != null ? e.getCause() : e);
            } catch (Exception e) {
                future.setException(e);
            }
        }, Runnable::run);
        return future;
    }
}
