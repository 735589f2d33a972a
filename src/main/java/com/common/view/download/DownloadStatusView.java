/*
 * Switches a frame between three mutually exclusive states: a download button, a download-complete
 * icon, and a DownloadProgressView ring. The constructor inflates the child views into this frame
 * and wires the button's debounced click to the registered DownloadListener. Each show method sets
 * the visibility of all three children, so the caller picks the state by calling one of them.
 * showProgressView also pushes the percentage to the ring.
 */
package com.common.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

/**
 * Download status view. Click to download, loading progress ring, download completed
 */
public class DownloadStatusView extends FrameLayout {

    private ImageView iv_download;
    private ImageView iv_downloaded;
    private DownloadProgressView progressView;
    private DownloadListener listener;

    /**
     * Receives taps on the download button; it is not called for the other two states.
     */
    public interface DownloadListener {
        void onClickDownload();
    }

    public DownloadStatusView(@NonNull Context context) {
        this(context, null);
    }


    /**
     * May be null; taps are then ignored.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Complete download
     */
    public void showDoneView() {
        // INVISIBLE rather than GONE keeps each child's layout space, so switching states does not
        // resize the frame.
        iv_download.setVisibility(INVISIBLE);
        iv_downloaded.setVisibility(VISIBLE);
        progressView.setVisibility(INVISIBLE);
    }

    /**
     * Show click download button
     */
    public void showDownloadView() {
        iv_download.setVisibility(VISIBLE);
        iv_downloaded.setVisibility(INVISIBLE);
        progressView.setVisibility(INVISIBLE);
    }

    /**
     * Show downloading progress ring
     */
    public void showProgressView(int progress) {
        iv_download.setVisibility(INVISIBLE);
        iv_downloaded.setVisibility(INVISIBLE);
        progressView.setVisibility(VISIBLE);
        // Forwards the percentage to the ring, which expects 0 to 100 and redraws itself.
        progressView.setProgress(progress);
    }

    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to this frame.
        LayoutInflater.from(context).inflate(R.layout.view_download_status, this);
        iv_download = findViewById(R.id.iv_download);
        iv_downloaded = findViewById(R.id.iv_downloaded);
        // The layout's pb_download element must be a DownloadProgressView, or this assignment
        // throws a ClassCastException.
        progressView = findViewById(R.id.pb_download);
        // The NoDoubleClickListener wrapper means rapid repeated taps are intended to produce one
        // download request.
        iv_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is read at click time, so one set after construction still takes
                // effect.
                if (listener != null) {
                    listener.onClickDownload();
                }
            }
        });
    }

}
