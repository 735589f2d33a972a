/*
 * Binds app_video_view into a parent supplied by the caller instead of a root of its own: the
 * layout's views are added straight into the parent, and the parent then becomes rootView. The
 * only required child is the PlayerView found under it.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class AppVideoViewBinding implements ViewBinding {
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final View rootView;

    public AppVideoViewBinding(@NonNull View rootView, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppVideoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the inflated content lands inside it and
        // no separate root is kept.
        inflater.inflate(R.layout.app_video_view, parent);
        return bind(parent);
    }

    @NonNull
    public static AppVideoViewBinding bind(@NonNull View rootView) {
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
        if (playerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.player_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Unlike the other bindings, rootView is not cast, so any View type is accepted as root.
        return new AppVideoViewBinding(rootView, playerView);
    }
}
