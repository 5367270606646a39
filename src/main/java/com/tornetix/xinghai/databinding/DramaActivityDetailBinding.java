/*
 * Binds the drama detail screen layout: inflate builds R.layout.drama_activity_detail and passes
 * the root to bind, which resolves fourteen views by id (the block_view LinearLayout, seven
 * Buttons, four EditTexts, the fl_container FrameLayout and the tv_info TextView) and stores them
 * with the FrameLayout root. The lookups run inside one labeled block, so any miss jumps to a
 * single error path, and the binding is built only once every view has been found.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class DramaActivityDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout blockView;

  public final Button btnGo;

  public final Button btnGoMsec;

  public final Button btnLeave;

  public final Button btnOpenDramaGallery;

  public final Button btnSetDramaSpeed;

  public final Button btnSetSingleSpeed;

  public final Button btnUnlock;

  public final EditText etDramaIndex;

  public final EditText etDramaMsec;

  public final EditText etDramaSpeed;

  public final EditText etSingleSpeed;

  public final FrameLayout flContainer;

  public final TextView tvInfo;

  /**
   * Private, so instances come only from bind, which has already made sure every argument is
   * non-null.
   */
  private DramaActivityDetailBinding(FrameLayout rootView, LinearLayout blockView, Button btnGo,
      Button btnGoMsec, Button btnLeave, Button btnOpenDramaGallery, Button btnSetDramaSpeed,
      Button btnSetSingleSpeed, Button btnUnlock, EditText etDramaIndex, EditText etDramaMsec,
      EditText etDramaSpeed, EditText etSingleSpeed, FrameLayout flContainer, TextView tvInfo) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.btnGo = btnGo;
    this.btnGoMsec = btnGoMsec;
    this.btnLeave = btnLeave;
    this.btnOpenDramaGallery = btnOpenDramaGallery;
    this.btnSetDramaSpeed = btnSetDramaSpeed;
    this.btnSetSingleSpeed = btnSetSingleSpeed;
    this.btnUnlock = btnUnlock;
    this.etDramaIndex = etDramaIndex;
    this.etDramaMsec = etDramaMsec;
    this.etDramaSpeed = etDramaSpeed;
    this.etSingleSpeed = etSingleSpeed;
    this.flContainer = flContainer;
    this.tvInfo = tvInfo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DramaActivityDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DramaActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation; whether the root is
    // attached depends solely on attachToParent.
    View root = inflater.inflate(R.layout.drama_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DramaActivityDetailBinding bind(View rootView) {
    // id always holds the id currently being searched, which is what lets the shared error path
    // name the failing view.
    int id;
    missingId: {
      id = R.id.block_view;
      LinearLayout blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so if both btn_go and tv_info
      // were absent only btn_go would be reported.
      id = R.id.btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_go_msec;
      Button btnGoMsec = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMsec == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btn_open_drama_gallery;
      Button btnOpenDramaGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDramaGallery == null) {
        break missingId;
      }

      id = R.id.btn_set_drama_speed;
      Button btnSetDramaSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDramaSpeed == null) {
        break missingId;
      }

      id = R.id.btn_set_single_speed;
      Button btnSetSingleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSetSingleSpeed == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      // The lookup is generic, so a view whose real type differs from the declared local type
      // surfaces as a ClassCastException at this assignment rather than as a missing view.
      id = R.id.et_drama_index;
      EditText etDramaIndex = ViewBindings.findChildViewById(rootView, id);
      if (etDramaIndex == null) {
        break missingId;
      }

      id = R.id.et_drama_msec;
      EditText etDramaMsec = ViewBindings.findChildViewById(rootView, id);
      if (etDramaMsec == null) {
        break missingId;
      }

      id = R.id.et_drama_speed;
      EditText etDramaSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etDramaSpeed == null) {
        break missingId;
      }

      id = R.id.et_single_speed;
      EditText etSingleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etSingleSpeed == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; casting rootView to FrameLayout throws
      // ClassCastException if the layout root is another type.
      return new DramaActivityDetailBinding((FrameLayout) rootView, blockView, btnGo, btnGoMsec,
          btnLeave, btnOpenDramaGallery, btnSetDramaSpeed, btnSetSingleSpeed, btnUnlock,
          etDramaIndex, etDramaMsec, etDramaSpeed, etSingleSpeed, flContainer, tvInfo);
    }
    // break lands here with id unchanged since its last assignment; getResourceName converts it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
