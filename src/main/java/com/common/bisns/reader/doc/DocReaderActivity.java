/*
 * Shows an office document inside an AppFrame and keeps the reader's page position through the
 * read-record view model. initView wires the container's touch handler, builds the IOffice object
 * and attaches the frame. loadFileData then queues openFile, and openFileFinish adds the rendered
 * view and, unless lookup is skipped, asks the view model for the saved record. The LiveData
 * result drives the progress bar, restores the page and sets readRecordReady, and changePage
 * writes new records only once that flag is set or lookup is skipped. initViewModel must have run
 * before openFileFinish, since both lookup and saving go through viewModel.
 */
package com.common.bisns.reader.doc;

import android.app.Activity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.LoadResultCallback;
import com.common.bisns.reader.BaseFileReaderActivity;
import com.common.db.DocReadRecord;
import com.common.stats.FileStats;
import com.common.utils.ViewHelper;
import com.prilaria.pdf.filereader.R;
import com.pellezo.docxreader.xs.extensions.IOffice;
import com.pellezo.docxreader.xs.officereader.AppFrame;
import com.pellezo.docxreader.xs.pg.control.PGControl;
import com.pellezo.docxreader.xs.system.IControl;
import com.pellezo.docxreader.xs.wp.control.WPControl;
import com.velvirio.core.log.Logger;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;

public class DocReaderActivity extends BaseFileReaderActivity {

    public static final String TAG = "DocReaderActivity";

    /**
     * Layout container that holds appFrame; its touch listener toggles the title bar.
     */
    public ViewGroup docContainer;
    /**
     * Office engine handle whose overridden callbacks report errors, layout completion and page
     * changes back to this activity; also used to open the file, show the progress bar and reach
     * the page control.
     */
    public IOffice office;
    public AppFrame appFrame;
    /**
     * Set once the saved-record lookup returns code 1 or 2; until then changePage writes nothing,
     * so page events raised before the saved position is restored cannot overwrite it.
     */
    public boolean readRecordReady;
    /**
     * Copied from loadFileData; when true, openFileFinish skips the lookup and changePage records
     * pages without waiting for readRecordReady.
     */
    public boolean skipRecordLookup;

    public DocReaderViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_reader;
    }

    @Override
    public String getPageName() {
        return "doc_reader";
    }

    @Override
    public void initView() {
        docContainer = findViewById(R.id.doc_container);
        // Every touch event toggles the placeholder and title bar, then recolors the status bar to
        // match the new title state; returning false leaves the event unconsumed.
        docContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewHelper.toggleView(view_place_holder);
                ViewHelper.toggleView(title_container);
                if (title_container.getVisibility() == View.GONE) {
                    StatusBarUtil.setColor(DocReaderActivity.this, getResources().getColor(R.color.colorWhite), 0);
                } else {
                    StatusBarUtil.setColor(DocReaderActivity.this, getResources().getColor(com.soldaren.admodule.R.color.blue_common), 0);
                }
                return false;
            }
        });
        office = new IOffice() {
            @Override
            public void error(int what) {
                // Sends the engine's numeric error code as text, with the file path, to the
                // open-failure statistic.
                FileStats.logFileOpenFailed(filePath, String.valueOf(what), from);
            }

            @Override
            public File getTemporaryDirectory() {
                // App-specific external storage is preferred; getExternalFilesDir returns null
                // when shared storage is unavailable, so internal storage is the fallback and the
                // result is never null.
                File tempDir = getExternalFilesDir(null);

                if (tempDir == null) {
                    tempDir = getFilesDir();
                }

                return tempDir;
            }

            @Override
            public String getAppName() {
                return getResources().getString(com.bytedance.R.string.app_name);
            }

            @Override
            public void openFileFinish() {
                View view = getOffice().getView();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // The 2dp top and bottom margins are converted to pixels and truncated, e.g. 6 px
                // at a density of 3.0.
                params.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                getAppFrame().addView(view, params);
                // The lookup starts only after the view is added, because a code 1 result calls
                // getControl to jump to the stored page.
                if (!skipRecordLookup) {
                    getViewModel().findDocReadRecord(getRecordFilePath());
                }
                FileStats.logFileOpenSuccessful(getOpenedFilePath());
            }

            @Override
            public Activity getActivity() {
                return DocReaderActivity.this;
            }

            // Last page written, compared on each change so repeated reports of the same page add
            // no duplicate records.
            int lastPage;

            @Override
            public void changePage(int from, int what) {
                Logger.d(TAG, "changePage >> i: " + from + ", i2 :" + what);
                // Pages are saved only after the lookup has finished or was skipped, so the
                // restore jump is not preceded by a record of the page the engine opened on.
                if (skipRecordLookup || readRecordReady) {
                    if (lastPage == from) return;
                    Logger.d(TAG, "changePage >> record page " + from);
                    lastPage = from;
                    DocReadRecord readRecord = new DocReadRecord();
                    readRecord.pageRead = from;
                    readRecord.filePath = getTrackedFilePath();
                    readRecord.timeStamp = System.currentTimeMillis();
                    getViewModel().addDocReadRecord(readRecord);
                }
            }

            @Override
            public boolean isPopUpErrorDlg() {
                return true;
            }
        };

        appFrame = new AppFrame(getApplicationContext());
        docContainer.addView(appFrame);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel = new ViewModelProvider(this,
                new ViewModelProvider.Factory() {
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        // The factory always builds a DocReaderViewModel, hence the unchecked
                        // cast; get reuses an existing instance for this activity if one exists.
                        return (T) new DocReaderViewModel();
                    }
                }).get(DocReaderViewModel.class);
        // The observer is bound to this activity's lifecycle, so results arrive only while it is
        // started.
        viewModel.getFindDocReadRecordLiveData().observe(this, new androidx.lifecycle.Observer<LoadResultCallback>() {
            @Override
            public void onChanged(@Nullable LoadResultCallback callback) {
                onFindRecordResult(callback);
            }
        });
    }


    private void onFindRecordResult(LoadResultCallback callback) {
        // Code 0 shows the progress bar; codes 1 and 2 hide it and unlock page recording, and only
        // code 1 carries a record to restore.
        switch (callback.getResultCode()) {
            case 1:
                getOffice().showProgressBar(false);
                readRecordReady = true;
                DocReadRecord data = (DocReadRecord) callback.getData();
                if (data != null) {
                    Logger.d(TAG, "data >>> " + data.toString());
                    // pageRead is reduced by one and clamped at zero, e.g. 5 becomes 4, while 0
                    // becomes -1 and then 0.
                    int page = data.pageRead - 1;
                    if (page < 0) {
                        page = 0;
                    }
                    IControl control = getOffice().getControl().getAppControl();
                    // Word documents jump with showPageView and presentations with showSlidePage;
                    // any other control stays on its current page.
                    if (control instanceof WPControl) {
                        ((WPControl) control).showPageView(page);
                    } else if (control instanceof PGControl) {
                        ((PGControl) control).showSlidePage(page);
                    }
                }
                break;
            case 2:
                getOffice().showProgressBar(false);
                readRecordReady = true;
                break;
            case 0:
                getOffice().showProgressBar(true);
                break;
        }
    }

    /**
     * This getter and the two below all return filePath, used for recording, success logging and
     * lookup respectively.
     */
    private String getTrackedFilePath() {
        return filePath;
    }

    private String getOpenedFilePath() {
        return filePath;
    }

    private String getRecordFilePath() {
        return filePath;
    }

    @Override
    public void loadFileData(boolean skipRecordLookup) {
        this.skipRecordLookup = skipRecordLookup;
        // Posting queues openFile on the UI thread instead of running it inside this call.
        appFrame.post(new Runnable() {
            @Override
            public void run() {
                getOffice().openFile(filePath);
            }
        });
    }

    private DocReaderViewModel getViewModel() {
        return viewModel;
    }

    private IOffice getOffice() {
        return office;
    }

    private AppFrame getAppFrame() {
        return appFrame;
    }
}
