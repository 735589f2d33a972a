/*
 * Binds the activity_file_operator layout: a LinearLayout root holding a back image, a
 * MagicIndicator, a title container and a ViewPager. The inflate overloads first create the tree
 * from the layout resource. bind then looks up each child by id under the root and builds the
 * binding from them. Callers get the root from getRoot and the children from the final fields,
 * which are set once in the constructor.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.pdf.filereader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFileOperatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind fills this from the same generic id lookup as the platform views. If the view at
   * magic_indicator has another class, the assignment throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ViewPager viewPager;

  public ActivityFileOperatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout titleContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.rootLayout = rootLayout;
    this.titleContainer = titleContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added only when asked. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_file_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileOperatorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // No id is set here because the root is cast, not looked up. If a later lookup fails, id
      // already holds that later view's id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFileOperatorBinding((LinearLayout) rootView, ivBack, magicIndicator,
          rootLayout, titleContainer, viewPager);
    }
    // Example: a layout without view_pager passes the three earlier lookups and reaches here with
    // id equal to R.id.view_pager, so the message ends in view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
