// Stand-in for the missing office engine (com.pellezo.docxreader "xs" office reader module), which
// rendered Word, PowerPoint and Excel files. The engine is not rebuilt: this plain stand-in reads
// doc/docx, ppt/pptx and xls/xlsx with Apache POI and shows each page's, slide's or sheet's text in
// plain Android views, one block per page in a vertical scroll, reporting page changes through
// changePage. Files it cannot read go to error(int) (and an error dialog when isPopUpErrorDlg()).
// Only the members DocReaderActivity uses, plus what they need.
package com.pellezo.docxreader.xs.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellezo.docxreader.xs.pg.control.PGControl;
import com.pellezo.docxreader.xs.system.IControl;
import com.pellezo.docxreader.xs.wp.control.WPControl;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.util.DefaultTempFileCreationStrategy;
import org.apache.poi.util.TempFile;

import java.io.File;
import java.util.List;

public abstract class IOffice {

    private static final String TAG = "IOffice";

    /**
     * Codes passed to error(int).
     */
    private static final int ERROR_FILE_NOT_FOUND = 1;
    private static final int ERROR_UNSUPPORTED = 2;
    private static final int ERROR_ENCRYPTED = 3;
    private static final int ERROR_READ = 4;
    private static final int ERROR_OUT_OF_MEMORY = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IControl appControl;
    private final IControl mainControl = new IControl() {
        @Override
        public IControl getAppControl() {
            return appControl;
        }
    };

    private FrameLayout rootView;
    private ScrollView scrollView;
    private LinearLayout pagesLayout;
    private ProgressBar progressBar;
    private TextView pageIndicator;
    private boolean progressShown;
    private List<OfficeText.Page> pages;
    private int currentPage = -1;

    // ---------------------------------------------------------------- supplied by the app

    /**
     * The file could not be opened; what is one of the ERROR_ codes.
     */
    public abstract void error(int what);

    /**
     * Where the reader may write temporary files.
     */
    public abstract File getTemporaryDirectory();

    /**
     * Title of the error dialog.
     */
    public abstract String getAppName();

    /**
     * The document is open and getView() returns its view.
     */
    public abstract void openFileFinish();

    public abstract Activity getActivity();

    /**
     * The page shown changed: page is 1-based, count is the number of pages.
     */
    public abstract void changePage(int page, int count);

    /**
     * Whether to show a dialog (closing the screen) when the file cannot be opened.
     */
    public abstract boolean isPopUpErrorDlg();

    // ---------------------------------------------------------------- engine

    /**
     * The main control; its getAppControl() is a WPControl for Word documents, a PGControl for
     * presentations, and a plain control for workbooks, once openFileFinish has run.
     */
    public IControl getControl() {
        return mainControl;
    }

    /**
     * The document view; null until openFileFinish.
     */
    public View getView() {
        return rootView;
    }

    public void showProgressBar(boolean show) {
        progressShown = show;
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the file on a background thread, then (on the main thread) builds the view and calls
     * openFileFinish, or calls error.
     */
    public void openFile(final String filePath) {
        File tempDirectory = getTemporaryDirectory();
        if (tempDirectory != null) {
            TempFile.setTempFileCreationStrategy(new DefaultTempFileCreationStrategy(new File(tempDirectory, "poifiles")));
        }
        final File file = new File(filePath == null ? "" : filePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OfficeText.Document document = null;
                int errorCode = 0;
                try {
                    if (!file.isFile()) {
                        errorCode = ERROR_FILE_NOT_FOUND;
                    } else {
                        document = OfficeText.read(file);
                    }
                } catch (EncryptedDocumentException e) {
                    errorCode = ERROR_ENCRYPTED;
                } catch (OfficeText.UnsupportedFileException e) {
                    errorCode = ERROR_UNSUPPORTED;
                } catch (OutOfMemoryError e) {
                    errorCode = ERROR_OUT_OF_MEMORY;
                } catch (Throwable t) {
                    Log.w(TAG, "openFile failed: " + filePath, t);
                    errorCode = ERROR_READ;
                }
                final OfficeText.Document result = document;
                final int code = errorCode;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRead(result, code);
                    }
                });
            }
        }, "office-open").start();
    }

    private void onRead(OfficeText.Document document, int errorCode) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (document == null) {
            error(errorCode);
            if (isPopUpErrorDlg()) {
                showErrorDialog(activity, errorCode);
            }
            return;
        }
        pages = document.pages;
        buildView(activity, document);
        if (document.type == OfficeText.TYPE_WORD) {
            appControl = new WPControl() {
                @Override
                public void showPageView(int page) {
                    showPage(page);
                }
            };
        } else if (document.type == OfficeText.TYPE_SLIDES) {
            appControl = new PGControl() {
                @Override
                public void showSlidePage(int slide) {
                    showPage(slide);
                }
            };
        } else {
            appControl = new IControl() {
                @Override
                public IControl getAppControl() {
                    return this;
                }
            };
        }
        openFileFinish();
        updateCurrentPage();
    }

    private void showErrorDialog(final Activity activity, int errorCode) {
        String message;
        switch (errorCode) {
            case ERROR_FILE_NOT_FOUND:
                message = "The file does not exist.";
                break;
            case ERROR_ENCRYPTED:
                message = "The file is password protected and cannot be opened.";
                break;
            case ERROR_UNSUPPORTED:
                message = "The file format is not supported.";
                break;
            default:
                message = "The file cannot be opened.";
                break;
        }
        new AlertDialog.Builder(activity)
                .setTitle(getAppName())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------- view

    private void buildView(Context context, OfficeText.Document document) {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.parseColor("#EEEEEE"));

        scrollView = new ScrollView(context);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        int gap = dp(context, 8);
        pagesLayout.setPadding(gap, gap, gap, 0);
        scrollView.addView(pagesLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        int count = document.pages.size();
        for (int i = 0; i < count; i++) {
            OfficeText.Page page = document.pages.get(i);
            LinearLayout block = new LinearLayout(context);
            block.setOrientation(LinearLayout.VERTICAL);
            block.setBackgroundColor(Color.WHITE);
            int padding = dp(context, 12);
            block.setPadding(padding, padding, padding, padding);

            TextView title = new TextView(context);
            title.setTextColor(Color.GRAY);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setText(document.type == OfficeText.TYPE_SHEETS ? page.title : page.title + " / " + count);
            block.addView(title);

            TextView content = new TextView(context);
            content.setTextColor(Color.BLACK);
            content.setText(page.text);
            content.setPadding(0, dp(context, 6), 0, 0);
            if (document.type == OfficeText.TYPE_SHEETS) {
                // Columns are space-padded: keep one line per row and scroll sideways.
                content.setTypeface(Typeface.MONOSPACE);
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                content.setHorizontallyScrolling(true);
                HorizontalScrollView sideways = new HorizontalScrollView(context);
                sideways.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                block.addView(sideways);
            } else {
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                content.setLineSpacing(0, 1.2f);
                block.addView(content);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = gap;
            if (document.type == OfficeText.TYPE_SLIDES) {
                // Slides keep a 4:3 minimum height so short slides still look like slides.
                block.setMinimumHeight((context.getResources().getDisplayMetrics().widthPixels - 2 * gap) * 3 / 4);
            }
            pagesLayout.addView(block, params);
        }

        pageIndicator = new TextView(context);
        pageIndicator.setTextColor(Color.WHITE);
        pageIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(context, 10));
        pageIndicator.setBackground(background);
        pageIndicator.setPadding(dp(context, 8), dp(context, 2), dp(context, 8), dp(context, 2));
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        indicatorParams.setMargins(gap, gap, gap * 2, gap * 2);
        rootView.addView(pageIndicator, indicatorParams);

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(progressShown ? View.VISIBLE : View.GONE);
        rootView.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateCurrentPage();
            }
        });
    }

    /**
     * The page whose block covers the upper third of the screen is the current one.
     */
    private void updateCurrentPage() {
        if (pagesLayout == null || pages == null || pages.isEmpty()) {
            return;
        }
        int line = scrollView.getScrollY() + scrollView.getHeight() / 3;
        int index = 0;
        // Before the first layout every block is at 0: the first page is the current one.
        for (int i = 0; pagesLayout.isLaidOut() && i < pagesLayout.getChildCount(); i++) {
            if (pagesLayout.getChildAt(i).getTop() <= line) {
                index = i;
            } else {
                break;
            }
        }
        if (index == currentPage) {
            return;
        }
        currentPage = index;
        pageIndicator.setText((index + 1) + " / " + pages.size());
        changePage(index + 1, pages.size());
    }

    /**
     * Scrolls to page (0-based), after the next layout when the pages are not laid out yet.
     */
    private void showPage(int page) {
        if (pagesLayout == null || pagesLayout.getChildCount() == 0) {
            return;
        }
        final int index = Math.max(0, Math.min(page, pagesLayout.getChildCount() - 1));
        if (pagesLayout.isLaidOut() && !pagesLayout.isLayoutRequested()) {
            scrollView.scrollTo(0, pagesLayout.getChildAt(index).getTop());
            updateCurrentPage();
            return;
        }
        pagesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pagesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollView.scrollTo(0, pagesLayout.getChildAt(index).getTop());
                updateCurrentPage();
            }
        });
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
