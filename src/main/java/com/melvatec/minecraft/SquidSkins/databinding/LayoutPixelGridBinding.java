/*
 * Wraps the layout_pixel_grid layout so callers get its RelativeLayout root and its PixelGridView
 * child as typed fields instead of looking views up by ID. Both inflate overloads end in bind,
 * which searches the inflated root for the grid view. If the grid is found, bind builds the
 * holder; if not, it throws with the missing ID's resource name.
 */
package com.melvatec.minecraft.SquidSkins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvatec.editor.PixelGridView;
import com.melvatec.minecraft.Squidskins.R;

public final class LayoutPixelGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PixelGridView pixelGrid;

  private LayoutPixelGridBinding(@NonNull RelativeLayout rootView,
      @NonNull PixelGridView pixelGrid) {
    this.rootView = rootView;
    this.pixelGrid = pixelGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPixelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPixelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the parent only supplies layout params, and it is
    // added by hand afterwards; with attachToParent true a null parent makes addView fail.
    View root = inflater.inflate(R.layout.layout_pixel_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPixelGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below instead of
    // returning.
    missingId: {
      id = R.id.pixelGrid;
      PixelGridView pixelGrid = ViewBindings.findChildViewById(rootView, id);
      if (pixelGrid == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutPixelGridBinding((RelativeLayout) rootView, pixelGrid);
    }
    // Turns the numeric ID into its resource name, such as one ending in id/pixelGrid, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
