/*
 * Searches files as the user types and shows the matches in the file list inherited from
 * BaseFileListFragment. Each text change either resets the screen to the hot-word panel (empty
 * text) or shows a spinner and calls startSearch. startSearch subscribes to FileUtility.searchFile
 * over FileUtility.mDirCache and keeps the Disposable in disposable, so each new search disposes
 * the previous one before taking its place. Results replace the list through setListData and
 * trigger native ad reporting; errors only hide the spinner and tip. onDestroyView clears the
 * text, hides the keyboard and disposes any pending search.
 */
package com.common.bisns.main.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.common.bisns.doc.base.BaseFileListFragment;
import com.common.utils.DataHelper;
import com.common.utils.SystemUtil;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.github.ybq.android.spinkit.style.Wave;
import com.velvirio.core.util.Check;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class FileSearchFragment extends BaseFileListFragment {

    public EditText searchEdit;
    public FrameLayout hotWordContainer;

    public ProgressBar loadingProgress;

    public TextView searchTip;

    public Disposable disposable;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inherited pull-to-refresh gesture is turned off; this list is filled only by search
        // results and cleared on empty input.
        refreshLayout.setEnabled(false);

        ImageView ivBack = view.findViewById(R.id.iv_back);
        // The back icon is looked up defensively, so a layout without iv_back simply gets no back
        // handler.
        if (ivBack != null) {
            ivBack.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The keyboard is hidden before navigating back so it does not stay open over
                    // the previous screen.
                    SystemUtil.hideKeyboard(searchEdit);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        loadingProgress = view.findViewById(R.id.pb_loading_data);
        // A Wave drawable in the accent colour replaces the progress bar's default indeterminate
        // animation.
        Wave wave = new Wave();
        wave.setColor(getResources().getColor(R.color.colorWord_2392FF));
        loadingProgress.setIndeterminateDrawable(wave);

        hotWordContainer = view.findViewById(R.id.hot_word_container);

        searchTip = view.findViewById(R.id.tv_search_tip);

        searchEdit = view.findViewById(R.id.edt_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey = s.toString();
                // Empty text resets the screen: spinner and tip hidden, list cleared, hot-word
                // panel shown, and no search started.
                if (TextUtils.isEmpty(searchKey)) {
                    loadingProgress.setVisibility(View.GONE);
                    searchTip.setVisibility(View.GONE);
                    setListData(null);
                    hotWordContainer.setVisibility(View.VISIBLE);
                    return;
                }

                // Visibility is changed only when needed, so repeated keystrokes don't reset views
                // that are already in the right state.
                if (hotWordContainer.getVisibility() == View.VISIBLE) {
                    hotWordContainer.setVisibility(View.GONE);
                }

                if (loadingProgress.getVisibility()==View.GONE) {
                    loadingProgress.setVisibility(View.VISIBLE);
                }

                // Every non-empty edit starts a fresh search; onSubscribe disposes the earlier
                // one, so only the latest key's results reach the list.
                startSearch(searchKey);

            }
        });

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the IME send action and a hardware Enter key on the same path.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                if (event != null && KeyEvent.ACTION_UP != event.getAction()) {
                    // Key events are handled once, on key release; IME actions arrive without an event.
                    return true;
                }

                // Enter does not start a search itself, because typing already did; it only closes
                // the keyboard, or warns when the trimmed text is empty, e.g. "   " becomes "" and
                // shows the toast.
                String key = searchEdit.getText().toString().trim();
                if (!key.equals("")) {
                    FileUtility.closeKeyboard(getActivity());
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.plz_enter_content), Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes the action so the IME does not also process it.
                return true;
            }
            // Any other editor action is left to the default handling.
            return false;
        });

        // 100 ms after the view is created, a simulated touch on the search field is posted
        // through the inherited mHandler.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                ViewHelper.simulateTouch(searchEdit);
            }

        }, 100);
    }

    @Override
    public String getTitle() {
        // The search screen has no title.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public String getPageName() {
        // Page key passed to the shared page and ad reporting code.
        return "file_search";
    }

    @Override
    public void onDestroyView() {
        // Clearing the text before super runs the watcher's empty branch while the views still
        // exist, leaving the list cleared.
        searchEdit.setText("");
        super.onDestroyView();
        SystemUtil.hideKeyboard(searchEdit);
        disposeSubscription();
    }

    /**
     * Can be called repeatedly; it does nothing when no search is pending or when the search is
     * already disposed.
     */
    public final void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void startSearch(String searchKey) {
        FileUtility.searchFile(FileUtility.mDirCache, searchKey)
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The previous search is disposed before the new Disposable is stored, so
                        // at most one search is ever held.
                        disposeSubscription();
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<File> fileList) {
                        loadingProgress.setVisibility(View.GONE);
                        // The tip is shown only alongside a non-empty result list; an empty result
                        // hides it and leaves the list empty.
                        if (Check.isEmpty(fileList)) {
                            searchTip.setVisibility(View.GONE);
                        } else {
                            searchTip.setVisibility(View.VISIBLE);
                        }
                        setListData(DataHelper.convertToFileItemList(fileList));
                        // Native ad reporting runs after each list replacement so that ad rows now
                        // on screen are counted.
                        toReportNativeAdWithHandler();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list keeps whatever it showed before; only the loading
                        // indicators are cleared.
                        loadingProgress.setVisibility(View.GONE);
                        searchTip.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
