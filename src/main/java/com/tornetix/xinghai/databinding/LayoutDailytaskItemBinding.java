/*
 * Wraps the layout_dailytask_item tree, rooted at a LinearLayout, and keeps typed references to
 * its twelve named children: four TextViews, four LinearLayouts, a FrameLayout, an ImageView, a
 * ProgressBar and a plain View. Callers either inflate the layout through one of the two overloads
 * or bind a tree they already have; both paths end in bind, which alone calls the private
 * constructor. bind checks the children in a fixed order and stops at the first absent one, so a
 * caller never receives a partly filled binding.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class LayoutDailytaskItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final LinearLayout contentWrap;

    /**
     * Typed as plain View, so any widget carrying the divider ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView finishText;

    @NonNull
    public final FrameLayout iconWrap;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout rewardWrap;

    @NonNull
    public final LinearLayout stageLayout;

    @NonNull
    public final TextView taskDescr;

    @NonNull
    public final ImageView taskIcon;

    @NonNull
    public final TextView taskName;

    @NonNull
    public final ProgressBar taskProgress;

    /**
     * Private, so instances come only from bind, which has null-checked every argument first.
     */
    private LayoutDailytaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView coinText,
                                       @NonNull LinearLayout contentWrap, @NonNull View divider,
                                       @NonNull TextView finishText, @NonNull FrameLayout iconWrap,
                                       @NonNull LinearLayout progressLayout,
                                       @NonNull LinearLayout rewardWrap,
                                       @NonNull LinearLayout stageLayout, @NonNull TextView taskDescr,
                                       @NonNull ImageView taskIcon, @NonNull TextView taskName,
                                       @NonNull ProgressBar taskProgress) {
        this.rootView = rootView;
        this.coinText = coinText;
        this.contentWrap = contentWrap;
        this.divider = divider;
        this.finishText = finishText;
        this.iconWrap = iconWrap;
        this.progressLayout = progressLayout;
        this.rewardWrap = rewardWrap;
        this.stageLayout = stageLayout;
        this.taskDescr = taskDescr;
        this.taskIcon = taskIcon;
        this.taskName = taskName;
        this.taskProgress = taskProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDailytaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the new tree is left detached, and no parent layout params are
        // resolved for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDailytaskItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is done by the addView below.
        // Passing attachToParent true with a null parent therefore fails there with
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_dailytask_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDailytaskItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it,
        // skipping every later lookup and the constructor.
        missingId: {
            id = R.id.coin_text;
            // findChildViewById returns its result cast to the variable's type. A view found under
            // this ID but of another class fails here with ClassCastException instead of yielding
            // null.
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.content_wrap;
            LinearLayout contentWrap = ViewBindings.findChildViewById(rootView, id);
            if (contentWrap == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.finish_text;
            TextView finishText = ViewBindings.findChildViewById(rootView, id);
            if (finishText == null) {
                break missingId;
            }

            id = R.id.icon_wrap;
            FrameLayout iconWrap = ViewBindings.findChildViewById(rootView, id);
            if (iconWrap == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.reward_wrap;
            LinearLayout rewardWrap = ViewBindings.findChildViewById(rootView, id);
            if (rewardWrap == null) {
                break missingId;
            }

            id = R.id.stage_layout;
            LinearLayout stageLayout = ViewBindings.findChildViewById(rootView, id);
            if (stageLayout == null) {
                break missingId;
            }

            id = R.id.task_descr;
            TextView taskDescr = ViewBindings.findChildViewById(rootView, id);
            if (taskDescr == null) {
                break missingId;
            }

            id = R.id.task_icon;
            ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
            if (taskIcon == null) {
                break missingId;
            }

            id = R.id.task_name;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.task_progress;
            ProgressBar taskProgress = ViewBindings.findChildViewById(rootView, id);
            if (taskProgress == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a LinearLayout throws
            // ClassCastException only after all twelve lookups have succeeded.
            return new LayoutDailytaskItemBinding((LinearLayout) rootView, coinText, contentWrap,
                    divider, finishText, iconWrap, progressLayout, rewardWrap, stageLayout, taskDescr,
                    taskIcon, taskName, taskProgress);
        }
        // If the tree has coin_text, content_wrap and divider but no finish_text, id holds
        // finish_text's ID here and the message ends with id/finish_text. The eight later views
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
