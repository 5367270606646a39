/*
 * Wraps the layout_develop_team_item tree, a LinearLayout root with three TextViews and one
 * ImageView below it, and keeps typed references to them. Callers either inflate the layout
 * through one of the two inflate overloads or bind a tree they already have. Both paths end in
 * bind, which alone calls the private constructor, so a binding exists only when all four children
 * were found.
 */
package com.tornetix.xinghai.databinding;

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

import com.tornetix.xinghai.R;

public final class LayoutDevelopTeamItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView getMoney;

    @NonNull
    public final TextView registerTime;

    @NonNull
    public final ImageView userIcon;

    @NonNull
    public final TextView userName;

    private LayoutDevelopTeamItemBinding(@NonNull LinearLayout rootView, @NonNull TextView getMoney,
                                         @NonNull TextView registerTime, @NonNull ImageView userIcon,
                                         @NonNull TextView userName) {
        this.rootView = rootView;
        this.getMoney = getMoney;
        this.registerTime = registerTime;
        this.userIcon = userIcon;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDevelopTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the new tree is left detached, and no parent layout params are
        // resolved for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDevelopTeamItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here. Attaching happens in the addView
        // below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_develop_team_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDevelopTeamItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // The lookups run in this order, so when several views are missing only getMoney, the
            // first, is reported.
            id = R.id.getMoney;
            TextView getMoney = ViewBindings.findChildViewById(rootView, id);
            if (getMoney == null) {
                break missingId;
            }

            id = R.id.register_time;
            TextView registerTime = ViewBindings.findChildViewById(rootView, id);
            if (registerTime == null) {
                break missingId;
            }

            id = R.id.userIcon;
            // A view found under userIcon that is not an ImageView fails here with
            // ClassCastException instead of reaching the missing-view path.
            ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root other than a LinearLayout throws
            // ClassCastException after all four lookups have passed.
            return new LayoutDevelopTeamItemBinding((LinearLayout) rootView, getMoney, registerTime,
                    userIcon, userName);
        }
        // A tree lacking userIcon reports id/userIcon, since id was set just before the failing
        // lookup and userName was never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
