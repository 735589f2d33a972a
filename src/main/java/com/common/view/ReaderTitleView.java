/*
 * A reader's title bar that inflates its layout, wires back, shortcut, share and bookmark
 * controls, and shows the title and background color for the file given to initViewData.
 * initViewData stores the file and listener, then starts a background lookup whose result sets the
 * bookmark checkbox on the main thread. The click handlers read the same file field, so they act
 * on whichever file was set last. The lookup's subscription is kept in bookmarkDisposable and
 * cancelled on a new lookup or when the view leaves the window.
 */
package com.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.db.FilesDatabase;
import com.common.db.helper.FileDbHelper;
import com.common.stats.ClickStats;
import com.common.utils.RxTools;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtils;
import com.common.utils.file.ShareUtils;
import com.prilaria.pdf.filereader.databinding.ReaderTitleBinding;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class ReaderTitleView extends FrameLayout {

    private ReaderTitleBinding mBinding;
    private File file;
    private ReaderTitleListener listener;
    /**
     * Subscription of the running bookmark lookup, replaced on each lookup and disposed before a
     * new one starts and on detach.
     */
    private Disposable bookmarkDisposable;
    /**
     * Computed from the file in initViewData and applied to the root layout; it stays 0 until
     * then.
     */
    private int backgroundColor;

    public ReaderTitleView(@NonNull Context context) {
        this(context, null);
    }

    public ReaderTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = ReaderTitleBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onClickBack();
                }
            }
        });
        mBinding.ivCreateShortcut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ViewHelper.onCreateShortcut(getContext(), file);
                ClickStats.onClickEventReport("click_reader_create_shortcut");
            }
        });
        mBinding.ivShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cast requires this view to be created with an Activity context; with any
                // other context the share click throws ClassCastException.
                ShareUtils.shareFile((Activity) getContext(), file);
                ClickStats.onClickEventReport("click_reader_share");
            }
        });
        mBinding.cbBookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox can be toggled before initViewData runs; without a file there is
                // nothing to add or delete, so the change is neither stored nor reported.
                if (file == null) {
                    return;
                }
                if (isChecked) {
                    FileDbHelper.getInstance().addBookmark(file, null);
                } else {
                    FileDbHelper.getInstance().deleteBookmark(file, null);
                }
                ClickStats.onClickEventReport("click_reader_bookmark");
            }
        });
    }

    private void getBookmarkData() {
        if (file == null) return;
        // Cancel any earlier lookup so a slow result for a previous file cannot overwrite the
        // checkbox for the current one.
        RxTools.disposeDisposable(bookmarkDisposable);
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // A null result for the absolute path means no bookmark row exists, emitted as false;
            // any row found emits true.
            if (FilesDatabase.getDatabase().getFileDao().findBookmarkFile(file.getAbsolutePath()) == null) {
                emitter.onNext(false);
            } else {
                emitter.onNext(true);
            }
            emitter.onComplete();
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread()).observeOn(VelvirioSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that a later lookup or detaching the view can cancel this one before it
                // updates the checkbox.
                bookmarkDisposable = d;
            }

            @Override
            public void onNext(Boolean b) {
                if (mBinding != null) {
                    mBinding.cbBookmark.setChecked(b);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void initViewData(File file, ReaderTitleListener listener) {
        this.file = file;
        this.listener = listener;
        backgroundColor = ViewHelper.getTitleBackgroundColor(file);
        if (mBinding != null) {
            mBinding.rootLayout.setBackgroundColor(backgroundColor);
            mBinding.tvTitle.setText(FileUtils.getFileNameWithoutSuffix(file));
        }
        // Must come after file is assigned, because getBookmarkData returns early while file is
        // null.
        getBookmarkData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending lookup from touching the checkbox after the view has left the window.
        RxTools.disposeDisposable(bookmarkDisposable);
    }

    public interface ReaderTitleListener {
        void onClickBack();
    }
}
