/*
 * Gives typed access to the views of the activity_get_package layout. inflate builds the layout
 * and hands it to bind. bind looks up each required child by id in a fixed order and returns a
 * binding only when every one is found; otherwise it throws with the resource name of the first id
 * that was missing. The root LinearLayout doubles as the main field, so main and getRoot return
 * the same view.
 */
package com.tornetix.xinghai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornetix.xinghai.R;

/**
 * Binds activity_get_package, the red-packet group chat. The root carries the id main.
 */
public final class ActivityGetPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView sendButton;

  private ActivityGetPackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView groupName, @NonNull LinearLayout main, @NonNull EditText messageInput,
      @NonNull RecyclerView messageList, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.groupName = groupName;
    this.main = main;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that parent only supplies layout params here, and
    // adding happens below under this method's control; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_get_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetPackageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at the view that was not found and breaks out of this labelled
    // block to the throw below; reaching the return means every view was found.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // There is no lookup for main: the root itself is used, so bind needs a LinearLayout root or
      // the cast throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new ActivityGetPackageBinding((LinearLayout) rootView, backImage, groupName, main,
          messageInput, messageList, sendButton);
    }
    // E.g. a layout without send_button reaches here with id R.id.send_button, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
