// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator (MagicIndicator, not
// served): a row of the adapter's title views (scrolling sideways, or sharing the width equally in adjust mode) with
// the adapter's indicator drawn beneath them; page events select and animate the titles and move the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<View> titleViews = new ArrayList<>();
    private int currentIndex;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** true: every title gets an equal share of the width and nothing scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode != adjustMode) {
            this.adjustMode = adjustMode;
            build();
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        titleViews.clear();
        scrollView = null;
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            View view = (View) title;
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView(view, lp);
            titles.add(title);
            titleViews.add(view);
        }

        FrameLayout content = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator.onTitleViewsProvided(new ArrayList<>(titleViews));
        }
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (currentIndex >= titles.size()) {
            currentIndex = 0;
        }
        lastScroll = currentIndex;
        for (int i = 0; i < titles.size(); i++) {
            if (i == currentIndex) {
                titles.get(i).onSelected(i, titles.size());
            } else {
                titles.get(i).onDeselected(i, titles.size());
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        if (positionOffset <= 0f || position < 0 || position + 1 >= count) {
            return;
        }
        if (leftToRight) {
            titles.get(position).onLeave(position, count, positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        } else {
            titles.get(position + 1).onLeave(position + 1, count, 1f - positionOffset, false);
            titles.get(position).onEnter(position, count, 1f - positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        int previous = currentIndex;
        currentIndex = position;
        if (previous != position && previous >= 0 && previous < count) {
            titles.get(previous).onDeselected(previous, count);
        }
        titles.get(position).onSelected(position, count);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollView != null) {
            final View selected = titleViews.get(position);
            scrollView.post(() -> {
                if (scrollView != null) {
                    int target = selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2;
                    scrollView.smoothScrollTo(Math.max(0, target), 0);
                }
            });
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            lastScroll = currentIndex;
        }
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
