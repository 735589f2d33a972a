/*
 * Holds typed references to the views of the activity_video_player layout. The inflate overloads
 * create the tree and pass its root to bind. bind resolves each required child by id and builds
 * the binding only if all are present, otherwise it throws a NullPointerException naming the first
 * missing id. root and rootLayout both refer to the top ConstraintLayout.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.view.video.VideoPlayView;
import com.prilaria.pdf.filereader.R;

/** A view binding for the layout file named R.layout.activity_video_player. */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  /** Root view of this ViewBinding. */
  @NonNull public final ConstraintLayout root;

  /**
   * bind fills each view field from the child with the matching id, for example cbBookmark from
   * R.id.cb_bookmark, and none is null once bind returns.
   */
  @NonNull public final AppCompatCheckBox cbBookmark;

  @NonNull public final ImageView ivBack;

  @NonNull public final LinearLayout oprContainer;

  /**
   * Not found by id: bind stores the root view itself here, so this is the same object as root.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final LinearLayout titleContainer;

  @NonNull public final ConstraintLayout titleLayout;

  @NonNull public final AppCompatTextView tvDel;

  @NonNull public final AppCompatTextView tvRename;

  @NonNull public final AppCompatTextView tvShare;

  @NonNull public final TextView tvSubtitle;

  @NonNull public final TextView tvTitle;

  @NonNull public final VideoPlayView videoView;

  /**
   * Keeps the given references without checks; use bind to get the non-null guarantee.
   */
  public ActivityVideoPlayerBinding(
      @NonNull ConstraintLayout root,
      @NonNull AppCompatCheckBox cbBookmark,
      @NonNull ImageView ivBack,
      @NonNull LinearLayout oprContainer,
      @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout titleContainer,
      @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatTextView tvDel,
      @NonNull AppCompatTextView tvRename,
      @NonNull AppCompatTextView tvShare,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle,
      @NonNull VideoPlayView videoView) {
    this.root = root;
    this.cbBookmark = cbBookmark;
    this.ivBack = ivBack;
    this.oprContainer = oprContainer;
    this.rootLayout = rootLayout;
    this.titleContainer = titleContainer;
    this.titleLayout = titleLayout;
    this.tvDel = tvDel;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  /**
   * Returns the top ConstraintLayout, the same object as rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root keeps no container layout params and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params for the new root. attachToParent true requires a
   * non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, because attaching would make it return the parent,
    // while bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup returned null, and the error message
    // below is built from it.
    int id;
    // Lookups run in a fixed order, and the first null skips the rest. For example, with
    // cb_bookmark and iv_back present but opr_container absent, the block exits with id equal to
    // R.id.opr_container.
    missingId: {
      id = R.id.cb_bookmark;
      AppCompatCheckBox cbBookmark = ViewBindings.findChildViewById(rootView, id);
      if (cbBookmark == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.opr_container;
      LinearLayout oprContainer = ViewBindings.findChildViewById(rootView, id);
      if (oprContainer == null) {
        break missingId;
      }

      // Placed between lookups but needs no null check, since it is the root itself; the cast
      // throws ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_del;
      AppCompatTextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoPlayView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all 11 id lookups succeed; rootView fills both root and rootLayout.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, cbBookmark, ivBack,
          oprContainer, rootLayout, titleContainer, titleLayout, tvDel, tvRename, tvShare,
          tvSubtitle, tvTitle, videoView);
    }
    // Resolves the id to its package:id/entry name, for example ending in :id/video_view when that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
