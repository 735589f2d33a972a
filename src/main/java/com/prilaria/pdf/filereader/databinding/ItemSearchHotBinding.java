/*
 * Binds the item_search_hot layout, a ConstraintLayout root with one required TextView, tv_word.
 * Callers either inflate, which builds the views and then calls bind, or call bind on an existing
 * tree.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class ItemSearchHotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvWord;

    public ItemSearchHotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation; addView attaches the root
        // afterwards and needs the parent to be non-null.
        View root = inflater.inflate(R.layout.item_search_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_word;
            // Looks tv_word up below the root; null means the layout lacks it, and the break jumps
            // to the exception.
            TextView tvWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout.
            return new ItemSearchHotBinding((ConstraintLayout) rootView, tvWord);
        }
        // id still holds tv_word here, so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
