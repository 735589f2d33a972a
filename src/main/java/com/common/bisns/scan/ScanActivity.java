/*
 * Runs a camera screen that captures document photos in single or batch mode and hands them to the
 * image editor. Camera permission gates the camera: initView, onResume and the permission callback
 * either keep the request layout visible or call startCamera, which binds a CameraX preview plus
 * an ImageCapture to this activity's lifecycle. capturePhoto saves a shot to the scan save
 * location. In single mode the file goes straight to CommonImgEditActivity, while in batch mode it
 * is appended to batchFiles and animated into a thumbnail that opens the editor with the whole
 * list when tapped. An EditDoneEvent, delivered on the main thread, closes the screen.
 */
package com.common.bisns.scan;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.common.base.BaseActivity;
import com.common.bisns.scan.cmn.ScanHelper;
import com.common.bisns.scan.edit.CommonImgEditActivity;
import com.common.bisns.scan.event.EditDoneEvent;
import com.common.bisns.scan.select.ImgSelectActivity;
import com.common.kernel.constant.CommonConstants;
import com.common.utils.DialogUtils;
import com.common.utils.PermissionUtils;
import com.common.utils.file.FileUtils;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityScanBinding;
import com.google.common.util.concurrent.ListenableFuture;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Document scan activity
 */
public class ScanActivity extends BaseActivity {

    /**
     * Bound in onCreate, so every view access below assumes onCreate has already run.
     */
    private ActivityScanBinding binding;

    private ActivityResultLauncher<String> permissionLauncher;

    /**
     * Null until the camera provider future completes in startCamera, and capturePhoto returns
     * early while it is null, so a capture tap before the camera is ready does nothing.
     */
    private ImageCapture imageCapture;

    /**
     * Batch captures in capture order; the last entry is the one shown as the thumbnail. The list
     * is kept when switching to single mode, so switching back to batch restores the earlier
     * thumbnail and count.
     */
    private ArrayList<File> batchFiles; //batch mode file list

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set the status bar style
        StatusBarUtil.setColor(this, getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
        StatusBarUtil.setLightMode(this);

        // Created before initView so the radio listener and updateBatchPreview never see a null
        // list.
        batchFiles = new ArrayList<>();
        // bind wraps an existing view found by id, so the layout must already be set as content
        // before this line runs.
        binding = ActivityScanBinding.bind(findViewById(R.id.root_layout));

        initView();
    }

    /**
     * Runs on the main thread when an EditDoneEvent is posted, so the scan screen closes once the
     * editor reports it is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditDoneEvent(EditDoneEvent event) {
        //Close this page once editing is done
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks permission each time the screen comes back, so a permission granted while the
        // app was in the background starts the camera here.
        refreshCameraPermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public String getPageName() {
        return "scan";
    }

    private void initView() {

        binding.ivBackHome.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });

        // The toggle only changes the label; the actual flash mode is read from cbFlash when a
        // photo is taken.
        binding.cbFlash.setOnCheckedChangeListener((buttonView, isChecked) -> onFlashToggled(buttonView, isChecked));

        //Check camera permission
        if (PermissionUtils.isHaveCameraPermission()) {
            binding.pmnRequestLayout.setVisibility(View.GONE);
            startCamera();
        } else {
            binding.pmnRequestLayout.setVisibility(View.VISIBLE);
        }

        //Import from album
        binding.tvImportImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ImgSelectActivity.startCurActivity(ScanActivity.this);
            }
        });

        // Register a request listener for the camera permission
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                if (isGranted) {
                    //Permission is granted
                    binding.pmnRequestLayout.setVisibility(View.GONE);
                    startCamera();
                } else {
                    // A denial is remembered under refused_camera_pmn, so later taps on the allow
                    // button show the guide dialog instead of the system prompt.
                    SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "refused_camera_pmn", true);
                }
            }
        });

        //Camera permission request
        binding.tvPmnAllow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Once the flag is true, the system prompt is never launched again from this
                // button.
                boolean refused = SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "refused_camera_pmn", false);
                if (!refused) {
                    permissionLauncher.launch(Manifest.permission.CAMERA);
                } else {
                    DialogUtils.showCameraPmnRequestGuideDialog(ScanActivity.this);
                }
            }
        });


        //Take photo button
        binding.ivTakePhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The visible request layout serves as the no-permission marker, kept in step with
                // the permission state by initView, the launcher callback and
                // refreshCameraPermission.
                if (binding.pmnRequestLayout.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast("Please grant camera permission first");
                    return;
                }
                capturePhoto();
            }
        });

        //Single/Batch toggle
        binding.rgSingleBatch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Switching to single mode hides any capture overlay and brings back the
                    // import button, but leaves batchFiles as they are.
                    case R.id.rb_single:
                        hideCaptureView();
                        showImportLayout();
                        break;
                    case R.id.rb_batch:
                        // Batch mode shows the thumbnail and count only when earlier batch
                        // captures exist; otherwise the import button stays visible.
                        if (Check.isNotEmpty(batchFiles)) {
                            //There are selected pictures
                            showBatchLayout();
                            updateBatchPreview();
                        } else {
                            showImportLayout();
                        }
                        break;
                }
            }
        });

        // Click the selected photo, enter the editing page
        binding.batchImgsLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Passes the whole batch list, so every captured file goes to the editor in
                // capture order.
                CommonImgEditActivity.startCurActivity(ScanActivity.this, batchFiles);
            }
        });

    }

    /**
     * Hide the permission request layout and open the camera once the permission has been granted
     */
    private void refreshCameraPermission() {
        if (PermissionUtils.isHaveCameraPermission()) {
            // The visibility check keeps the camera from being started twice: when onCreate
            // already found permission and hid the layout, the following onResume skips
            // startCamera.
            if (binding.pmnRequestLayout.getVisibility() == View.VISIBLE) {
                binding.pmnRequestLayout.setVisibility(View.GONE);
                startCamera();
            }
        } else {
            binding.pmnRequestLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideCaptureView() {
        binding.ivCapture.setVisibility(View.GONE);
    }

    /**
     * Open camera
     */
    private void startCamera() {
        //Camera life cycle settings, etc.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so the binding and the imageCapture assignment
        // happen on the UI thread.
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener runs only after the future completes, so get returns without
                    // waiting.
                    ProcessCameraProvider provider = future.get();
                    Preview preview = new Preview.Builder().build();
                    preview.setSurfaceProvider(binding.prevCamera.getSurfaceProvider());
                    imageCapture = new ImageCapture.Builder().build();
                    //Unbind previous lifecycle binding to release resources
                    provider.unbindAll();
                    //Re-bind the new life cycle and use the back camera
                    CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                    // Tied to this activity's lifecycle, so CameraX opens and closes the camera as
                    // the activity starts and stops.
                    provider.bindToLifecycle(ScanActivity.this, selector, preview, imageCapture);
                } catch (ExecutionException | InterruptedException e) {
                    // On failure the exception is only printed, and imageCapture is not reassigned
                    // by this call.
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void onFlashToggled(CompoundButton buttonView, boolean isChecked) {
        // Picks the label string that matches the new checked state.
        if (isChecked) {
            binding.cbFlash.setText(getResources().getString(R.string.flash_on));
        } else {
            binding.cbFlash.setText(getResources().getString(R.string.flash_off));
        }
    }


    /**
     * Update batch file list
     */
    private void updateBatchPreview() {
        // An empty list clears the thumbnail; otherwise the newest capture is shown, e.g. with 3
        // files the entry at index 2 is loaded and the count reads "3".
        if (Check.isEmpty(batchFiles)) {
            binding.ivBatchImg.setImageDrawable(null);
        } else {
            //Show latest pictures by default
            Glide.with(this).load(batchFiles.get(batchFiles.size() - 1)).into(binding.ivBatchImg);
        }
        //set number
        binding.tvBatchNum.setText(String.valueOf(batchFiles.size()));
    }

    private void showBatchLayout() {
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        binding.tvImportImg.setVisibility(View.INVISIBLE);
        binding.batchImgsLayout.setVisibility(View.VISIBLE);
    }

    private void showImportLayout() {
        binding.tvImportImg.setVisibility(View.VISIBLE);
        binding.batchImgsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Two-stage effect: the capture overlay first shrinks to the thumbnail's size, then slides
     * onto the thumbnail, and only then is the preview refreshed.
     */
    private void animateToBatch(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        int startHeight = imageView.getHeight();
        int startWidth = imageView.getWidth();
        int endHeight = binding.ivBatchImg.getHeight();
        int endWidth = binding.ivBatchImg.getWidth();
        // The scale factors are the thumbnail-to-overlay size ratios, e.g. an overlay of 1080x1440
        // and a thumbnail of 108x144 give 0.1 on both axes.
        float scaleX = endWidth * 1.0f / startWidth;
        float scaleY = endHeight * 1.0f / startHeight;
        ObjectAnimator a1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, scaleX).setDuration(500);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, scaleY).setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // Both scale animators run together for 500 ms around the overlay's pivot.
        set.play(a1).with(a2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The batch layout is shown before the locations are read, so the target thumbnail
                // is in place.
                showBatchLayout();
                //Show the camera preview image falling into the small window animation
                int[] startLocation = new int[2];
                imageView.getLocationInWindow(startLocation);
                int[] endLocation = new int[2];
                binding.ivBatchImg.getLocationInWindow(endLocation);
                //Create animation and temporarily use DeltaX and DeltaY to move
                Animation translateAnimation = new TranslateAnimation(0, endLocation[0] - startLocation[0], 0, endLocation[1] - startLocation[1]);
                translateAnimation.setDuration(500);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The count and thumbnail change only here, although the file was added to
                        // batchFiles before the animation began.
                        updateBatchPreview();
                        hideCaptureView();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                imageView.startAnimation(translateAnimation);
            }
        });
        set.start();
    }

    /**
     * Capture the camera preview screen
     */
    private void capturePhoto() {
        // Guard for captures made before startCamera has built the use case.
        if (imageCapture == null) {
            return;
        }
        // The photo is written to the location ScanHelper supplies for each capture.
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(ScanHelper.getScanCaptureSaveLocation()).build();
        int flashModel;
        // The flash mode is taken from the checkbox at the moment of capture, not when it is
        // toggled.
        if (binding.cbFlash.isChecked()) {
            flashModel = ImageCapture.FLASH_MODE_ON;
        } else {
            flashModel = ImageCapture.FLASH_MODE_OFF;
        }
        imageCapture.setFlashMode(flashModel);
        // Callbacks arrive on the main executor, so view updates inside them run directly.
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                Uri imgUri = outputFileResults.getSavedUri();
                // A missing saved URI ends handling without any message.
                if (imgUri == null) {
                    return;
                }
                // An empty resolved path skips both modes, so the photo is neither edited nor
                // added to the batch.
                String filePath = FileUtils.getRealPathFromURI(imgUri);
                // The mode is read when the save finishes, not when the button was tapped.
                if (binding.rbSingle.isChecked()) {
                    //Single-image mode to enter the edit page
                    if (!TextUtils.isEmpty(filePath)) {
                        File file1 = new File(filePath);
                        ArrayList<File> scanFiles = new ArrayList<>();
                        scanFiles.add(file1);
                        CommonImgEditActivity.startCurActivity(ScanActivity.this, scanFiles);
                    }
                } else if (binding.rbBatch.isChecked()) {
                    //Batch mode, animation
                    if (!TextUtils.isEmpty(filePath)) {
                        File file1 = new File(filePath);
                        // Added before the animation starts, so a quick second capture counts this
                        // file too.
                        batchFiles.add(file1);
                        binding.ivCapture.setVisibility(View.VISIBLE);
                        // The overlay is loaded from the saved URI and then animated into the
                        // thumbnail.
                        Glide.with(ScanActivity.this).load(imgUri).into(binding.ivCapture);
                        animateToBatch(binding.ivCapture);
                    }
                }
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                // A failed capture only shows a toast; the batch list and the views stay
                // unchanged.
                ToastUtil.showToast("Photo capture failed, please try it again.");
            }
        });
    }

    public static void startCurrentActivity(Activity activity) {
        // A null caller is ignored rather than starting the screen.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivity(intent);
    }

}
