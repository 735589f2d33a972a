/*
 * Binds dialog_ask_for_permission: a FrameLayout root with five required children, a plain View
 * and four TextViews. bind resolves them by ID in a fixed order, so a returned binding has every
 * field set, and otherwise it throws naming the first missing ID. The inflate overloads only
 * create the view and hand it to bind.
 */
package com.prilaria.pdf.filereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilaria.pdf.filereader.R;

public final class DialogAskForPermissionBinding implements ViewBinding {
    /**
     * A plain View taken without a cast, so any widget type with the line ID satisfies the lookup.
     */
    @NonNull
    public final View line;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvExpiration;
    @NonNull
    public final TextView tvExpirationDesc;

    /**
     * Four TextView parameters in a row: bind must keep this order, because a swap would compile
     * and cross the text fields.
     */
    public DialogAskForPermissionBinding(@NonNull FrameLayout rootView, @NonNull View line, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvExpiration, @NonNull TextView tvExpirationDesc) {
        this.rootView = rootView;
        this.line = line;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvExpiration = tvExpiration;
        this.tvExpirationDesc = tvExpirationDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogAskForPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAskForPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the binding root is this FrameLayout and not the parent; the parent
        // only shapes layout params.
        View root = inflater.inflate(R.layout.dialog_ask_for_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAskForPermissionBinding bind(@NonNull View rootView) {
        // Each step reassigns id before searching, so the throw below names the exact view that
        // failed. For example, with line, tv_cancel and tv_confirm found but tv_expiration
        // missing, id is R.id.tv_expiration when the nested ifs fall through.
        int id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, R.id.line);
        if (line != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
                if (tvConfirm != null) {
                    id = R.id.tv_expiration;
                    TextView tvExpiration = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_expiration);
                    if (tvExpiration != null) {
                        id = R.id.tv_expiration_desc;
                        TextView tvExpirationDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_expiration_desc);
                        if (tvExpirationDesc != null) {
                            return new DialogAskForPermissionBinding((FrameLayout) rootView, line, tvCancel, tvConfirm, tvExpiration, tvExpirationDesc);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName expands the id to package:type/entry
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
