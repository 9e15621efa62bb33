/*
 * Binds the overlay choice dialog layout, which holds image and text views named for body and
 * overlay. inflate builds choose_overlay_dialog and passes its root to bind, which requires all
 * four views and throws a NullPointerException naming the first one it cannot find.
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

public final class ChooseOverlayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBody;

  @NonNull
  public final ImageView imageViewOverlay;

  @NonNull
  public final TextView textViewBody;

  @NonNull
  public final TextView textViewOverlay;

  private ChooseOverlayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBody, @NonNull ImageView imageViewOverlay,
      @NonNull TextView textViewBody, @NonNull TextView textViewOverlay) {
    this.rootView = rootView;
    this.imageViewBody = imageViewBody;
    this.imageViewOverlay = imageViewOverlay;
    this.textViewBody = textViewBody;
    this.textViewOverlay = textViewOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseOverlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseOverlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; attaching, when requested, is done
    // afterwards with addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.choose_overlay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseOverlayDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Searched in the order image body, image overlay, text body, text overlay; id tracks the
      // current search, so a break leaves it on the missing view.
      id = R.id.imageViewBody;
      ImageView imageViewBody = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBody == null) {
        break missingId;
      }

      id = R.id.imageViewOverlay;
      ImageView imageViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverlay == null) {
        break missingId;
      }

      id = R.id.textViewBody;
      TextView textViewBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewBody == null) {
        break missingId;
      }

      id = R.id.textViewOverlay;
      TextView textViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverlay == null) {
        break missingId;
      }

      // Only reached after all four lookups returned views; the root must be a LinearLayout or the
      // cast throws.
      return new ChooseOverlayDialogBinding((LinearLayout) rootView, imageViewBody,
          imageViewOverlay, textViewBody, textViewOverlay);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
