/*
 * Binds the body-part choice dialog layout to a holder of twelve views: an image view and a text
 * view each for body, head, left arm, left leg, right arm and right leg. inflate builds the tree
 * from choose_body_part_dialog and passes its root to bind. bind resolves each view by id and
 * constructs the holder only once every lookup has succeeded. A missing view ends binding with a
 * NullPointerException carrying its resource name, and the LinearLayout root is kept for getRoot.
 */
package com.melvatec.minecraft.Squidskins.databinding;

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

import com.melvatec.minecraft.Squidskins.R;

public final class ChooseBodyPartDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBody;

  @NonNull
  public final ImageView imageViewHead;

  @NonNull
  public final ImageView imageViewLeftArm;

  @NonNull
  public final ImageView imageViewLeftLeg;

  @NonNull
  public final ImageView imageViewRightArm;

  @NonNull
  public final ImageView imageViewRightLeg;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewHead;

  @NonNull
  public final TextView textViewLeftArm;

  @NonNull
  public final TextView textViewLeftLeg;

  @NonNull
  public final TextView textViewRightArm;

  @NonNull
  public final TextView textViewRightLeg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ChooseBodyPartDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBody, @NonNull ImageView imageViewHead,
      @NonNull ImageView imageViewLeftArm, @NonNull ImageView imageViewLeftLeg,
      @NonNull ImageView imageViewRightArm, @NonNull ImageView imageViewRightLeg,
      @NonNull TextView textViewBody, @NonNull TextView textViewHead,
      @NonNull TextView textViewLeftArm, @NonNull TextView textViewLeftLeg,
      @NonNull TextView textViewRightArm, @NonNull TextView textViewRightLeg) {
    this.rootView = rootView;
    this.imageViewBody = imageViewBody;
    this.imageViewHead = imageViewHead;
    this.imageViewLeftArm = imageViewLeftArm;
    this.imageViewLeftLeg = imageViewLeftLeg;
    this.imageViewRightArm = imageViewRightArm;
    this.imageViewRightLeg = imageViewRightLeg;
    this.textViewBody = textViewBody;
    this.textViewHead = textViewHead;
    this.textViewLeftArm = textViewLeftArm;
    this.textViewLeftLeg = textViewLeftLeg;
    this.textViewRightArm = textViewRightArm;
    this.textViewRightLeg = textViewRightLeg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseBodyPartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseBodyPartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.choose_body_part_dialog, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseBodyPartDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Image views are searched before text views; the first null result breaks out with id set
      // to that view's id, and none of the remaining lookups run.
      id = R.id.imageViewBody;
      ImageView imageViewBody = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBody == null) {
        break missingId;
      }

      id = R.id.imageViewHead;
      ImageView imageViewHead = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHead == null) {
        break missingId;
      }

      id = R.id.imageViewLeftArm;
      ImageView imageViewLeftArm = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeftArm == null) {
        break missingId;
      }

      id = R.id.imageViewLeftLeg;
      ImageView imageViewLeftLeg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeftLeg == null) {
        break missingId;
      }

      id = R.id.imageViewRightArm;
      ImageView imageViewRightArm = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRightArm == null) {
        break missingId;
      }

      id = R.id.imageViewRightLeg;
      ImageView imageViewRightLeg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRightLeg == null) {
        break missingId;
      }

      // From here the six text views follow in the same part order, so a layout missing both
      // imageViewHead and textViewHead reports only imageViewHead.
      id = R.id.textViewBody;
      TextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.textViewHead;
      TextView textViewHead = ViewBindings.findChildViewById(rootView, id);
      if (textViewHead == null) {
        break missingId;
      }

      id = R.id.textViewLeftArm;
      TextView textViewLeftArm = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeftArm == null) {
        break missingId;
      }

      id = R.id.textViewLeftLeg;
      TextView textViewLeftLeg = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeftLeg == null) {
        break missingId;
      }

      id = R.id.textViewRightArm;
      TextView textViewRightArm = ViewBindings.findChildViewById(rootView, id);
      if (textViewRightArm == null) {
        break missingId;
      }

      id = R.id.textViewRightLeg;
      TextView textViewRightLeg = ViewBindings.findChildViewById(rootView, id);
      if (textViewRightLeg == null) {
        break missingId;
      }

      // All twelve view arguments share just two types, so swapping two of them in this call or in
      // the constructor would still compile; the order must match the constructor's parameter
      // list.
      return new ChooseBodyPartDialogBinding((LinearLayout) rootView, imageViewBody, imageViewHead,
          imageViewLeftArm, imageViewLeftLeg, imageViewRightArm, imageViewRightLeg, textViewBody,
          textViewHead, textViewLeftArm, textViewLeftLeg, textViewRightArm, textViewRightLeg);
    }
    // getResourceName yields the full package:type/entry name for id, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
