package com.common.view.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

/**
 * The video player of the app: Android's VideoView with a controller bar (play/pause, position, seek bar,
 * duration, rotate). A tap on the video shows or hides the controller; it follows the owner's lifecycle
 * (pauses when the screen stops, releases when it is destroyed).
 */
public class VideoPlayView extends FrameLayout implements DefaultLifecycleObserver {

    /** Callbacks to the screen that holds the player. */
    public static class VideoViewListener {
        public void onScreenRotationClick() {
        }

        public void onControllerVisibilityChange(int visibility) {
        }
    }

    private static final int PROGRESS_INTERVAL_MS = 500;
    private static final int HIDE_DELAY_MS = 3000;

    private final VideoView videoView;
    private final LinearLayout controller;
    private final TextView playPause;
    private final TextView position;
    private final TextView duration;
    private final SeekBar seekBar;
    private VideoViewListener listener;
    private boolean resumeOnStart;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView.isPlaying()) postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final Runnable hideController = () -> setControllerVisible(false);

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        controller = new LinearLayout(context);
        controller.setOrientation(LinearLayout.HORIZONTAL);
        controller.setGravity(Gravity.CENTER_VERTICAL);
        controller.setBackgroundColor(0x99000000);
        playPause = label(context, "Play");
        position = label(context, "00:00");
        seekBar = new SeekBar(context);
        duration = label(context, "00:00");
        TextView rotate = label(context, "Rotate");
        controller.addView(playPause);
        controller.addView(position);
        controller.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controller.addView(duration);
        controller.addView(rotate);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playPause.setOnClickListener(v -> {
            if (videoView.isPlaying()) pause();
            else play();
            scheduleHide();
        });
        rotate.setOnClickListener(v -> {
            if (listener != null) listener.onScreenRotationClick();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(progress);
                    position.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                removeCallbacks(hideController);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                scheduleHide();
            }
        });
        videoView.setOnPreparedListener(mp -> {
            seekBar.setMax(videoView.getDuration());
            duration.setText(format(videoView.getDuration()));
            updateProgress();
            removeCallbacks(progressUpdater);
            post(progressUpdater);
            post(this::scheduleHide);
        });
        videoView.setOnCompletionListener(mp -> {
            playPause.setText("Play");
            setControllerVisible(true);
        });
        setOnClickListener(v -> setControllerVisible(controller.getVisibility() != VISIBLE));
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setListener(VideoViewListener listener) {
        this.listener = listener;
    }

    /** Opens {@code uri} and starts playing it. */
    public void toPlayVideo(Uri uri) {
        videoView.setVideoURI(uri);
        play();
        setControllerVisible(true);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void play() {
        videoView.start();
        playPause.setText("Pause");
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    public void pause() {
        videoView.pause();
        playPause.setText("Play");
        updateProgress();
    }

    public void seekTo(int millis) {
        videoView.seekTo(millis);
        updateProgress();
    }

    private void updateProgress() {
        int current = videoView.getCurrentPosition();
        seekBar.setProgress(current);
        position.setText(format(current));
    }

    private void setControllerVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        if (controller.getVisibility() != visibility) {
            controller.setVisibility(visibility);
            if (listener != null) listener.onControllerVisibilityChange(visibility);
        }
        if (visible) scheduleHide();
    }

    private void scheduleHide() {
        removeCallbacks(hideController);
        if (videoView.isPlaying()) postDelayed(hideController, HIDE_DELAY_MS);
    }

    private static String format(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (resumeOnStart) play();
        resumeOnStart = false;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        resumeOnStart = videoView.isPlaying();
        if (resumeOnStart) pause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        removeCallbacks(progressUpdater);
        removeCallbacks(hideController);
        videoView.stopPlayback();
    }
}
