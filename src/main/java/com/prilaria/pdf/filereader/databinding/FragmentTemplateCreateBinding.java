/*
 * Wraps the fragment_template_create layout, giving typed access to its RelativeLayout root and
 * the RecyclerView beneath it. inflate builds the tree detached, adds it to a parent only when
 * asked, and passes it to bind, which either constructs the binding or throws NullPointerException
 * naming the missing view.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class FragmentTemplateCreateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rcvFragmentTemplateList;

  public FragmentTemplateCreateBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView rcvFragmentTemplateList) {
    this.root = root;
    this.rcvFragmentTemplateList = rcvFragmentTemplateList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTemplateCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the search so that, if the RecyclerView is absent, the code after
      // the block still knows which resource to name in the message.
      id = R.id.rcv_fragment_template__list;
      RecyclerView rcvFragmentTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rcvFragmentTemplateList == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's top view is of another
      // type.
      return new FragmentTemplateCreateBinding((RelativeLayout) rootView, rcvFragmentTemplateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
