/*
 * Runs a three-page onboarding carousel that advances itself: each page fills its own progress bar
 * over animDuration milliseconds, then moves the ViewPager on and starts the next page's timer,
 * and the third page's timer ends in jumpToNext, which subclasses implement. The pager reports
 * Integer.MAX_VALUE pages and picks the page for a position by position modulo GUIDE_PAGE_COUNT.
 * The first touch on the pager stops all three timers, and nothing here restarts them, so from
 * then on the bars only mirror the selected page and the got-it button is the way on. The page
 * timers and the userTouched flag are shared between the touch listener, the timer callbacks and
 * onDestroy.
 */
package com.common.bisns.splash.guide;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.ad.nativee.NativeAdBannerView;
import com.common.base.BaseActivity;
import com.common.stats.guide.GuideStats;
import com.common.utils.RxTools;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityGuideBinding;
import com.velvirio.core.log.Logger;
import com.velvirio.kernel.ui.StatusBarUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class GuideActivity extends BaseActivity {
    public static final String TAG = "GuideActivity";

    /**
     * Number of distinct guide pages; pager positions are reduced modulo this value to choose a
     * page and its status bar style.
     */
    public static final int GUIDE_PAGE_COUNT = 3;

    public ActivityGuideBinding binding;

    /**
     * Subscriptions of the three page timers; each is set in onSubscribe and disposed before a
     * restart, on any touch and in onDestroy.
     */
    public Disposable page1Timer;
    public Disposable page2Timer;
    public Disposable page3Timer;

    /**
     * Set on the first touch of the pager and never cleared; once true the timers stay stopped and
     * onPageSelected fills the progress bars instead.
     */
    public boolean userTouched;

    /**
     * Tick interval in milliseconds of each page timer; together with animDuration it fixes how
     * many ticks fill a bar.
     */
    public static final long ANIM_PERIOD = 60L;
    public long animDuration = 2000L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public String getPageName() {
        return "guide";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
        StatusBarUtil.setDarkMode(this);
        // Random length per page between 2000 and 2999 ms: Math.random() is in [0,1), so the cast
        // gives 0..999 before the 2000 offset.
        animDuration = (long) (Math.random() * 1000) + 2000;
        Logger.d(TAG, "anim_dur --> " + animDuration);
        binding = ActivityGuideBinding.bind(findViewById(R.id.root_layout));
        binding.vpPage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // A near-endless count lets the user keep swiping forward; getItem repeats the
                // three pages by position modulo GUIDE_PAGE_COUNT, so position 4 gives index 1 and
                // a GuideFragment1.
                return Integer.MAX_VALUE;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                int indexInPage = position % GUIDE_PAGE_COUNT;
                if (indexInPage == 0) {
                    return new GuideScanFragment();
                } else if (indexInPage == 1) {
                    return new GuideFragment1();
                } else if (indexInPage == 2) {
                    return new GuideFragment2();
                } else {
                    return new GuideFragment1();
                }
            }
        });
        binding.vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 gets a dark status bar and indices 0 and 2 a light one, applied on every
                // selection, including those made by the timers.
                int indexInPage = position % GUIDE_PAGE_COUNT;
                if (indexInPage == 1) {
                    StatusBarUtil.setDarkMode(GuideActivity.this);
                } else if (indexInPage == 0 || indexInPage == 2) {
                    StatusBarUtil.setLightMode(GuideActivity.this);
                }
                // Only after a touch: the timers no longer fill the bars, so the selected page's
                // bar is shown full and the other two empty. Before a touch the timers own the
                // bars and this is skipped.
                if (userTouched) {
                    if (indexInPage == 0) {
                        binding.pb1.setProgress(100);
                        binding.pb2.setProgress(0);
                        binding.pb3.setProgress(0);
                    } else if (indexInPage == 1) {
                        binding.pb1.setProgress(0);
                        binding.pb2.setProgress(100);
                        binding.pb3.setProgress(0);
                    } else if (indexInPage == 2) {
                        binding.pb1.setProgress(0);
                        binding.pb2.setProgress(0);
                        binding.pb3.setProgress(100);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.vpPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stats record only the first touch, but every touch disposes all three timers,
                // which ends the automatic advance.
                if (!userTouched) {
                    GuideStats.guidePageTouch(GuideActivity.this.getPageName());
                }
                userTouched = true;
                RxTools.disposeDisposable(page1Timer);
                RxTools.disposeDisposable(page2Timer);
                RxTools.disposeDisposable(page3Timer);
                // Returning false leaves the event unconsumed so the ViewPager still handles
                // swipes.
                return false;
            }
        });
        binding.tvGotIt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GuideActivity.this.jumpToNext();
                GuideStats.guideClickNext(GuideActivity.this.getPageName());
            }
        });
        // Starts the chain page 1, page 2, page 3, then jumpToNext.
        startPage1Animation();

        showBottomAd();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any live timer so its callbacks don't touch binding or start navigation after the
        // activity is destroyed.
        RxTools.disposeDisposable(page1Timer);
        RxTools.disposeDisposable(page2Timer);
        RxTools.disposeDisposable(page3Timer);
    }

    public final void showBottomAd() {
        NativeAdBannerView nativeAd = findViewById(R.id.ad_view);
        nativeAd.showAd(this, "native_splash_bottom");
    }

    public final void startPage1Animation() {
        // Disposes any earlier page-1 timer so two never run at once.
        RxTools.disposeDisposable(page1Timer);
        Observable.interval(ANIM_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        page1Timer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks count up from 0, one every ANIM_PERIOD ms, and progress = tick ×
                        // 60 / animDuration × 100. With animDuration 2000, tick 33 gives 99 and
                        // tick 34 gives 102, so the bar fills and the page advances on the 35th
                        // tick, about 2.1 s in.
                        int progress = (int) (aLong * ANIM_PERIOD * 1f / animDuration * 100);
                        binding.pb1.setProgress(progress);
                        if (progress >= 100) {
                            // Disposed before switching so this timer sends no more ticks;
                            // setCurrentItem then fires onPageSelected, which only changes the
                            // status bar while userTouched is false.
                            RxTools.disposeDisposable(page1Timer);
                            binding.vpPage.setCurrentItem(1);
                            startPage2Animation();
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

    public final void startPage2Animation() {
        RxTools.disposeDisposable(page2Timer);
        Observable.interval(ANIM_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        page2Timer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Same formula as page 1, filling pb2 and then moving the pager to
                        // position 2.
                        int progress = (int) (aLong * ANIM_PERIOD * 1f / animDuration * 100);
                        binding.pb2.setProgress(progress);
                        if (progress >= 100) {
                            RxTools.disposeDisposable(page2Timer);
                            binding.vpPage.setCurrentItem(2);
                            startPage3Animation();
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

    public final void startPage3Animation() {
        RxTools.disposeDisposable(page3Timer);
        Observable.interval(ANIM_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        page3Timer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        int progress = (int) (aLong * ANIM_PERIOD * 1f / animDuration * 100);
                        binding.pb3.setProgress(progress);
                        if (progress >= 100) {
                            // Last page: instead of moving the pager, hands off to the subclass's
                            // jumpToNext and records an automatic exit.
                            RxTools.disposeDisposable(page3Timer);
                            GuideActivity.this.jumpToNext();
                            GuideStats.guideAutoJumpNext(GuideActivity.this.getPageName());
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

    /**
     * Called when the guide ends, from the got-it button or after page 3's timer; subclasses
     * decide where the user goes next.
     */
    public abstract void jumpToNext();
}
