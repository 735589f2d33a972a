/*
 * Binds common_net_error_view: a LinearLayout root with an image and two TextViews, go_to_setup
 * and try_again. bind requires all three and looks them up in a fixed order. It returns a filled
 * binding only when none is missing, and otherwise throws naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class CommonNetErrorViewBinding implements ViewBinding {
    @NonNull
    public final TextView goToSetup;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tryAgain;

    /**
     * goToSetup and tryAgain share a type, so passing them in the wrong order would compile and
     * silently swap the two fields.
     */
    public CommonNetErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView goToSetup, @NonNull ImageView ivImg, @NonNull TextView tryAgain) {
        this.rootView = rootView;
        this.goToSetup = goToSetup;
        this.ivImg = ivImg;
        this.tryAgain = tryAgain;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonNetErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonNetErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the addView below does the attaching and
        // requires a parent when asked to.
        View root = inflater.inflate(R.layout.common_net_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonNetErrorViewBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress. For example, with go_to_setup and iv_img present but
        // try_again absent, id ends as R.id.try_again and that name goes into the message.
        int id = R.id.go_to_setup;
        TextView goToSetup = (TextView) ViewBindings.findChildViewById(rootView, R.id.go_to_setup);
        if (goToSetup != null) {
            id = R.id.iv_img;
            ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_img);
            if (ivImg != null) {
                id = R.id.try_again;
                TextView tryAgain = (TextView) ViewBindings.findChildViewById(rootView, R.id.try_again);
                if (tryAgain != null) {
                    return new CommonNetErrorViewBinding((LinearLayout) rootView, goToSetup, ivImg, tryAgain);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
