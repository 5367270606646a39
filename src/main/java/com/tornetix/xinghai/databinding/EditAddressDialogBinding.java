/*
 * Binds the address editing dialog: inflate builds R.layout.edit_address_dialog, and bind locates
 * nine child views by id (three EditTexts, two TextViews, a CheckBox and three Spinners), then
 * keeps them with the LinearLayout root. A missing view aborts binding with a NullPointerException
 * naming that view's resource, so a partially filled binding is never returned.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

public final class EditAddressDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText areaEdit;

  public final TextView falseTv;

  public final CheckBox isDefault;

  public final Spinner spinner1;

  public final Spinner spinner2;

  public final Spinner spinner3;

  public final EditText telEdit;

  public final TextView trueTv;

  public final EditText usernameEdit;

  /**
   * Only assigns fields; the parameter order mirrors the order of the lookups in bind.
   */
  private EditAddressDialogBinding(LinearLayout rootView, EditText areaEdit, TextView falseTv,
      CheckBox isDefault, Spinner spinner1, Spinner spinner2, Spinner spinner3, EditText telEdit,
      TextView trueTv, EditText usernameEdit) {
    this.rootView = rootView;
    this.areaEdit = areaEdit;
    this.falseTv = falseTv;
    this.isDefault = isDefault;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.telEdit = telEdit;
    this.trueTv = trueTv;
    this.usernameEdit = usernameEdit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EditAddressDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static EditAddressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_address_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditAddressDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.areaEdit;
      EditText areaEdit = ViewBindings.findChildViewById(rootView, id);
      if (areaEdit == null) {
        break missingId;
      }

      id = R.id.falseTv;
      TextView falseTv = ViewBindings.findChildViewById(rootView, id);
      if (falseTv == null) {
        break missingId;
      }

      // Each miss breaks out immediately, so a layout lacking both is_default and spinner1 reports
      // is_default, the earlier one.
      id = R.id.is_default;
      CheckBox isDefault = ViewBindings.findChildViewById(rootView, id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      // The three Spinners are bound as separate required fields; each must exist under its own
      // id.
      id = R.id.spinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.telEdit;
      EditText telEdit = ViewBindings.findChildViewById(rootView, id);
      if (telEdit == null) {
        break missingId;
      }

      id = R.id.trueTv;
      TextView trueTv = ViewBindings.findChildViewById(rootView, id);
      if (trueTv == null) {
        break missingId;
      }

      id = R.id.usernameEdit;
      EditText usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      // Reached only when all nine views resolved; rootView must be a LinearLayout for the cast to
      // succeed.
      return new EditAddressDialogBinding((LinearLayout) rootView, areaEdit, falseTv, isDefault,
          spinner1, spinner2, spinner3, telEdit, trueTv, usernameEdit);
    }
    // Only the labeled break paths reach here, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
