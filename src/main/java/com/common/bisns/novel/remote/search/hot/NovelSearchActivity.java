/*
 * Search screen that shows hot words, suggestions while the user types, and a results fragment
 * chosen by the "type" extra. onCreate binds the views, registers the view model observers, wires
 * the text watcher and the keyboard search action, sets up both lists, attaches the results
 * fragment, requests hot words and loads a banner. Each text change either asks the view model for
 * suggestions or, when suppressSuggest was set by a tapped word, runs the search at once. The
 * suggestion list and the results container replace each other on screen, and the back button
 * steps back through them before closing.
 */
package com.common.bisns.novel.remote.search.hot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.ad.AdManager;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.mobidriver.CloudVideoListFragment;
import com.common.bisns.mobidriver.filetask.SearchMethod;
import com.common.bisns.novel.local.novel.NetNovelListFragment;
import com.common.bisns.novel.remote.search.NovelSearchFragment;
import com.common.bisns.novel.remote.search.as.AsAdapter;
import com.common.entity.search.SearchWord;
import com.common.utils.KeyboardUtils;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NovelSearchActivity extends BaseActivity {
    public static final String TAG = "NOVEL@SearchActivity";

    /**
     * Values of the "type" extra; searchType chooses both the results fragment and how
     * dispatchSearch passes on the keyword.
     */
    public static final int ORIGIN = 0;
    public static final int NOVEL = 1;
    public static final int VIDEO = 2;

    public int searchType = ORIGIN;

    public SearchViewModel viewModel;

    public RecyclerView rvHot;
    public HotWordsAdapter hotAdapter;
    public RecyclerView rvAs;
    public AsAdapter asAdapter;
    public View resultContainer;

    public EditText edtSearch;

    public ImageView ivBack;
    public ImageView ivClear;

    /* 是否压制联想词搜索, 一般为单击联想词后需要直接执行搜索,而不再请求对应的联想词 */
    public boolean suppressSuggest;

    public Fragment fragment;
    public FrameLayout adContainer;

    /**
     * The factory always builds a new SearchViewModel, but ViewModelProvider returns the instance
     * already stored for this activity when one exists. Adding it as a lifecycle observer lets it
     * receive this activity's lifecycle events.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new SearchViewModel();
            }
        }).get(SearchViewModel.class);
        getLifecycle().addObserver(viewModel);
        // LiveData delivers to this observer only once the activity is started, which comes after
        // onCreate has created hotAdapter and asAdapter. Result code 1 fills the hot list, codes 2
        // and 3 show a server or network error toast, and any other code is ignored.
        viewModel.getSearchWordLiveData().observe(this, new Observer<LoadResultCallback<List<SearchWord>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<SearchWord>> listLoadResultCallback) {
                switch (listLoadResultCallback.getResultCode()) {
                    case 1: // success
                        final List<SearchWord> data = listLoadResultCallback.getData();
                        hotAdapter.setList(data);
                        break;
                    case 2: // server error
                        ToastUtil.showToast(NovelSearchActivity.this,
                                AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                        break;
                    case 3: // network error
                        ToastUtil.showToast(NovelSearchActivity.this,
                                AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.getAsWordLiveData().observe(this, new Observer<LoadResultCallback<Pair<String, List<SearchWord>>>>() {
            @Override
            public void onChanged(final LoadResultCallback<Pair<String, List<SearchWord>>> callback) {
                switch (callback.getResultCode()) {
                    case 1: // success
                        Pair<String, List<SearchWord>> data = callback.getData();
                        String curKw = getKeyword();
                        Logger.d(TAG, "== 回调刷新联想词 == \n kw,lws --> "
                                + data.first + ", " + JSON.toJSONString(data.second)
                                + "\n cur kw --> " + curKw);

                        // If the field was cleared before the reply came back, the suggestions are
                        // dropped, so an old reply cannot bring back the list that clearing just
                        // emptied.
                        if (TextUtils.isEmpty(curKw)) {
                            return;
                        }

                        // Replaces the whole suggestion list with the words returned, without
                        // checking that they belong to the current keyword.
                        List<SearchWord> words = data.second;
                        asAdapter.setList(words);

                        Check.isNotEmpty(words);

                        break;
                    case 2: // server error
                        ToastUtil.showToast(NovelSearchActivity.this,
                                AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                        break;
                    case 3: // network error
                        ToastUtil.showToast(NovelSearchActivity.this,
                                AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public String getPageName() {
        return "novel_search_activity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to ORIGIN.
        searchType = getIntent().getIntExtra("type", ORIGIN);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.novel_page_bg), 0);
        StatusBarUtil.setLightMode(this);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        rvHot = (RecyclerView) findViewById(R.id.rv_hot);
        rvAs = (RecyclerView) findViewById(R.id.rv_as);
        resultContainer = findViewById(R.id.result_container);
        // The ad container id comes from the ad module's resources, not from this app's R.
        adContainer = (FrameLayout) findViewById(com.soldaren.admodule.R.id.ad_container);

        initViewModel();
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        // Setting empty text fires the watcher's empty branch, which hides both the suggestions
        // and the results.
        ivClear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                edtSearch.setText("");
            }
        });
        edtSearch.requestFocus();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String kw = s.toString().trim();
                // Clearing also resets suppressSuggest, so a leftover flag cannot turn the next
                // typed keyword into a direct search.
                if (TextUtils.isEmpty(kw)) {
                    suppressSuggest = false;
                    asAdapter.setList(null);
                    rvAs.setVisibility(View.GONE);
                    resultContainer.setVisibility(View.GONE);
                    return;
                }

                // The flag is used once. fillSearchWord sets it just before setText, and setText
                // runs this watcher at once, so a tapped word searches directly instead of
                // fetching suggestions. If the tapped word is empty, the branch above resets the
                // flag.
                if (suppressSuggest) {
                    suppressSuggest = false;
                    showSearchResults(kw);
                } else {
                    showAssociateWords(kw);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here, using the trimmed field text,
                // which may be empty; other actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(NovelSearchActivity.this, edtSearch);
                    showSearchResults(getKeyword());
                    return true;
                }
                return false;
            }
        });

        // 热门搜索词
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this).build();
        rvHot.setLayoutManager(chipsLayoutManager);
        // Adds 8dp of spacing both across and between the rows of hot-word tags.
        rvHot.addItemDecoration(new SpacingItemDecoration(DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 8)));
        hotAdapter = new HotWordsAdapter(new ArrayList<>());
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The clicked position indexes the adapter's current data list.
                SearchWord word = hotAdapter.getData().get(i);
                fillSearchWord(word);
            }
        });
        rvHot.setAdapter(hotAdapter);

        // 联想搜索词
        rvAs.setLayoutManager(new LinearLayoutManager(this));
        asAdapter = new AsAdapter(new ArrayList<>());
        asAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Hides the list right away; fillSearchWord then starts the search through the
                // watcher.
                rvAs.setVisibility(View.GONE);
                SearchWord word = asAdapter.getData().get(i);
                fillSearchWord(word);
            }
        });
        rvAs.setAdapter(asAdapter);

        // The fragment is attached once, before any search, so dispatchSearch can rely on the
        // fragment field being set.
        showResultFragment();

        // 请求获取热搜词
        viewModel.getHotSearchWords();
        loadBannerAd();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadBannerAd() {
        AdManager.showBannerAd(this, "banner_novel_search_top", adContainer);
    }

    /**
     * Only types 0, 1 and 2 assign a fragment. Each fragment gets the "isSearch" argument set to
     * true. commitAllowingStateLoss commits even after the state has been saved, but the change
     * can then be lost if the activity is restored.
     */
    public final void showResultFragment() {
        switch (searchType) {
            case NOVEL:
                fragment = new NetNovelListFragment();
                break;
            case VIDEO:
                fragment = new CloudVideoListFragment();
                break;
            case ORIGIN:
                fragment = new NovelSearchFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearch", true);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.result_container, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows suggestions in place of results. The new words arrive later through the suggestion
     * observer, which drops them if the field is empty by then.
     */
    public final void showAssociateWords(String kw) {
        int asState = rvAs.getVisibility();
        int rlST = resultContainer.getVisibility();  // rl State
        if (asState == View.GONE || asState == View.INVISIBLE) {
            rvAs.setVisibility(View.VISIBLE);
        }
        if (rlST == View.VISIBLE) {
            resultContainer.setVisibility(View.GONE);
        }
        viewModel.getAsSearchWords(kw);
    }

    /**
     * Does nothing for null. Otherwise it sets the flag so the text change triggers a search, and
     * moves the cursor to the end of the filled word.
     */
    public final void fillSearchWord(SearchWord searchWord) {
        if (searchWord == null) {
            return;
        }
        suppressSuggest = true;
        String name = searchWord.name;
        edtSearch.setText(name);
        if (!TextUtils.isEmpty(name)) {
            edtSearch.setSelection(name.length());
        }
    }

    /**
     * Returns "" before edtSearch is bound; otherwise it returns the trimmed text.
     */
    public final String getKeyword() {
        if (edtSearch == null) {
            return "";
        }
        return edtSearch.getText().toString().trim();
    }

    /**
     * The opposite of showAssociateWords: it hides the suggestions, shows the results, sends the
     * keyword to the fragment and closes the keyboard.
     */
    public final void showSearchResults(@NonNull String kw) {
        int asState = rvAs.getVisibility();
        int rlState = resultContainer.getVisibility();
        if (asState == View.VISIBLE) {
            rvAs.setVisibility(View.GONE);
        }
        if (rlState == View.GONE || rlState == View.INVISIBLE) {
            resultContainer.setVisibility(View.VISIBLE);
        }
        // 执行搜索并隐藏软键盘
        dispatchSearch(kw);
        KeyboardUtils.hideSoftInput(this, edtSearch);
    }

    /**
     * type should be ORIGIN, NOVEL or VIDEO; it is read back in onCreate under the same "type"
     * key.
     */
    public static void startSearchActivity(Context activity, int type) {
        Intent intent = new Intent(activity, NovelSearchActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * For NOVEL and VIDEO, the keyword is passed only if the fragment implements SearchMethod;
     * otherwise nothing happens. For ORIGIN the fragment is cast directly to NovelSearchFragment.
     */
    private void dispatchSearch(String kw) {
        switch (searchType) {
            case NOVEL:
            case VIDEO:
                if (fragment instanceof SearchMethod) {
                    ((SearchMethod) fragment).search(kw);
                }
                break;
            case ORIGIN:
                ((NovelSearchFragment) fragment).toSearch(kw);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (resultContainer.getVisibility() == View.VISIBLE) {
            resultContainer.setVisibility(View.GONE);
        } else if (rvAs.getVisibility() == View.VISIBLE) {
            edtSearch.setText("");
        } else {
            super.onBackPressed();
        }
    }
}
