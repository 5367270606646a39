/*
 * Wraps the layout_key_word_item tree, a LinearLayout root with a single TextView child exposed as
 * nameText. Both inflate overloads pass the new tree to bind, which alone builds instances, so
 * nameText is never null in a returned binding.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class LayoutKeyWordItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    private LayoutKeyWordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKeyWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the new tree is left detached, and no parent layout params are
        // resolved for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKeyWordItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching is left to the addView below,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_key_word_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutKeyWordItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // As the only lookup, a failure always reports id/name_text. A view under that ID that
            // is not a TextView throws ClassCastException instead.
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the lookup
            // has succeeded.
            return new LayoutKeyWordItemBinding((LinearLayout) rootView, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
