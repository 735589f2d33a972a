/*
 * Holds typed references to the five views of the fragment_mobi_driver layout: a MagicIndicator, a
 * ViewPager, an image view, a placeholder and an inner RelativeLayout, all under a RelativeLayout
 * root. Both inflate methods hand the new root to bind. bind checks each ID in order and returns a
 * fully populated holder, or throws an exception naming the first view that is absent.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.pdf.filereader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The root here is a RelativeLayout, unlike the other holders, so getRoot and the cast in bind
 * both use that type.
 */
public final class FragmentMobiDriverBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout magicLl;

  @NonNull
  public final ImageView seeRecord;

  @NonNull
  public final View viewPlaceHolder;

  @NonNull
  public final ViewPager vpMobiDriver;

  public FragmentMobiDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout magicLl,
      @NonNull ImageView seeRecord, @NonNull View viewPlaceHolder,
      @NonNull ViewPager vpMobiDriver) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.magicLl = magicLl;
    this.seeRecord = seeRecord;
    this.viewPlaceHolder = viewPlaceHolder;
    this.vpMobiDriver = vpMobiDriver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobiDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that bind receives the layout root, then adds it to parent only when
   * attachToParent is true; parent must not be null in that case.
   */
  @NonNull
  public static FragmentMobiDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mobi_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobiDriverBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still identifies the view that was
    // not found.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // magic_ll must be a RelativeLayout under the root; another class under this ID causes a
      // ClassCastException instead of a break.
      id = R.id.magic_ll;
      RelativeLayout magicLl = ViewBindings.findChildViewById(rootView, id);
      if (magicLl == null) {
        break missingId;
      }

      id = R.id.see_record;
      ImageView seeRecord = ViewBindings.findChildViewById(rootView, id);
      if (seeRecord == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vp_mobi_driver;
      ViewPager vpMobiDriver = ViewBindings.findChildViewById(rootView, id);
      if (vpMobiDriver == null) {
        break missingId;
      }

      // Runs only after all five lookups have succeeded; if the root is not a RelativeLayout, the
      // cast throws a ClassCastException.
      return new FragmentMobiDriverBinding((RelativeLayout) rootView, magicIndicator, magicLl,
          seeRecord, viewPlaceHolder, vpMobiDriver);
    }
    // Turns the numeric ID into its full resource name, so a missing vp_mobi_driver is reported by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
