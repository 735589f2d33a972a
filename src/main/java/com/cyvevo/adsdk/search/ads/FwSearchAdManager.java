/*
 * Builds and manages a lazily created singleton panel of search keywords and an optional H5 game
 * card inside a ViewGroup supplied by the host app. initAds runs once in the app's main process,
 * keeps the application context and registers a receiver. The receiver, the refresh button and
 * initHotView feed a Handler that copies pages of keywords from e_2.getInstance().mj_2 into
 * hotwordList, and updateHotView writes that list into six TextViews. Game data is parsed with
 * Gson from a stored preference string. Clicks open URLs through mh.loadUrlByBrowser and report to
 * an optional ClickEventCallback. Most methods need hotView to be non-null and swallow any
 * Throwable.
 */
package com.cyvevo.adsdk.search.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyvevo.adsdk.search.R;
import com.cyvevo.adsdk.search.entity.GameBase;
import com.cyvevo.adsdk.search.entity.GameBean;
import com.cyvevo.adsdk.search.entity.HotwordBean;
import com.google.gson.Gson;

import ik.ik.ik.e_2;
import ik.ik.ik.ik_2;
import ik.mf.ik.ik.ik.ed;
import ik.mf.ik.ik.ik.m;
import ik.mf.ik.ik.ik.mf;
import ik.mf.ik.ik.ik.mh;
import ik.mf.ik.ik.ik.mj;
import ik.mf.ik.ik.ik.n_2;
import ik.mf.ik.ik.ik.qa;
import ik.mf.ik.ik.ik.ws;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that this one instance handles clicks on the title, all six
 * keywords, the refresh button and the game card of whichever panel is current.
 */
public class FwSearchAdManager implements View.OnClickListener {
    public static String TAG = "FwSearchAdManager";
    /**
     * Becomes true only after initAds gets past the main-process check. Both addHotWordView
     * overloads check it, so a host can skip calling initAds directly.
     */
    public boolean isSdkInit = false;

    public static FwSearchAdManager instance;
    public Context mContext;
    public MyReceiver myReceiver;
    public View hotView;
    /**
     * Holds the keyword page now on screen. Entry 0 to 5 map to tv_hotword1 to tv_hotword6, and
     * loadHotword rebuilds the list on every page change.
     */
    public List<HotwordBean> hotwordList = new ArrayList<>();
    public GameBean gameBean;
    /**
     * A broadcast with this action makes MyReceiver send message 1 to mHandler, which loads the
     * next keyword page.
     */
    public String ACTION_UPDATE_UI = "action.ACTION_UPDATE";
    public ClickEventCallback clickEventCallback;
    public boolean showH5Game = true;
    public boolean showAdIcon;
    /**
     * Start offset into e_2.getInstance().mj_2 for the next page. It is stored under
     * "key_view_index" so the position survives a restart.
     */
    public int keyIndex;
    /**
     * Time in milliseconds of the last connectivity broadcast that passed the 20-minute gate. It
     * starts at 0, so the first connected broadcast always passes.
     */
    public long last_network;


    /**
     * Uses double-checked locking, so only the first caller pays for the synchronized block and
     * exactly one instance is created.
     */
    public static FwSearchAdManager getInstance() {
        if (instance == null) {
            synchronized (FwSearchAdManager.class) {
                if (instance == null) {
                    instance = new FwSearchAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when the context is null or init has already succeeded. Any exception leaves
     * isSdkInit false, so the next call tries again.
     */
    public void initAds(Context context) {
        try {
            if (context != null && !isSdkInit) {
                long startTime = System.currentTimeMillis();
                String pName = ws.getCurrentProcessName(context);//获取当前进程名
                mj.getInstance().e(TAG, "yyy initAds demo广告sdk开始初始化=== pName:" + pName);
                String packageName = context.getPackageName();
                // The main process is recognised by its name matching the package name. Other
                // processes return before isSdkInit is set, so they never register the receiver or
                // store a context.
                if (!packageName.equals(pName)) {
                    mj.getInstance().e(TAG, "yyy initAds demo广告sdk开始初始化 不在app主进程, so return");
                    mj.getInstance().ik(TAG, "yyy initAds sdk开始初始化 不在app主进程, so return");
                    return;
                }

                // Keeps the application context rather than the caller's, because this singleton
                // lives for the whole process.
                mContext = context.getApplicationContext();

                ik.ik.ik.mh.getInstance().ik(mContext);

                //初始化广播接收器
                register();


                // Set after register(). register catches its own errors, so a failed receiver
                // registration still counts as initialised.
                isSdkInit = true;

                mj.getInstance().e(TAG, "yyy initAds demo广告sdk初始化成功=== adsdkVersion=1.2.4, time:" + (System.currentTimeMillis() - startTime) + ", isPad=" + ed.isPad(mContext));

                mj.getInstance().mj(TAG, "====logcatch init success");

            } else if (context == null) {
                mj.getInstance().e(TAG, "init context == null");
                mj.getInstance().ik(TAG, "init context == null");
            }
        } catch (Throwable e) {
            mj.getInstance().qa(TAG, "yyy initAds demo广告sdk初始化失败 error:" + e);
            mj.getInstance().mj(TAG, "====logcatch init error:" + e);

        }
    }

    public mf hotwordAdapter;

    public Context getAppContext() {
        return mContext;
    }

    /**
     * Built with the Handler(Callback) constructor, which binds to the Looper of the thread that
     * first calls getInstance. That first call must therefore happen on a thread that has a
     * Looper, normally the main thread. Returning false lets the Handler's default handling also
     * run.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                // Message 1 loads the next keyword page, then stops the refresh spinner started by
                // the refresh button.
                case 1:
                    loadHotword();
                    cancelAnimation();
                    break;
                // Message 2 reloads the game card from the stored JSON.
                case 2:
                    loadH5Game();
                    break;
            }
            return false;
        }
    });


    /**
     * 注册
     */
    private void register() {
        try {
            myReceiver = new MyReceiver();
            //创建IntentFilter对象
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_UPDATE_UI);
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");    // 网络改变
            // From API 30 the registration also passes visibility and export flags. Older releases
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= 30) {
                mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_VISIBLE_TO_INSTANT_APPS | Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(myReceiver, filter);
            }
        } catch (Throwable e) {
            mj.getInstance().qa(TAG, "regi e:" + e);
        }
    }

    public boolean isSdkInit() {
        return isSdkInit;
    }


    /**
     * The first delayed connectivity callback only clears this flag, so it never triggers
     * e_2.getInstance().ik(false).
     */
    public boolean isFirst = true;

    /**
     * Pages are six keywords long. index = keyIndex + 5, and items keyIndex..index inclusive are
     * copied. For example, with 20 words and keyIndex 0, items 0–5 are shown and keyIndex becomes
     * 5. Then 5–10 are shown, then 10–15. At keyIndex 15, index 20 is not below size 20, so it
     * wraps to items 0–5. With five words or fewer, even after wrapping, nothing is shown and
     * hotwordList keeps its old contents.
     */
    private void loadHotword() {
        try {
            // When the in-memory list is empty, it is first seeded from the string cached under
            // "key_SEACH_data".
            if (e_2.getInstance().mj_2.size() <= 0) {
                String searchData = n_2.getString(mContext, "key_SEACH_data");
                if (!TextUtils.isEmpty(searchData)) {
                    e_2.getInstance().mj(searchData);
                }
            }

            int index = keyIndex + 5;
            // Wraps to the start when the requested page would run past the end of the list.
            if (e_2.getInstance().mj_2.size() > 0 && e_2.getInstance().mj_2.size() <= index) {
                keyIndex = 0;
                index = keyIndex + 5;
            }

            mj.getInstance().e(TAG, "loadHotword keyIndex=" + keyIndex + ", end=" + index);
            if (e_2.getInstance().mj_2.size() > index) {
                hotwordList.clear();


                for (int i = keyIndex; i <= index; i++) {
                    HotwordBean hotwordBean = new HotwordBean();
                    hotwordBean.keyword = e_2.getInstance().mj_2.get(i);
                    hotwordList.add(hotwordBean);
                }

                // The next page starts at the last item shown, so consecutive pages share one
                // keyword (items 0–5, then 5–10).
                keyIndex = index;
                updateHotView();
                n_2.saveInt(mContext, "key_view_index", keyIndex);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新H5游戏
     */
    private void updateH5GameView() {
        try {
            if (gameBean == null) {
                mj.getInstance().qa(TAG, "updateH5GameView gameBean==null, return返回");
                return;
            }

            if (hotView == null) {
                mj.getInstance().qa(TAG, "updateH5GameView hotView==null, return返回");
                return;
            }

            if (!showH5Game) {
                hotView.findViewById(R.id.layout_game_play).setVisibility(View.GONE);
                mj.getInstance().qa(TAG, "updateH5GameView showH5Game==false, return返回");
                return;
            }

            hotView.findViewById(R.id.layout_game_play).setVisibility(View.VISIBLE);
            ((TextView) hotView.findViewById(R.id.tv_game_name)).setText(gameBean.name);
            ((TextView) hotView.findViewById(R.id.tv_game_desc)).setText(gameBean.desc);
            ed.loadPic(mContext, gameBean.icon, (ImageView) hotView.findViewById(R.id.iv_game_icon), R.drawable.game_zone_icon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the game JSON stored under "key_ads_h5game_data" and shows GameBase.data. An empty
     * string leaves gameBean unchanged. A parse error is swallowed, and the previous gameBean
     * stays.
     */
    private void loadH5Game() {
        try {
            String h5GameData = n_2.getString(mContext, "key_ads_h5game_data");
            if (!TextUtils.isEmpty(h5GameData)) {
                GameBase gameBase = new Gson().fromJson(h5GameData, GameBase.class);
                if (gameBase != null) {
                    gameBean = gameBase.data;
                    updateH5GameView();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * When showH5Game is on, game data is refreshed first. Then, if no full page is left after
     * keyIndex, the offset is reset and stored and e_2.getInstance().ik(mContext, true) is called.
     * Otherwise the next page loads after 500 ms. Example: with 20 words and keyIndex 15, index 20
     * is not below 20, so the reset branch runs.
     */
    private void refreshHotword() {
        try {
            if (showH5Game) {
                //拉H5游戏数据
                qa.refreshH5Game(mContext);
            }
            int index = keyIndex + 5;
            // This branch does not itself load a page or stop the spinner. The spinner stops when
            // message 1 is handled or when the 12-second timer from onClick fires.
            if (e_2.getInstance().mj_2.size() <= index) {
                keyIndex = 0;
                e_2.getInstance().ik(mContext, true);
                n_2.saveInt(mContext, "key_view_index", keyIndex);
            } else {
                // Posted to mHandler, so the page change and spinner cancel run on the Handler's
                // thread after a half-second delay.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadHotword();
                        cancelAnimation();
                    }
                }, 500);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The constructor is private, so instances come only from register().
     */
    public class MyReceiver extends BroadcastReceiver {
        private MyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                mj.getInstance().e(TAG, "onReceive , action=" + action);
                // Goes through the Handler so that loadHotword and its view updates run on the
                // Handler's thread instead of the broadcast call.
                if (ACTION_UPDATE_UI.equals(action)) {
                    mHandler.sendEmptyMessage(1);
                } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    long now_network = System.currentTimeMillis();
                    // Acts only while connected and when at least 1,200,000 ms (20 minutes) have
                    // passed since the last accepted broadcast. Using the absolute difference
                    // means a clock moved back by 20 minutes or more also passes.
                    if (ed.isNetConnection(mContext) && ((Math.abs(now_network - last_network) >= 1200000))) {
                        last_network = now_network;    // 20分钟内不重复执行
                        //通知系统延迟8秒后再执行
                        m.executeOnMainThreadDelay(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFirst) {
                                    e_2.getInstance().ik(false);
                                }
                                isFirst = false;
                            }
                        }, 8 * 1000L);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * 添加热词view
     *
     * @param viewGroup 放置热词的布局
     */
    public void addHotWordView(ViewGroup viewGroup) {
        if (viewGroup == null) {
            mj.getInstance().qa(TAG, "addHotWordView viewGroup是空的 viewGroup==null, return返回");
            mj.getInstance().mf(TAG, "addHotWordView viewGroup是空的 viewGroup==null, return返回");
            return;
        }
        // Lazy init from the container's context covers hosts that never called initAds.
        if (!isSdkInit) {
            initAds(viewGroup.getContext().getApplicationContext());
        }

        initHotView(viewGroup, false);

    }

    /**
     * 添加热词view
     *
     * @param viewGroup     放置热词的布局
     * @param landscape_pad true：横屏pad模式，hotword占一半的屏幕
     */
    public void addHotWordView(ViewGroup viewGroup, boolean landscape_pad) {
        if (viewGroup == null) {
            mj.getInstance().qa(TAG, "addHotWordView viewGroup是空的 viewGroup==null, return返回");
            return;
        }
        if (!isSdkInit) {
            initAds(viewGroup.getContext().getApplicationContext());
        }

        initHotView(viewGroup, landscape_pad);
    }

    /**
     * Inflates a fresh panel, sizes and colours it, and wires listeners. It then replaces the
     * container's children with it and fills it in this order: saved offset, current page, game
     * card, then a refresh.
     */
    private void initHotView(ViewGroup viewGroup, boolean landscape_pad) {
        try {
            // Detaches any earlier panel first, so only one panel exists and hotView always refers
            // to the newest one.
            releaseHotWordView();

            float fontScale = mContext.getResources().getConfiguration().fontScale;

            mj.getInstance().e(TAG, "... fontScale=" + fontScale);
            mj.getInstance().ik(TAG, "...initHotView fontScale=" + fontScale);
            // When ik_2.getInstance().mf() is true, a different layout is used, keyword length
            // filters are skipped and a fixed colour scheme is applied further down.
            if (ik_2.getInstance().mf()) {
                hotView = LayoutInflater.from(mContext).inflate(R.layout.layout_hotword_lok, null);
            } else {
                if (ed.isPad(mContext)) {
                    int maxEms;
                    // Portrait pads, and landscape pads that asked for landscape_pad mode, share
                    // the portrait limits.
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                            || (landscape_pad && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                        //竖屏
                        hotView = LayoutInflater.from(mContext).inflate(R.layout.layout_hotword, null);
                        // Larger system font scales give shorter keywords. At fontScale 1.3 the
                        // limit is 20 characters in portrait and 15 in landscape, and below 1.15
                        // it is 30 in both. LengthFilter counts characters, and TextView applies
                        // it in setText, so longer keywords are cut. Only slots 1, 3 and 5 get the
                        // filter.
                        if (fontScale >= 1.45f) {
                            maxEms = 15;
                        } else if (fontScale >= 1.30f) {
                            maxEms = 20;
                        } else if (fontScale >= 1.15f) {
                            maxEms = 25;
                        } else {
                            maxEms = 30;
                        }
                    } else {
                        //横屏

                        hotView = LayoutInflater.from(mContext).inflate(R.layout.layout_hotword, null);
                        if (fontScale >= 1.45f) {
                            maxEms = 12;
                        } else if (fontScale >= 1.30f) {
                            maxEms = 15;
                        } else if (fontScale >= 1.15f) {
                            maxEms = 20;
                        } else {
                            maxEms = 30;
                        }
                    }
                    ((TextView) hotView.findViewById(R.id.tv_hotword1)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
                    ((TextView) hotView.findViewById(R.id.tv_hotword3)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
                    ((TextView) hotView.findViewById(R.id.tv_hotword5)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
                } else {
                    hotView = LayoutInflater.from(mContext).inflate(R.layout.layout_hotword, null);
                }
            }

            // Applies stored flags to the new view. The setters only touch views when hotView
            // exists, so any earlier call had only recorded the value.
            setShowH5Game(showH5Game);
            setShowAdIcon(showAdIcon);

            // Offsets large system fonts by shrinking the sp sizes. At fontScale 1.35, keywords
            // get 9 sp, the title, game name and play label 11 sp, and the description 10 sp.
            // Between 1.13 and 1.30 keywords get 10 sp. Below 1.13 the layout sizes stay.
            if (fontScale >= 1.13f) {
                int fondSize;

                if (fontScale >= 1.45f) {
                    fondSize = 8;
                } else if (fontScale >= 1.30f) {
                    fondSize = 9;
                } else {
                    fondSize = 10;
                }

                ((TextView) hotView.findViewById(R.id.tv_hotword1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize);
                ((TextView) hotView.findViewById(R.id.tv_hotword2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize);
                ((TextView) hotView.findViewById(R.id.tv_hotword3)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize);
                ((TextView) hotView.findViewById(R.id.tv_hotword4)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize);
                ((TextView) hotView.findViewById(R.id.tv_hotword5)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize);
                ((TextView) hotView.findViewById(R.id.tv_hotword6)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize);

                ((TextView) hotView.findViewById(R.id.tv_game_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize + 2);
                ((TextView) hotView.findViewById(R.id.tv_game_desc)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize + 1);
                ((TextView) hotView.findViewById(R.id.tv_game_play)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize + 2);

                ((TextView) hotView.findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, fondSize + 2);
            }


            hotView.findViewById(R.id.tv_title).setOnClickListener(this);
            //初始化控件点击事件
            hotView.findViewById(R.id.tv_hotword1).setOnClickListener(this);
            hotView.findViewById(R.id.tv_hotword2).setOnClickListener(this);
            hotView.findViewById(R.id.tv_hotword3).setOnClickListener(this);
            hotView.findViewById(R.id.tv_hotword4).setOnClickListener(this);
            hotView.findViewById(R.id.tv_hotword5).setOnClickListener(this);
            hotView.findViewById(R.id.tv_hotword6).setOnClickListener(this);
            // There are three colour schemes. The mf() layout gets fixed per-slot colours. ik()
            // gets transparent backgrounds with black text and rounded grey-stroked tags through
            // the public setters. All other cases use the resource colours and drawables.
            if (ik_2.getInstance().mf()) {
                ((TextView) hotView.findViewById(R.id.tv_hotword1)).setTextColor(Color.parseColor("#742AEB"));
                ((TextView) hotView.findViewById(R.id.tv_hotword1)).setBackgroundResource(R.drawable.shape_hotword_bg1_lok);

                ((TextView) hotView.findViewById(R.id.tv_hotword2)).setTextColor(Color.parseColor("#2486FF"));
                ((TextView) hotView.findViewById(R.id.tv_hotword2)).setBackgroundResource(R.drawable.shape_hotword_bg2_lok);

                ((TextView) hotView.findViewById(R.id.tv_hotword3)).setTextColor(Color.parseColor("#009974"));
                ((TextView) hotView.findViewById(R.id.tv_hotword3)).setBackgroundResource(R.drawable.shape_hotword_bg3_lok);

                ((TextView) hotView.findViewById(R.id.tv_hotword4)).setTextColor(Color.parseColor("#742AEB"));
                ((TextView) hotView.findViewById(R.id.tv_hotword4)).setBackgroundResource(R.drawable.shape_hotword_bg1_lok);

                ((TextView) hotView.findViewById(R.id.tv_hotword5)).setTextColor(Color.parseColor("#2486FF"));
                ((TextView) hotView.findViewById(R.id.tv_hotword5)).setBackgroundResource(R.drawable.shape_hotword_bg2_lok);

                ((TextView) hotView.findViewById(R.id.tv_hotword6)).setTextColor(Color.parseColor("#009974"));
                ((TextView) hotView.findViewById(R.id.tv_hotword6)).setBackgroundResource(R.drawable.shape_hotword_bg3_lok);
            } else if (ik_2.getInstance().ik()) {
                // These setters work only because hotView has already been assigned above.
                setHotwordBackgroundColor("#00000000");
                setTitleTextColor("#FF000000");
                setTagItemTextColor("#FF000000");
                setTagItemBackgroundColor("#00000000", "#82000000", 25.0f);
                setGameBackgroundColor("#127659CA");
            } else {

                //初始化默认颜色
                hotView.findViewById(R.id.layout_root).setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_hotword_g));
                ((TextView) hotView.findViewById(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.hotword_title));
                ((TextView) hotView.findViewById(R.id.tv_hotword1)).setTextColor(mContext.getResources().getColor(R.color.hotword_text_g));
                ((TextView) hotView.findViewById(R.id.tv_hotword1)).setBackgroundResource(R.drawable.shape_hotword_bg1_g);

                ((TextView) hotView.findViewById(R.id.tv_hotword2)).setTextColor(mContext.getResources().getColor(R.color.hotword_text_g));
                ((TextView) hotView.findViewById(R.id.tv_hotword2)).setBackgroundResource(R.drawable.shape_hotword_bg2_g);

                ((TextView) hotView.findViewById(R.id.tv_hotword3)).setTextColor(mContext.getResources().getColor(R.color.hotword_text_g));
                ((TextView) hotView.findViewById(R.id.tv_hotword3)).setBackgroundResource(R.drawable.shape_hotword_bg3_g);

                ((TextView) hotView.findViewById(R.id.tv_hotword4)).setTextColor(mContext.getResources().getColor(R.color.hotword_text_g));
                ((TextView) hotView.findViewById(R.id.tv_hotword4)).setBackgroundResource(R.drawable.shape_hotword_bg4_g);

                ((TextView) hotView.findViewById(R.id.tv_hotword5)).setTextColor(mContext.getResources().getColor(R.color.hotword_text_g));
                ((TextView) hotView.findViewById(R.id.tv_hotword5)).setBackgroundResource(R.drawable.shape_hotword_bg5_g);

                ((TextView) hotView.findViewById(R.id.tv_hotword6)).setTextColor(mContext.getResources().getColor(R.color.hotword_text_g));
                ((TextView) hotView.findViewById(R.id.tv_hotword6)).setBackgroundResource(R.drawable.shape_hotword_bg6_g);
            }

            hotView.findViewById(R.id.layout_refresh).setOnClickListener(this);
            hotView.findViewById(R.id.layout_game_play).setOnClickListener(this);

            try {
                // Starts hidden. updateHotView shows it only when the stored switch allows it. The
                // inner try lets a failed removeAllViews or a missing LayoutParams still reach
                // addView.
                hotView.setVisibility(View.GONE);//先设置不可见，热词开关打开后再设置可见
                viewGroup.removeAllViews();
                // getLayoutParams() can return null for a container that has not been laid out.
                // The inner catch absorbs that, and the height is then left unchanged.
                viewGroup.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } catch (Throwable e) {
            }

            viewGroup.addView(hotView);

            // Restores the saved page before loading. Because refreshHotword runs right after
            // loadHotword, a list with enough words shows the saved page and then advances to the
            // next one 500 ms later.
            keyIndex = n_2.getInt(mContext, "key_view_index");
            loadHotword();
            loadH5Game();
            refreshHotword();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills keyword slots only up to the list size and only ever makes slots visible. Slots beyond
     * the list are left as they were.
     */
    private void updateHotView() {
        try {
            if (hotwordList == null) {
                mj.getInstance().qa(TAG, "updateHotView hotwordBean==null, return返回");
                return;
            }

            if (hotView == null) {
                mj.getInstance().qa(TAG, "updateHotView hotView==null, return返回");
                return;
            }


            int hotowrdSize = hotwordList.size();
            if (hotowrdSize > 0) {
                // The whole panel is shown only when the int stored under "key_SEACH_code" (read
                // through e_2.getInstance().ik_3) is 1. Otherwise it is hidden and no slot is
                // filled. With an empty list this check is skipped and visibility stays unchanged.
                if (n_2.getInt(e_2.getInstance().ik_3, "key_SEACH_code") != 1) {
                    hotView.setVisibility(View.GONE);
                    return;
                }
                hotView.setVisibility(View.VISIBLE);
                hotView.findViewById(R.id.tv_hotword1).setVisibility(View.VISIBLE);
                ((TextView) hotView.findViewById(R.id.tv_hotword1)).setText(hotwordList.get(0).keyword);
            }

            if (hotowrdSize > 1) {
                hotView.findViewById(R.id.tv_hotword2).setVisibility(View.VISIBLE);
                ((TextView) hotView.findViewById(R.id.tv_hotword2)).setText(hotwordList.get(1).keyword);
            }

            if (hotowrdSize > 2) {
                hotView.findViewById(R.id.tv_hotword3).setVisibility(View.VISIBLE);
                ((TextView) hotView.findViewById(R.id.tv_hotword3)).setText(hotwordList.get(2).keyword);
            }

            if (hotowrdSize > 3) {
                hotView.findViewById(R.id.tv_hotword4).setVisibility(View.VISIBLE);
                ((TextView) hotView.findViewById(R.id.tv_hotword4)).setText(hotwordList.get(3).keyword);
            }

            if (hotowrdSize > 4) {
                hotView.findViewById(R.id.tv_hotword5).setVisibility(View.VISIBLE);
                ((TextView) hotView.findViewById(R.id.tv_hotword5)).setText(hotwordList.get(4).keyword);
            }

            if (hotowrdSize > 5) {
                hotView.findViewById(R.id.tv_hotword6).setVisibility(View.VISIBLE);
                ((TextView) hotView.findViewById(R.id.tv_hotword6)).setText(hotwordList.get(5).keyword);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * lstt is the time of the previous title tap, and clct counts consecutive title taps spaced
     * less than 5 seconds apart.
     */
    public long lstt;
    public int clct;

    /**
     * The search base is the ik value of the first entry in e_2.getInstance().e whose mj is 1. If
     * there is none, or it is empty, the built-in default is used. The keyword is appended to the
     * base exactly as it is.
     */
    @Override
    public void onClick(View view) {
        try {
            int size = 0;
            if (hotwordList != null) {
                size = hotwordList.size();
            }

            // 1 means a keyword click and 2 means a game click. Only these two reach the callback,
            // so refresh and title taps are not reported.
            int typeClick = 0;
            String word = null;
            int size2 = e_2.getInstance().e.size();
            String webSearchUrl = null;
            if (size2 > 0) {
                for (int i = 0; i < e_2.getInstance().e.size(); i++) {
                    if (e_2.getInstance().e.get(i).mj == 1) {
                        //找到唯一1一个网址就跳出
                        webSearchUrl = e_2.getInstance().e.get(i).ik;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(webSearchUrl)) {
                webSearchUrl = ik.mf.ik.ik.ik.ik_2.base64Decoded("aHR0cHM6Ly9iaW5nLmNvbS9zZWFyY2g/cT0=");
            }
            if (view.getId() == R.id.tv_hotword1) {
                // Each slot opens a search only when the current page actually has an entry at
                // that position.
                if (size > 0) {
                    typeClick = 1;
                    word = hotwordList.get(0).keyword;
                    mh.loadUrlByBrowser(mContext, webSearchUrl + word);
                }
            } else if (view.getId() == R.id.tv_hotword2) {
                if (size > 1) {
                    typeClick = 1;
                    word = hotwordList.get(1).keyword;
                    mh.loadUrlByBrowser(mContext, webSearchUrl + word);
                }
            } else if (view.getId() == R.id.tv_hotword3) {
                if (size > 2) {
                    typeClick = 1;
                    word = hotwordList.get(2).keyword;
                    mh.loadUrlByBrowser(mContext, webSearchUrl + word);
                }
            } else if (view.getId() == R.id.tv_hotword4) {
                if (size > 3) {
                    typeClick = 1;
                    word = hotwordList.get(3).keyword;
                    mh.loadUrlByBrowser(mContext, webSearchUrl + word);
                }
            } else if (view.getId() == R.id.tv_hotword5) {
                if (size > 4) {
                    typeClick = 1;
                    word = hotwordList.get(4).keyword;
                    mh.loadUrlByBrowser(mContext, webSearchUrl + word);
                }
            } else if (view.getId() == R.id.tv_hotword6) {
                if (size > 5) {
                    typeClick = 1;
                    word = hotwordList.get(5).keyword;
                    mh.loadUrlByBrowser(mContext, webSearchUrl + word);
                }
            } else if (view.getId() == R.id.layout_game_play) {
                // The mf() layout opens its base URL with the game id appended. Other layouts
                // format the gid and cid into two query parameters.
                if (gameBean != null) {
                    typeClick = 2;
                    word = gameBean.name;
                    if (ik_2.getInstance().mf()) {
                        mh.loadUrlByBrowser(mContext, ik.mf.ik.ik.ik.ik_2.base64Decoded("aHR0cHM6Ly9saW5rLnZlcGxheS52aXAvRHJhbWFTaG90Lw==") + gameBean.gid);
                    } else {
                        mh.loadUrlByBrowser(mContext, String.format(ik.mf.ik.ik.ik.ik_2.base64Decoded("aHR0cDovL2ZpbGVyZWFkZXIudmVwbGF5cy5jb20vZ2FtZXMuaHRtbA==") + "?utm_source=%s&utm_medium=%s", gameBean.gid, gameBean.cid));
                    }
                }
            } else if (view.getId() == R.id.layout_refresh) {
                // Without a network connection, only a toast is shown. The early return also skips
                // the callback.
                if (!ws.isNetConnection(mContext)) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                //正在刷新，先播放动画
                startAnimation();
                refreshHotword();
                //设置了延迟关掉动画，防止卡住
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelAnimation();
                    }
                }, 12000);
            } else if (view.getId() == R.id.tv_title) {
                // 5秒内连续点击标题15次
                long abs = Math.abs(System.currentTimeMillis() - lstt);
                if (abs < 5000) {
                    clct++;
                    if (clct >= 15) {
                        mj.getInstance().ik(true);
                    }
                } else {
                    clct = 0;
                }
                lstt = System.currentTimeMillis();
            }

            if (typeClick > 0) {
                if (clickEventCallback != null) {
                    clickEventCallback.onEventClick(typeClick, word);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        try {
            mj.getInstance().e(TAG, "startAnimation");
            if (hotView != null) {
                RotateAnimation rotate = new RotateAnimation(0,
                        360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(1000);
                rotate.setRepeatCount(-1);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                hotView.findViewById(R.id.iv_refresh).startAnimation(rotate);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消刷新动画
     */
    private void cancelAnimation() {
        try {
            mj.getInstance().e(TAG, "cancelAnimation");
            if (hotView != null && hotView.findViewById(R.id.iv_refresh).getAnimation() != null) {
                hotView.findViewById(R.id.iv_refresh).getAnimation().cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Always records the flag, even before a panel exists. With the mf() layout, the
     * layout_hotword3 row replaces the hidden game card. Turning the flag on does not re-show the
     * card here; updateH5GameView does that.
     */
    public void setShowH5Game(boolean showH5Game) {
        try {
            this.showH5Game = showH5Game;
            if (hotView != null) {
                if (!showH5Game) {
                    hotView.findViewById(R.id.layout_game_play).setVisibility(View.GONE);
                    if (ik_2.getInstance().mf()) {
                        hotView.findViewById(R.id.layout_hotword3).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ik_2.getInstance().mf()) {
                        hotView.findViewById(R.id.layout_hotword3).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Stores the flag and toggles the tv_as label on the current panel. initHotView reapplies it
     * to each new panel.
     */
    public void setShowAdIcon(boolean showAdIcon) {
        try {
            this.showAdIcon = showAdIcon;
            if (hotView != null) {
                if (showAdIcon) {
                    hotView.findViewById(R.id.tv_as).setVisibility(View.VISIBLE);
                } else {
                    hotView.findViewById(R.id.tv_as).setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Clears every child of the panel's parent, not only the panel. If the panel has no parent,
     * the cast call throws, the catch logs it and hotView keeps its value.
     */
    public void releaseHotWordView() {
        try {
            if (hotView != null) {
                ((ViewGroup) hotView.getParent()).removeAllViews();
                hotView = null;
            }
            mj.getInstance().qa(TAG, "releaseHotWordView...");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB. A bad string throws, which is swallowed, and
     * nothing changes. Like the other colour setters, this only styles the current panel, and the
     * next addHotWordView rebuilds the panel with its default scheme.
     */
    public void setTitleTextColor(String textColor) {
        try {
            if (hotView != null) {
                ((TextView) hotView.findViewById(R.id.tv_title)).setTextColor(Color.parseColor(textColor));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Replaces the root background with a rounded rectangle of the default 6-pixel radius and no
     * stroke.
     */
    public void setHotwordBackgroundColor(String bgColor) {
        try {
            if (hotView != null) {
                setRoundedView(hotView.findViewById(R.id.layout_root), bgColor);
            }
        } catch (Throwable e) {
        }
    }


    /**
     * Applies a fill with no stroke, and the radius falls back to 6 because 0 is passed.
     */
    public void setTagItemBackgroundColor(String bgColor) {
        setTagItemBackgroundColor(bgColor, null, 0);
    }

    /**
     * Gives all six keyword slots the same fill, stroke and corner radius. A null or empty
     * strokeColor means no border.
     */
    public void setTagItemBackgroundColor(String bgColor, String strokeColor, float round) {
        try {
            if (hotView != null) {
                setRoundedView(hotView.findViewById(R.id.tv_hotword1), bgColor, strokeColor, round);
                setRoundedView(hotView.findViewById(R.id.tv_hotword2), bgColor, strokeColor, round);
                setRoundedView(hotView.findViewById(R.id.tv_hotword3), bgColor, strokeColor, round);
                setRoundedView(hotView.findViewById(R.id.tv_hotword4), bgColor, strokeColor, round);
                setRoundedView(hotView.findViewById(R.id.tv_hotword5), bgColor, strokeColor, round);
                setRoundedView(hotView.findViewById(R.id.tv_hotword6), bgColor, strokeColor, round);
            }
        } catch (Throwable e) {
        }
    }

    public void setTagItemTextColor(String textColor) {
        try {
            if (hotView != null) {
                ((TextView) hotView.findViewById(R.id.tv_hotword1)).setTextColor(Color.parseColor(textColor));
                ((TextView) hotView.findViewById(R.id.tv_hotword2)).setTextColor(Color.parseColor(textColor));
                ((TextView) hotView.findViewById(R.id.tv_hotword3)).setTextColor(Color.parseColor(textColor));
                ((TextView) hotView.findViewById(R.id.tv_hotword4)).setTextColor(Color.parseColor(textColor));
                ((TextView) hotView.findViewById(R.id.tv_hotword5)).setTextColor(Color.parseColor(textColor));
                ((TextView) hotView.findViewById(R.id.tv_hotword6)).setTextColor(Color.parseColor(textColor));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Colours only the game name and description. The play label keeps its own colour.
     */
    public void setGameTextColor(String textColor) {
        try {
            if (hotView != null) {
                ((TextView) hotView.findViewById(R.id.tv_game_name)).setTextColor(Color.parseColor(textColor));
                ((TextView) hotView.findViewById(R.id.tv_game_desc)).setTextColor(Color.parseColor(textColor));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Replaces the game card background with a rounded rectangle of the default 6-pixel radius.
     */
    public void setGameBackgroundColor(String bgColor) {
        try {
            if (hotView != null) {
                setRoundedView(hotView.findViewById(R.id.layout_game_play), bgColor);
            }
        } catch (Throwable e) {
        }
    }

    private void setRoundedView(View view, String bgColor) {
        setRoundedView(view, bgColor, null, 0);
    }


    //带有stroke
    private void setRoundedView(View view, String bgColor, String strokeColor, float round) {
        try {

            // 创建一个 GradientDrawable 对象
            GradientDrawable drawable = new GradientDrawable();
            // 设置 drawable 的形状为矩形
            drawable.setShape(GradientDrawable.RECTANGLE);
            // 设置 drawable 的圆角半径
            //四个角一样大
            drawable.setCornerRadius(round > 0 ? round : 6.0f);
            // 设置 drawable 的填充颜色
            drawable.setColor(Color.parseColor(bgColor));
            if (!TextUtils.isEmpty(strokeColor)) {
                // 设置 drawable 的边框颜色
                drawable.setStroke((int) 1.0f, Color.parseColor(strokeColor));
            }

            view.setBackground(drawable);
        } catch (Throwable e) {
        }
    }


    /**
     * Resolves the search base the same way as onClick and appends the text as it is. It needs
     * mContext from a successful initAds, and it never calls the click callback.
     */
    public void goToWebSearch(String text) {
        try {
            int size2 = e_2.getInstance().e.size();
            String webSearchUrl = null;
            if (size2 > 0) {
                for (int i = 0; i < e_2.getInstance().e.size(); i++) {
                    if (e_2.getInstance().e.get(i).mj == 1) {
                        //找到唯一1一个网址就跳出
                        webSearchUrl = e_2.getInstance().e.get(i).ik;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(webSearchUrl)) {
                webSearchUrl = ik.mf.ik.ik.ik.ik_2.base64Decoded("aHR0cHM6Ly9iaW5nLmNvbS9zZWFyY2g/cT0=");
            }
            mh.loadUrlByBrowser(mContext, webSearchUrl + text);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用浏览器加载url错误回调
     *
     * @param url
     */
    public void loadUrlError(String url) {
        try {
            mj.getInstance().e(TAG, "loadUrlError callback=" + clickEventCallback + ", url=" + url);
            if (clickEventCallback != null) {
                clickEventCallback.onLoadUrlError(url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点击事件回调
     *
     * @param clickEventCallback 回调
     */
    public void setClickEventCallback(ClickEventCallback clickEventCallback) {
        try {
            this.clickEventCallback = clickEventCallback;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
