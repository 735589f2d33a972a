// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle 1.5.3, served). This file SHADOWS
// the served class by the same name: the camera is a device, and off a device (JVM, Robolectric) CameraX opens none,
// so the served getInstance fails and nothing can be bound. Here the provider is ready at once and binding only
// keeps the use cases; the ImageCapture stand-in beside it (androidx/camera/core) hands back a plain captured image.
// Only the calls ScanActivity makes.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
    }

    /** No device camera: nothing is opened and no Camera is handed back. */
    public Camera bindToLifecycle(@NonNull LifecycleOwner owner, @NonNull CameraSelector selector,
                                  @NonNull Object... useCases) {
        return null;
    }
}
