/*
 * Binds the dialog layout whose six sides, back, bottom, front, left, right and top, each have an
 * image view plus a text view. inflate creates the tree from choose_body_part_side_dialog and
 * hands the root to bind. bind finds all twelve children by id and builds the holder only after
 * every lookup succeeds; otherwise it throws a NullPointerException naming the absent id. The
 * holder keeps the LinearLayout root for getRoot and exposes each child as a public final field.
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

public final class ChooseBodyPartSideDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBottom;

  @NonNull
  public final ImageView imageViewFront;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewRight;

  @NonNull
  public final ImageView imageViewTop;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewBottom;

  @NonNull
  public final TextView textViewFront;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView textViewTop;

  /**
   * Reached only from bind, so every argument has already passed a null check.
   */
  private ChooseBodyPartSideDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewBottom,
      @NonNull ImageView imageViewFront, @NonNull ImageView imageViewLeft,
      @NonNull ImageView imageViewRight, @NonNull ImageView imageViewTop,
      @NonNull TextView textViewBack, @NonNull TextView textViewBottom,
      @NonNull TextView textViewFront, @NonNull TextView textViewLeft,
      @NonNull TextView textViewRight, @NonNull TextView textViewTop) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewBottom = imageViewBottom;
    this.imageViewFront = imageViewFront;
    this.imageViewLeft = imageViewLeft;
    this.imageViewRight = imageViewRight;
    this.imageViewTop = imageViewTop;
    this.textViewBack = textViewBack;
    this.textViewBottom = textViewBottom;
    this.textViewFront = textViewFront;
    this.textViewLeft = textViewLeft;
    this.textViewRight = textViewRight;
    this.textViewTop = textViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseBodyPartSideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that is valid
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseBodyPartSideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate's return value equal to the layout root, which bind needs; the
    // parent, when given, only supplies layout parameters before the optional addView below.
    View root = inflater.inflate(R.layout.choose_body_part_side_dialog, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent true needs a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseBodyPartSideDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order, all image views and then all text views, each alphabetical
      // by side; id is written before each search, so after a break it names the first missing
      // view.
      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBottom;
      ImageView imageViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBottom == null) {
        break missingId;
      }

      id = R.id.imageViewFront;
      ImageView imageViewFront = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFront == null) {
        break missingId;
      }

      id = R.id.imageViewLeft;
      ImageView imageViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.imageViewRight;
      ImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.imageViewTop;
      ImageView imageViewTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop == null) {
        break missingId;
      }

      // Example: if only textViewBack and textViewTop are absent, binding stops here with id equal
      // to R.id.textViewBack, and textViewTop is never looked up.
      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewBottom;
      TextView textViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottom == null) {
        break missingId;
      }

      id = R.id.textViewFront;
      TextView textViewFront = ViewBindings.findChildViewById(rootView, id);
      if (textViewFront == null) {
        break missingId;
      }

      id = R.id.textViewLeft;
      TextView textViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = R.id.textViewRight;
      TextView textViewRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewRight == null) {
        break missingId;
      }

      id = R.id.textViewTop;
      TextView textViewTop = ViewBindings.findChildViewById(rootView, id);
      if (textViewTop == null) {
        break missingId;
      }

      // Twelve views of only two types follow the root, so the argument order must be kept in step
      // with the constructor; a swap would compile and bind the wrong view.
      return new ChooseBodyPartSideDialogBinding((LinearLayout) rootView, imageViewBack,
          imageViewBottom, imageViewFront, imageViewLeft, imageViewRight, imageViewTop,
          textViewBack, textViewBottom, textViewFront, textViewLeft, textViewRight, textViewTop);
    }
    // Turns id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
