/*
 * Provides typed references to the dialog_rate_app_main layout: a FrameLayout root, five star
 * CardViews, a skip text, and title and content texts. inflate produces the tree and passes it to
 * bind, which checks each of the eight ids in turn and builds the binding only when all are found.
 * Otherwise it throws with the absent id's resource name.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogRateAppMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The five cards are held as separate fields, not a list, so this class keeps no index or
   * ordering between them.
   */
  @NonNull
  public final CardView cvFiveStar;

  @NonNull
  public final CardView cvFourStar;

  @NonNull
  public final CardView cvOneStar;

  @NonNull
  public final CardView cvThreeStar;

  @NonNull
  public final CardView cvTwoStar;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView txvDialogRateContent;

  @NonNull
  public final TextView txvDialogRateTitle;

  /**
   * The cards are taken in the order five, four, one, three, two, matching the fields. Passing
   * them by star count would silently swap cards, since all five share the CardView type.
   */
  public DialogRateAppMainBinding(@NonNull FrameLayout rootView, @NonNull CardView cvFiveStar,
      @NonNull CardView cvFourStar, @NonNull CardView cvOneStar, @NonNull CardView cvThreeStar,
      @NonNull CardView cvTwoStar, @NonNull TextView tvSkip, @NonNull TextView txvDialogRateContent,
      @NonNull TextView txvDialogRateTitle) {
    this.rootView = rootView;
    this.cvFiveStar = cvFiveStar;
    this.cvFourStar = cvFourStar;
    this.cvOneStar = cvOneStar;
    this.cvThreeStar = cvThreeStar;
    this.cvTwoStar = cvTwoStar;
    this.tvSkip = tvSkip;
    this.txvDialogRateContent = txvDialogRateContent;
    this.txvDialogRateTitle = txvDialogRateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent: the root is left detached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static DialogRateAppMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_app_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go alphabetically by id name, which puts the cards in the order five, four, one,
    // three, two rather than by star count. This order decides only which id is reported when
    // several are absent.
    missingId: {
      id = R.id.cv_five_star;
      CardView cvFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (cvFiveStar == null) {
        break missingId;
      }

      id = R.id.cv_four_star;
      CardView cvFourStar = ViewBindings.findChildViewById(rootView, id);
      if (cvFourStar == null) {
        break missingId;
      }

      id = R.id.cv_one_star;
      CardView cvOneStar = ViewBindings.findChildViewById(rootView, id);
      if (cvOneStar == null) {
        break missingId;
      }

      id = R.id.cv_three_star;
      CardView cvThreeStar = ViewBindings.findChildViewById(rootView, id);
      if (cvThreeStar == null) {
        break missingId;
      }

      id = R.id.cv_two_star;
      CardView cvTwoStar = ViewBindings.findChildViewById(rootView, id);
      if (cvTwoStar == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.txv_dialog_rate_content;
      TextView txvDialogRateContent = ViewBindings.findChildViewById(rootView, id);
      if (txvDialogRateContent == null) {
        break missingId;
      }

      id = R.id.txv_dialog_rate_title;
      TextView txvDialogRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvDialogRateTitle == null) {
        break missingId;
      }

      return new DialogRateAppMainBinding((FrameLayout) rootView, cvFiveStar, cvFourStar, cvOneStar,
          cvThreeStar, cvTwoStar, tvSkip, txvDialogRateContent, txvDialogRateTitle);
    }
    // For example, if cv_five_star and cv_one_star are both absent, the first lookup breaks at
    // once and only cv_five_star is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
