/*
 * Binds the activity_guide layout: a RelativeLayout root holding a NativeAdBannerView, a
 * LinearLayout indicator container, three progress bars, a text view and a ViewPager. The inflate
 * overloads turn the layout into views and delegate to bind. bind requires all seven child ids and
 * builds the binding from them together with the root. Every field is final and assigned once in
 * the constructor, so a binding always refers to the tree it was built from.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.common.ad.nativee.NativeAdBannerView;
import com.prilaria.pdf.filereader.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The ad view is the first lookup in bind, so a layout without ad_view fails before any other id
   * is tried.
   */
  @NonNull
  public final NativeAdBannerView adView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * pb1, pb2 and pb3 come from three distinct ids, pb_1 to pb_3, looked up in that order. With
   * pb_2 absent, the error names pb_2 even if pb_3 is absent too.
   */
  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final ProgressBar pb2;

  @NonNull
  public final ProgressBar pb3;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final ViewPager vpPage;

  public ActivityGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdBannerView adView, @NonNull LinearLayout indicatorContainer,
      @NonNull ProgressBar pb1, @NonNull ProgressBar pb2, @NonNull ProgressBar pb3,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvGotIt, @NonNull ViewPager vpPage) {
    this.rootView = rootView;
    this.adView = adView;
    this.indicatorContainer = indicatorContainer;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.pb3 = pb3;
    this.rootLayout = rootLayout;
    this.tvGotIt = tvGotIt;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The view is added to parent afterwards only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ad_view;
      NativeAdBannerView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.pb_1;
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.pb_2;
      ProgressBar pb2 = ViewBindings.findChildViewById(rootView, id);
      if (pb2 == null) {
        break missingId;
      }

      id = R.id.pb_3;
      ProgressBar pb3 = ViewBindings.findChildViewById(rootView, id);
      if (pb3 == null) {
        break missingId;
      }

      // rootLayout is the root cast to RelativeLayout, not a searched child. It shares its object
      // with rootView, and a root of another type fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      return new ActivityGuideBinding((RelativeLayout) rootView, adView, indicatorContainer, pb1,
          pb2, pb3, rootLayout, tvGotIt, vpPage);
    }
    // Example: if only vp_page is missing, the six earlier lookups succeed, id ends as
    // R.id.vp_page, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
