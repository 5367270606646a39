/*
 * Wraps the layout_discount_item tree and keeps typed references to its six TextViews; its
 * RelativeLayout root also serves as the layout field. inflate builds the tree and hands it to
 * bind. bind casts the root, finds each TextView in order, and either returns a complete binding
 * or throws for the first missing ID. No field of a returned instance is null, and layout and
 * getRoot() hand back the same object.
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

public final class LayoutDiscountItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView and as the value getRoot() returns.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView mark;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView unitText;

    private LayoutDiscountItemBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RelativeLayout layout, @NonNull TextView mark,
                                      @NonNull TextView money, @NonNull TextView name,
                                      @NonNull TextView stateText, @NonNull TextView time,
                                      @NonNull TextView unitText) {
        this.rootView = rootView;
        this.layout = layout;
        this.mark = mark;
        this.money = money;
        this.name = name;
        this.stateText = stateText;
        this.time = time;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the new tree is left detached, and no parent layout params are
        // resolved for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching is done by the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_discount_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDiscountItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup and is never null-checked. A root that is not a
            // RelativeLayout throws ClassCastException here, before any child is examined, so no
            // missing-view message is produced.
            RelativeLayout layout = (RelativeLayout) rootView;

            // This is the first assignment of id, so the error path below can only be reached
            // after at least one lookup has set it.
            id = R.id.mark;
            TextView mark = ViewBindings.findChildViewById(rootView, id);
            if (mark == null) {
                break missingId;
            }

            id = R.id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.state_text;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field. The earlier cast has already
            // succeeded, so this one cannot fail.
            return new LayoutDiscountItemBinding((RelativeLayout) rootView, layout, mark, money, name,
                    stateText, time, unitText);
        }
        // If mark, money and name exist but state_text does not, the message ends with
        // id/state_text, and time and unit_text are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
