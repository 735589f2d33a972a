/*
 * Holds a typed reference to each view of the fragment_main_home layout, so callers can reach any
 * of them without a further findViewById lookup. A caller either inflates the layout through one
 * of the inflate methods, which both end in bind, or calls bind on a root that has already been
 * inflated. bind looks up every required view by ID in a fixed order and builds the holder only if
 * all of them exist. If one is absent, it throws an exception that names the first ID it could not
 * find. The fields are final, so a built holder keeps pointing at the same views under the one
 * ConstraintLayout root.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentMainHomeBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind found every other field beneath it, so they all belong to
   * this one inflated tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout bookmarkContainer;

  @NonNull
  public final ConstraintLayout folderContainer;

  @NonNull
  public final LinearLayout iconAdLayout;

  @NonNull
  public final ImageView ivFolderGoto;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar pbLoadingData;

  @NonNull
  public final ConstraintLayout recentContainer;

  @NonNull
  public final RecyclerView rvBookmark;

  @NonNull
  public final RecyclerView rvConvert;

  @NonNull
  public final RecyclerView rvDocs;

  @NonNull
  public final RecyclerView rvMedias;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final CardView scanEnterView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeableImageView sivGame;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvBookmarkTitle;

  @NonNull
  public final TextView tvBookmarkViewAll;

  @NonNull
  public final TextView tvConvTitle;

  @NonNull
  public final TextView tvFolderSubtitle;

  @NonNull
  public final TextView tvFolderTitle;

  @NonNull
  public final TextView tvRecentTitle;

  @NonNull
  public final TextView tvRecentViewAll;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDotTip;

  @NonNull
  public final View viewPlaceHolder;

  public FragmentMainHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout bookmarkContainer,
      @NonNull ConstraintLayout folderContainer, @NonNull LinearLayout iconAdLayout,
      @NonNull ImageView ivFolderGoto, @NonNull ImageView ivFolderIcon,
      @NonNull ImageView ivMore, @NonNull ImageView ivSearch, @NonNull ProgressBar pbLoadingData,
      @NonNull ConstraintLayout recentContainer, @NonNull RecyclerView rvBookmark,
      @NonNull RecyclerView rvConvert, @NonNull RecyclerView rvDocs,
      @NonNull RecyclerView rvMedias, @NonNull RecyclerView rvRecent,
      @NonNull CardView scanEnterView, @NonNull NestedScrollView scrollView,
      @NonNull ShapeableImageView sivGame, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvBookmarkTitle, @NonNull TextView tvBookmarkViewAll,
      @NonNull TextView tvConvTitle, @NonNull TextView tvFolderSubtitle,
      @NonNull TextView tvFolderTitle, @NonNull TextView tvRecentTitle,
      @NonNull TextView tvRecentViewAll, @NonNull TextView tvScan, @NonNull TextView tvTitle,
      @NonNull View viewDotTip, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bookmarkContainer = bookmarkContainer;
    this.folderContainer = folderContainer;
    this.iconAdLayout = iconAdLayout;
    this.ivFolderGoto = ivFolderGoto;
    this.ivFolderIcon = ivFolderIcon;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.pbLoadingData = pbLoadingData;
    this.recentContainer = recentContainer;
    this.rvBookmark = rvBookmark;
    this.rvConvert = rvConvert;
    this.rvDocs = rvDocs;
    this.rvMedias = rvMedias;
    this.rvRecent = rvRecent;
    this.scanEnterView = scanEnterView;
    this.scrollView = scrollView;
    this.sivGame = sivGame;
    this.titleContainer = titleContainer;
    this.tvBookmarkTitle = tvBookmarkTitle;
    this.tvBookmarkViewAll = tvBookmarkViewAll;
    this.tvConvTitle = tvConvTitle;
    this.tvFolderSubtitle = tvFolderSubtitle;
    this.tvFolderTitle = tvFolderTitle;
    this.tvRecentTitle = tvRecentTitle;
    this.tvRecentViewAll = tvRecentViewAll;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
    this.viewDotTip = viewDotTip;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  /**
   * Returns the root that was given to the constructor, which is the view bind received, so code
   * that only knows the ViewBinding interface can still reach the tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then adds the root by hand when attachToParent is
   * true. Done this way, the inflater returns the layout's own root rather than the parent, and
   * bind needs that root. Passing parent still lets the inflater build the root's layout params
   * from the parent's type. parent must be non-null when attachToParent is true, or addView throws
   * a NullPointerException.
   */
  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout with a missing view throws only after its root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Checks the views one at a time in the listed order and stops at the first one that is absent.
   * For example, a root missing both iv_more and tv_title is reported for iv_more, because iv_more
   * is looked up first. The root itself must be a ConstraintLayout, or the cast at the end throws
   * a ClassCastException.
   */
  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, and the error message can use it.
    int id;
    missingId: {
      // Each step stores the ID before its lookup; storing it afterwards would leave the previous
      // ID in place, and the error would name the wrong view. The found view is cast to the
      // declared type, so a view with the right ID but the wrong class throws a ClassCastException
      // instead of breaking out.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bookmark_container;
      ConstraintLayout bookmarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkContainer == null) {
        break missingId;
      }

      id = R.id.folder_container;
      ConstraintLayout folderContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderContainer == null) {
        break missingId;
      }

      id = R.id.icon_ad_layout;
      LinearLayout iconAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconAdLayout == null) {
        break missingId;
      }

      id = R.id.iv_folder_goto;
      ImageView ivFolderGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderGoto == null) {
        break missingId;
      }

      id = R.id.iv_folder_icon;
      ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.pb_loading_data;
      ProgressBar pbLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingData == null) {
        break missingId;
      }

      id = R.id.recent_container;
      ConstraintLayout recentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentContainer == null) {
        break missingId;
      }

      id = R.id.rv_bookmark;
      RecyclerView rvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmark == null) {
        break missingId;
      }

      id = R.id.rv_convert;
      RecyclerView rvConvert = ViewBindings.findChildViewById(rootView, id);
      if (rvConvert == null) {
        break missingId;
      }

      id = R.id.rv_docs;
      RecyclerView rvDocs = ViewBindings.findChildViewById(rootView, id);
      if (rvDocs == null) {
        break missingId;
      }

      id = R.id.rv_medias;
      RecyclerView rvMedias = ViewBindings.findChildViewById(rootView, id);
      if (rvMedias == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.scan_enter_view;
      CardView scanEnterView = ViewBindings.findChildViewById(rootView, id);
      if (scanEnterView == null) {
        break missingId;
      }

      // Lookups reach views nested at any depth below the root, so the scroll view and the views
      // inside it are all found from the same root rather than from their own containers.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.siv_game;
      ShapeableImageView sivGame = ViewBindings.findChildViewById(rootView, id);
      if (sivGame == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_bookmark_title;
      TextView tvBookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_bookmark_view_all;
      TextView tvBookmarkViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkViewAll == null) {
        break missingId;
      }

      id = R.id.tv_conv_title;
      TextView tvConvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConvTitle == null) {
        break missingId;
      }

      id = R.id.tv_folder_subtitle;
      TextView tvFolderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_folder_title;
      TextView tvFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderTitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_title;
      TextView tvRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentTitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_view_all;
      TextView tvRecentViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentViewAll == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dot_tip;
      View viewDotTip = ViewBindings.findChildViewById(rootView, id);
      if (viewDotTip == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when all 30 lookups found a view. The arguments must follow the constructor's
      // parameter order, because many share a type (five RecyclerViews, nine TextViews, four
      // ConstraintLayouts besides the root), and a swap would still compile.
      return new FragmentMainHomeBinding((ConstraintLayout) rootView, adContainer,
          bookmarkContainer, folderContainer, iconAdLayout, ivFolderGoto, ivFolderIcon, ivMore,
          ivSearch, pbLoadingData, recentContainer, rvBookmark, rvConvert, rvDocs, rvMedias,
          rvRecent, scanEnterView, scrollView, sivGame, titleContainer, tvBookmarkTitle,
          tvBookmarkViewAll, tvConvTitle, tvFolderSubtitle, tvFolderTitle, tvRecentTitle,
          tvRecentViewAll, tvScan, tvTitle, viewDotTip, viewPlaceHolder);
    }
    // Gives the full "package:type/entry" name. For example, a missing tv_title is reported as
    // "com.prilaria.pdf.filereader:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this point only through a break, because the label skips the return above.
    // The label and the local String share the name missingId, but Java keeps labels and variables
    // in separate namespaces, so they do not clash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
