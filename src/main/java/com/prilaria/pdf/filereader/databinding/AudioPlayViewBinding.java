/*
 * Binds the audio_play_view layout: a LinearLayout root with nine required children of mixed
 * widget types, among them a native ad view, a SeekBar and a ConstraintLayout Barrier. bind
 * resolves every child by ID in a fixed order and builds the binding only once all nine are found,
 * so every field on a returned binding is non-null. On the first miss it stops and throws, naming
 * that ID.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.ad.nativee.NativeAdNormalView;
import com.prilaria.pdf.filereader.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AudioPlayViewBinding implements ViewBinding {
    @NonNull
    public final NativeAdNormalView adView;
    /**
     * This is a ConstraintLayout helper rather than content, yet it is still required, so the
     * layout must declare it.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageButton exoPause;
    @NonNull
    public final ImageButton exoPlay;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ShapeableImageView ivPreview;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvName;
    /**
     * Typed as a plain View, and bind takes it without a cast, so any widget type with this ID
     * satisfies the lookup.
     */
    @NonNull
    public final View viewNavigationHolder;

    /**
     * The argument order here must match what bind passes; swapping two parameters of the same
     * type, such as exoPause and exoPlay, would compile but cross the two buttons.
     */
    public AudioPlayViewBinding(@NonNull LinearLayout rootView, @NonNull NativeAdNormalView adView, @NonNull Barrier barrier, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull ImageView ivClose, @NonNull ShapeableImageView ivPreview, @NonNull SeekBar seekBar, @NonNull TextView tvName, @NonNull View viewNavigationHolder) {
        this.rootView = rootView;
        this.adView = adView;
        this.barrier = barrier;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.ivClose = ivClose;
        this.ivPreview = ivPreview;
        this.seekBar = seekBar;
        this.tvName = tvName;
        this.viewNavigationHolder = viewNavigationHolder;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AudioPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioPlayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.audio_play_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioPlayViewBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so on any failure it names the first
        // missing view. Example: ad_view and barrier are found but exo_pause is absent; id was set
        // to R.id.exo_pause just before that lookup, the nested ifs fall through, and the message
        // names exo_pause.
        int id = R.id.ad_view;
        NativeAdNormalView adView = (NativeAdNormalView) ViewBindings.findChildViewById(rootView, R.id.ad_view);
        if (adView != null) {
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
            if (barrier != null) {
                id = R.id.exo_pause;
                ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_pause);
                if (exoPause != null) {
                    id = R.id.exo_play;
                    ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.exo_play);
                    if (exoPlay != null) {
                        id = R.id.iv_close;
                        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
                        if (ivClose != null) {
                            id = R.id.iv_preview;
                            ShapeableImageView ivPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.iv_preview);
                            if (ivPreview != null) {
                                id = R.id.seek_bar;
                                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.seek_bar);
                                if (seekBar != null) {
                                    id = R.id.tv_name;
                                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
                                    if (tvName != null) {
                                        id = R.id.view_navigation_holder;
                                        View viewNavigationHolder = ViewBindings.findChildViewById(rootView, R.id.view_navigation_holder);
                                        if (viewNavigationHolder != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // cast throws ClassCastException if the root is not a
                                            // LinearLayout.
                                            return new AudioPlayViewBinding((LinearLayout) rootView, adView, barrier, exoPause, exoPlay, ivClose, ivPreview, seekBar, tvName, viewNavigationHolder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failing branch falls through to here, and getResourceName turns the saved id into
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
