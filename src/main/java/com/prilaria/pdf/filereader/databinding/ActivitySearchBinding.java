/*
 * Wraps the activity_search layout and keeps a typed reference to its ConstraintLayout root and
 * twelve of its child views. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * up every child by id in a fixed order and builds the object only once all of them are found, so
 * a binding it returns never holds a null field.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and bind fills it by casting the view it
   * is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearchIc;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final RecyclerView rvAs;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as passed, without checking them; bind is the path that ensures each one is
   * non-null.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull EditText edtSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearchIc,
      @NonNull FrameLayout resultContainer, @NonNull RecyclerView rvAs, @NonNull RecyclerView rvHot,
      @NonNull ConstraintLayout searchContainer, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvPopular, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearchIc = ivSearchIc;
    this.resultContainer = resultContainer;
    this.rvAs = rvAs;
    this.rvHot = rvHot;
    this.searchContainer = searchContainer;
    this.titleContainer = titleContainer;
    this.tvPopular = tvPopular;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. A given parent only supplies the root's
    // layout params, and attaching is done by hand below, so both cases go through the same bind
    // call.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // This branch calls parent.addView, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup leaves the labeled block early with break, and id still holds that view's id
    // when control reaches the throw after the block.
    missingId: {
      id = R.id.ad_container;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this id.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.edt_search;
      // The result is cast to EditText at this assignment, so a view of another type under
      // edt_search throws ClassCastException here instead of reaching the missing-view error.
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search_ic;
      ImageView ivSearchIc = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIc == null) {
        break missingId;
      }

      id = R.id.result_container;
      FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.rv_as;
      RecyclerView rvAs = ViewBindings.findChildViewById(rootView, id);
      if (rvAs == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast needs the passed view to be a
      // ConstraintLayout, and any other type throws ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, adContainer, edtSearch, ivBack,
          ivClear, ivSearchIc, resultContainer, rvAs, rvHot, searchContainer, titleContainer,
          tvPopular, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, so a missing edt_search gives a
    // message ending in a name of the form package:id/edt_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
