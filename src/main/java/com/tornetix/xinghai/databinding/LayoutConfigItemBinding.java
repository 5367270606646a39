/*
 * Inflates or wraps the layout_config_item view tree and keeps typed references to its
 * RelativeLayout root and three TextViews, so callers skip repeated ID lookups. Both inflate
 * overloads end in bind, and bind alone calls the private constructor, so every returned binding
 * has all four views non-null. The root doubles as configLayout, so that field and getRoot() hand
 * back the same object.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class LayoutConfigItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final RelativeLayout configLayout;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final TextView unit;

    private LayoutConfigItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView coinText,
                                    @NonNull RelativeLayout configLayout, @NonNull TextView moneyText,
                                    @NonNull TextView unit) {
        this.rootView = rootView;
        this.coinText = coinText;
        this.configLayout = configLayout;
        this.moneyText = moneyText;
        this.unit = unit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the new tree is left detached, and no parent layout params are
        // resolved for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConfigItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params for the root.
        // Attaching is always left to the explicit addView below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_config_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConfigItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.coin_text;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            // The root itself is used because findChildViewById searches only below the root. The
            // cast throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout configLayout = (RelativeLayout) rootView;

            id = R.id.money_text;
            TextView moneyText = ViewBindings.findChildViewById(rootView, id);
            if (moneyText == null) {
                break missingId;
            }

            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            return new LayoutConfigItemBinding((RelativeLayout) rootView, coinText, configLayout,
                    moneyText, unit);
        }
        // id still holds the last ID tried, so the message names the first missing view; a tree
        // lacking money_text reports id/money_text, and unit is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
