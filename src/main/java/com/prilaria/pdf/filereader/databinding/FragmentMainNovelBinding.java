/*
 * Holds typed references to the six views of the fragment_main_novel layout, among them a
 * ViewPager and a MagicIndicator, all beneath a ConstraintLayout root. Both inflate methods hand
 * the new root to bind. bind looks each view up in order and throws an exception naming the first
 * missing ID, so any instance it returns has every field set.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prilaria.pdf.filereader.R;
import com.google.android.material.imageview.ShapeableImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeableImageView sivGame;

  @NonNull
  public final View viewPlaceHolder;

  @NonNull
  public final ViewPager vpNovel;

  /**
   * Stores the views without checking them; bind is the path that guarantees none is null.
   */
  public FragmentMainNovelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSort,
      @NonNull ImageView ivUpload, @NonNull MagicIndicator magicIndicator,
      @NonNull ShapeableImageView sivGame, @NonNull View viewPlaceHolder,
      @NonNull ViewPager vpNovel) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.ivUpload = ivUpload;
    this.magicIndicator = magicIndicator;
    this.sivGame = sivGame;
    this.viewPlaceHolder = viewPlaceHolder;
    this.vpNovel = vpNovel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout's root rather than the parent,
   * then adds it by hand if asked. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMainNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNovelBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      // The found view is cast to MagicIndicator, so the layout must declare that class or a
      // subclass under this ID, or a ClassCastException is thrown.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.siv_game;
      ShapeableImageView sivGame = ViewBindings.findChildViewById(rootView, id);
      if (sivGame == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vp_novel;
      ViewPager vpNovel = ViewBindings.findChildViewById(rootView, id);
      if (vpNovel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new FragmentMainNovelBinding((ConstraintLayout) rootView, ivSort, ivUpload,
          magicIndicator, sivGame, viewPlaceHolder, vpNovel);
    }
    // Reached only by a break, with id set to the first missing view, for example the ID of
    // vp_novel if only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
