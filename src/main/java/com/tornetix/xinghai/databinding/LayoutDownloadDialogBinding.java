/*
 * Wraps the layout_download_dialog tree, a LinearLayout root holding one FlikerProgressBar from
 * the app's view package, and exposes that bar as progress. Both inflate overloads funnel into
 * bind, so a binding exists only when the progress view was found.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.view.FlikerProgressBar;

public final class LayoutDownloadDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlikerProgressBar progress;

    private LayoutDownloadDialogBinding(@NonNull LinearLayout rootView,
                                        @NonNull FlikerProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the new tree is left detached, and no parent layout params are
        // resolved for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching is left to the addView below,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_download_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDownloadDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            // With a single lookup, any failure reports id/progress. A view under that ID that is
            // not a FlikerProgressBar throws ClassCastException instead.
            id = R.id.progress;
            FlikerProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // A root other than a LinearLayout throws ClassCastException here, after the lookup
            // has succeeded.
            return new LayoutDownloadDialogBinding((LinearLayout) rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
