/*
 * Binds the dialog_fragment_my_psd_files layout, under whose RelativeLayout root sit an ImageView,
 * a MagicIndicator, another RelativeLayout, a TextView and a ViewPager. The inflate overloads
 * inflate the layout and hand its root to bind, which looks up each child in turn and throws if
 * any is missing, so a binding never holds a null field.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.pdf.filereader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogFragmentMyPsdFilesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPsdClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCreateFolder;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor stores references only; it neither inflates nor verifies that the views belong
   * to one hierarchy.
   */
  public DialogFragmentMyPsdFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPsdClose, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCreateFolder,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivPsdClose = ivPsdClose;
    this.magicIndicator = magicIndicator;
    this.rlTop = rlTop;
    this.tvCreateFolder = tvCreateFolder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogFragmentMyPsdFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMyPsdFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root pick up layout params
    // suited to that parent without being added yet.
    View root = inflater.inflate(R.layout.dialog_fragment_my_psd_files, parent, false);
    if (attachToParent) {
      // Runs only on request; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMyPsdFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every lookup writes id before searching, so a break from this labeled block leaves id on the
    // missing child; for example, if view_pager alone is absent, the first four lookups pass and
    // the message names view_pager.
    missingId: {
      id = R.id.iv_psd_close;
      ImageView ivPsdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPsdClose == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_create_folder;
      TextView tvCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolder == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast holds only when the layout root is a RelativeLayout.
      return new DialogFragmentMyPsdFilesBinding((RelativeLayout) rootView, ivPsdClose,
          magicIndicator, rlTop, tvCreateFolder, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
