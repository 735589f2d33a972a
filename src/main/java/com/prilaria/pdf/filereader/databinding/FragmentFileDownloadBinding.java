/*
 * Binds the fragment_file_download layout: a LinearLayout root with two RecyclerViews and a
 * TextView title for each. inflate creates the view tree and hands it to bind. bind resolves
 * rv_done, rv_running, tv_done_title and tv_running_title in that order and returns a binding only
 * when all four exist. Otherwise it throws a NullPointerException that carries the name of the
 * first missing id.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class FragmentFileDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDone;

  @NonNull
  public final RecyclerView rvRunning;

  @NonNull
  public final TextView tvDoneTitle;

  @NonNull
  public final TextView tvRunningTitle;

  public FragmentFileDownloadBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDone,
      @NonNull RecyclerView rvRunning, @NonNull TextView tvDoneTitle,
      @NonNull TextView tvRunningTitle) {
    this.rootView = rootView;
    this.rvDone = rvDone;
    this.rvRunning = rvRunning;
    this.tvDoneTitle = tvDoneTitle;
    this.tvRunningTitle = tvRunningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no layout parameters from a container, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false leaves attaching to the explicit addView call, so parent
    // only provides layout parameters here.
    View root = inflater.inflate(R.layout.fragment_file_download, parent, false);
    // A true attachToParent needs a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileDownloadBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // A failed lookup stores its id and breaks out of this block, skipping the return. If
    // rv_running and tv_done_title were both missing, rv_running would be reported because it is
    // checked first.
    missingId: {
      // Each lookup searches the root's descendants; a match of the wrong class throws
      // ClassCastException on assignment rather than returning null.
      RecyclerView rvDone = ViewBindings.findChildViewById(rootView, R.id.rv_done);
      if (rvDone == null) {
        id = R.id.rv_done;
        break missingId;
      }

      RecyclerView rvRunning = ViewBindings.findChildViewById(rootView, R.id.rv_running);
      if (rvRunning == null) {
        id = R.id.rv_running;
        break missingId;
      }

      TextView tvDoneTitle = ViewBindings.findChildViewById(rootView, R.id.tv_done_title);
      if (tvDoneTitle == null) {
        id = R.id.tv_done_title;
        break missingId;
      }

      TextView tvRunningTitle = ViewBindings.findChildViewById(rootView, R.id.tv_running_title);
      if (tvRunningTitle == null) {
        id = R.id.tv_running_title;
        break missingId;
      }

      // Reached only with all four views found; the root itself must be a LinearLayout or this
      // cast throws.
      return new FragmentFileDownloadBinding((LinearLayout) rootView, rvDone, rvRunning,
          tvDoneTitle, tvRunningTitle);
    }
    // The message carries the resource name, such as "com.prilaria.pdf.filereader:id/rv_done",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
