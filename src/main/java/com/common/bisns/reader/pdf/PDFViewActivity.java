/*
 * Displays a PDF with PDFView and resumes at the page stored through the read-record view model.
 * initView builds a Configurator without loading it. loadFileData either loads at once or asks the
 * view model for the saved record, and onFindRecordResult then loads at that page or at page 0.
 * After loading, onPageChanged writes each newly reached page back as a record.
 */
package com.common.bisns.reader.pdf;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.LoadResultCallback;
import com.common.bisns.reader.BaseFileReaderActivity;
import com.common.db.DocReadRecord;
import com.common.stats.StatsUtil;
import com.common.utils.ScrollPageView;
import com.common.utils.ViewHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.velvirio.core.log.Logger;
import com.velvirio.kernel.ui.StatusBarUtil;

public class PDFViewActivity extends BaseFileReaderActivity implements OnPageChangeListener, OnPageErrorListener, OnErrorListener {

  public static final String TAG = "PDFViewActivity";

  public PDFView pdfView;
  /**
   * Built in initView and loaded later, so the start page can still be changed from a saved
   * record.
   */
  public PDFView.Configurator configurator;
  public PdfFileReaderViewModel viewModel;
  /**
   * Last page recorded; compared in onPageChanged to drop repeated reports of the same page.
   */
  public int currentPage;

  @Override
  public int getLayoutId() {
    return R.layout.activity_pdfview;
  }

  @Override
  public String getPageName() {
    // The page name used for statistics differs for cloud-opened files.
    if (isFromCloud) {
      return "novel_reader_pdf";
    } else {
      return "pdf_reader";
    }
  }

  @Override
  public void initView() {
    pdfView = findViewById(R.id.pdfView);
    pdfView.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        ViewHelper.toggleView(view_place_holder);
        ViewHelper.toggleView(title_container);
        // After the toggle, the status bar turns white when the title is hidden and otherwise
        // takes the title's background color.
        if (title_container.getVisibility() == View.GONE) {
          StatusBarUtil.setColor(PDFViewActivity.this, getResources().getColor(R.color.colorWhite), 0);
        } else {
          StatusBarUtil.setColor(PDFViewActivity.this, getTitleBackgroundColor(), 0);
        }
      }
    });
    pdfView.useBestQuality(true);
    // Page 0 is the start page unless onFindRecordResult overrides it; this activity is the
    // page-change and error listener.
    configurator = pdfView.fromFile(file)
            .spacing(10)
            .defaultPage(0)
            .onPageChange(this)
            .enableAnnotationRendering(true)
            .enableDoubletap(true)
            .scrollHandle(new ScrollPageView(this))
            .spacing(10)
            .onPageError(this)
            .onError(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void initViewModel() {
    super.initViewModel();
    // The factory always builds a PdfFileReaderViewModel, hence the unchecked cast; get reuses an
    // existing instance for this activity if one exists.
    viewModel = new ViewModelProvider(this,
            new ViewModelProvider.Factory() {
              @NonNull
              @Override
              public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new PdfFileReaderViewModel();
              }
            }).get(PdfFileReaderViewModel.class);
    viewModel.getFindDocReadRecordLiveData().observe(this, new androidx.lifecycle.Observer<LoadResultCallback>() {
      @Override
      public void onChanged(@Nullable LoadResultCallback callback) {
        onFindRecordResult(callback);
      }
    });
  }

  private void onFindRecordResult(LoadResultCallback callback) {
    // Only codes 1 and 2 load the document; any other code, such as 0, leaves it unloaded until a
    // later result.
    switch (callback.getResultCode()) {
      case 1:
        DocReadRecord data = (DocReadRecord) callback.getData();
        if (data != null) {
          Logger.d(TAG, "data >>> " + data.toString());
          if (configurator != null) {
            // pageRead is passed unchanged as the start page, e.g. a stored 7 opens on page 7.
            configurator.defaultPage(data.pageRead);
            configurator.load();
          }
        } else {
          // A successful lookup with no record still loads, at the default page 0.
          loadDocument();
        }
        break;
      case 2:
        loadDocument();
        break;
    }
  }

  @Override
  public void onPageChanged(int page, int pageCount) {
    Logger.d(TAG, "page -> " + page + ", pageCount -> " + pageCount);
    // Skipping an unchanged page avoids writing a duplicate record for it.
    if (currentPage == page) return;
    currentPage = page;
    DocReadRecord docReadRecord = new DocReadRecord();
    docReadRecord.filePath = filePath;
    docReadRecord.pageRead = page;
    docReadRecord.timeStamp = System.currentTimeMillis();
    viewModel.addDocReadRecord(docReadRecord);
  }

  @Override
  public void onPageError(int page, Throwable t) {

  }

  @Override
  public void onError(Throwable t) {

  }

  @Override
  public void loadFileData(boolean skipReadRecord) {
    // Skipping the lookup loads at page 0; otherwise loading waits for the lookup result.
    if (skipReadRecord) {
      loadDocument();
    } else {
      viewModel.findDocReadRecord(filePath);
    }
  }

  public final void loadDocument() {
    // Guards against a call before initView has built the configurator.
    if (configurator != null) {
      configurator.load();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Cloud-opened files also report a page show under the doc reader name.
    if (isFromCloud) {
      StatsUtil.onPageShow("doc_reader", statsParams);
    }
  }
}
