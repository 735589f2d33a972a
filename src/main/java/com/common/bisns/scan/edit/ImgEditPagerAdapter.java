/*
 * Serves a ViewPager from a fixed list of ImgEditView pages, one per file, all built in the
 * constructor. When a view is not a pager page it sits in the holding FrameLayout, so its edits
 * survive paging. instantiateItem moves a view into the pager, and destroyItem moves it back.
 */
package com.common.bisns.scan.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgEditPagerAdapter extends PagerAdapter {

	public FrameLayout container;
	public final List<ImgEditView> imgViews = new ArrayList<>();

	public ImgEditPagerAdapter(Context context, List<File> imgList, @NonNull FrameLayout container) {
		super();
		this.container = container;

		for (File file : imgList) {
			ImgEditView imgView = new ImgEditView(context, file);
			imgViews.add(imgView);
			// Because every view starts in the holding container, instantiateItem has to detach a
			// view before the pager can take it.
			this.container.addView(imgView);
		}
	}

	/**
	 * 获取指定位置的图片编辑视图
	 *
	 * @param pos 位置索引
	 * @return 返回指定位置的 ImgEditView 实例，如果位置无效则返回 null
	 */
	@Nullable
	public ImgEditView getView(int pos) {
		if (pos >= 0 && pos < imgViews.size()) {
			return imgViews.get(pos);
		}
		return null;
	}

	public List<ImgEditView> getViewList() {
		return imgViews;
	}

	@Override
	public int getCount() {
		return imgViews.size();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// With removeTargetView, this makes the pager drop and re-instantiate every page, which
		// the moves between containers support.
		return POSITION_NONE; // 即返回POSITION_NONE,通知数据源数据更新了，由于getItemPosition的默认实现是返回POSITION_UNCHANGED，所以数据改变时，必须要重写这个方法。
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		View view = (View) object;
		container.removeView(view);
		this.container.addView(view);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		ImgEditView imgView = imgViews.get(position);
		// A view can have only one parent; addView would throw otherwise.
		if (imgView.getParent() != null) {
			this.container.removeView(imgView);
		}
		container.addView(imgView);
		return imgView;
	}

	public void removeTargetView(int removedPos) {
		// Out-of-range positions are ignored.
		if (removedPos >= 0 && removedPos < getCount()) {
			// 只需从列表中移除 即可
			imgViews.remove(removedPos);

			// 刷新视图
			notifyDataSetChanged();
		}
	}
}
