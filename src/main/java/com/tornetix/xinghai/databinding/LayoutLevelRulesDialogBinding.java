/*
 * Wraps the layout_level_rules_dialog tree, a LinearLayout root with two TextViews exposed as
 * closeText and content. Either inflate overload builds the tree and passes it to bind, which
 * finds both children in order and alone calls the private constructor. A returned binding
 * therefore always has both views.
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

public final class LayoutLevelRulesDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView content;

    private LayoutLevelRulesDialogBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView closeText, @NonNull TextView content) {
        this.rootView = rootView;
        this.closeText = closeText;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLevelRulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the new tree is left detached, and no parent layout params are
        // resolved for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLevelRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching is done by the addView below,
        // so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.layout_level_rules_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLevelRulesDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // close_text is checked first, so if both views are missing only id/close_text is
            // reported.
            id = R.id.close_text;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // have passed.
            return new LayoutLevelRulesDialogBinding((LinearLayout) rootView, closeText, content);
        }
        // A tree with close_text but no content reaches this line with id set to content's ID, so
        // the message ends with id/content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
