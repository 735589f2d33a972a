// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: a running upload or
// download. It runs on a background thread from creation on; the listeners are called on that thread.
// stop(false) pauses it (no completion is reported) and start() resumes it where it stopped; after a
// failure start() tries again; once it has succeeded start() does nothing. Every run ends with one
// onComplete (held until a listener is set), carrying SDTransferError.None on success.
package com.aliyun.pds.sdk;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class SDTask {
    public interface OnCompleteListener {
        void onComplete(String taskId, SDFileMeta meta, SDErrorInfo errorInfo);
    }

    public interface OnProgressChangeListener {
        /** Bytes transferred so far. */
        void onProgressChange(long currentSize);
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "pds-transfer");
        t.setDaemon(true);
        return t;
    });

    /** A transfer failure with the code and message to report. */
    static final class Failure extends Exception {
        final SDTransferError code;

        Failure(SDTransferError code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One start() of the task; it stays current until the next start() or stop(). */
    final class Run {
        final long id;

        Run(long id) {
            this.id = id;
        }

        boolean active() {
            return generation.get() == id;
        }
    }

    final SDClient client;
    private final String taskId;
    private final Object runLock = new Object();
    private final AtomicLong generation = new AtomicLong();
    private volatile OnCompleteListener completeListener;
    private volatile OnProgressChangeListener progressListener;
    private boolean busy;
    private boolean succeeded;
    private SDErrorInfo pending;
    private Call currentCall;

    SDTask(SDClient client, String taskId, OnCompleteListener completeListener, OnProgressChangeListener progressListener) {
        this.client = client;
        this.taskId = taskId;
        this.completeListener = completeListener;
        this.progressListener = progressListener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        SDErrorInfo held;
        synchronized (this) {
            completeListener = listener;
            held = listener == null ? null : pending;
            pending = null;
        }
        if (held != null) {
            listener.onComplete(taskId, meta(), held);
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressListener = listener;
    }

    /** Starts, resumes or retries the transfer; does nothing while it runs or after it succeeded. */
    public synchronized void start() {
        if (busy || succeeded) {
            return;
        }
        busy = true;
        Run run = new Run(generation.incrementAndGet());
        POOL.execute(() -> execute(run));
    }

    /** Stops the transfer without reporting it; with discard, what was transferred so far is dropped too. */
    public void stop(boolean discard) {
        Call call;
        synchronized (this) {
            generation.incrementAndGet();
            busy = false;
            call = currentCall;
        }
        if (call != null) {
            call.cancel();
        }
        if (discard) {
            POOL.execute(() -> {
                synchronized (runLock) {
                    discard();
                }
            });
        }
    }

    /** Does the transfer, resuming from what an earlier run left; returns normally on success. */
    abstract void transfer(Run run) throws IOException, Failure;

    /** What onComplete reports about the file. */
    abstract SDFileMeta meta();

    /** Forgets a partly done transfer. */
    abstract void discard();

    void progress(long bytes) {
        OnProgressChangeListener listener = progressListener;
        if (listener != null) {
            listener.onProgressChange(bytes);
        }
    }

    /** Runs an HTTP exchange that stop() can cancel. */
    Response call(Run run, Request request) throws IOException {
        Call call = client.http.newCall(request);
        synchronized (this) {
            if (!run.active()) {
                throw new IOException("stopped");
            }
            currentCall = call;
        }
        return call.execute();
    }

    private void execute(Run run) {
        SDErrorInfo result;
        synchronized (runLock) {
            if (!run.active()) {
                return;
            }
            try {
                transfer(run);
                result = new SDErrorInfo(SDTransferError.None, "", null, "");
            } catch (Failure f) {
                result = new SDErrorInfo(f.code, String.valueOf(f.getMessage()), f, "");
            } catch (IOException e) {
                result = new SDErrorInfo(SDTransferError.Network, String.valueOf(e.getMessage()), e, "");
            } catch (RuntimeException e) {
                result = new SDErrorInfo(SDTransferError.Unknown, String.valueOf(e), e, "");
            }
        }
        OnCompleteListener listener;
        synchronized (this) {
            if (!run.active()) {
                return;
            }
            busy = false;
            currentCall = null;
            succeeded = result.getCode() == SDTransferError.None;
            listener = completeListener;
            if (listener == null) {
                pending = result;
                return;
            }
        }
        listener.onComplete(taskId, meta(), result);
    }
}
