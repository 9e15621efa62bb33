/*
 * Builds a typed holder for the edit-model layout. inflate creates the view tree and hands its
 * root to bind, which looks up eight required child views by id and stores them in final fields.
 * Callers then reach the draw, erase, person and color buttons, the PixelGridView and the
 * Skin3DView through these fields. Any missing view stops binding with a NullPointerException
 * naming that id, so a binding that exists holds all of its views.
 */
package com.melvatec.minecraft.Squidskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvatec.minecraft.Squidskins.R;
import com.melvatec.minecraft.Squidskins.render3d.PixelGridView;
import com.melvatec.minecraft.Squidskins.render3d.Skin3DView;

public final class ActivityEditModelBinding implements ViewBinding {
  /**
   * The layout's top view itself, exposed only through getRoot; bind casts it to LinearLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionHolder;

  @NonNull
  public final ImageButton buttonDraw;

  @NonNull
  public final ImageButton buttonErase;

  @NonNull
  public final ImageButton buttonPerson;

  @NonNull
  public final ImageButton buttonPickColor;

  @NonNull
  public final PixelGridView editSkin;

  @NonNull
  public final FloatingActionButton pickColor;

  @NonNull
  public final Skin3DView skinGlSurfaceView;

  private ActivityEditModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionHolder, @NonNull ImageButton buttonDraw,
      @NonNull ImageButton buttonErase, @NonNull ImageButton buttonPerson,
      @NonNull ImageButton buttonPickColor, @NonNull PixelGridView editSkin,
      @NonNull FloatingActionButton pickColor, @NonNull Skin3DView skinGlSurfaceView) {
    this.rootView = rootView;
    this.actionHolder = actionHolder;
    this.buttonDraw = buttonDraw;
    this.buttonErase = buttonErase;
    this.buttonPerson = buttonPerson;
    this.buttonPickColor = buttonPickColor;
    this.editSkin = editSkin;
    this.pickColor = pickColor;
    this.skinGlSurfaceView = skinGlSurfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the attach flag must stay false, since the three-argument version would call
    // addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent and bind receives the view it expects; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_edit_model, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found; for example, if buttonErase is absent, id equals
    // R.id.buttonErase and the later lookups never run.
    missingId: {
      id = R.id.actionHolder;
      LinearLayout actionHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionHolder == null) {
        break missingId;
      }

      id = R.id.buttonDraw;
      ImageButton buttonDraw = ViewBindings.findChildViewById(rootView, id);
      if (buttonDraw == null) {
        break missingId;
      }

      id = R.id.buttonErase;
      ImageButton buttonErase = ViewBindings.findChildViewById(rootView, id);
      if (buttonErase == null) {
        break missingId;
      }

      id = R.id.buttonPerson;
      ImageButton buttonPerson = ViewBindings.findChildViewById(rootView, id);
      if (buttonPerson == null) {
        break missingId;
      }

      id = R.id.buttonPickColor;
      ImageButton buttonPickColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickColor == null) {
        break missingId;
      }

      id = R.id.editSkin;
      PixelGridView editSkin = ViewBindings.findChildViewById(rootView, id);
      if (editSkin == null) {
        break missingId;
      }

      id = R.id.pickColor;
      FloatingActionButton pickColor = ViewBindings.findChildViewById(rootView, id);
      if (pickColor == null) {
        break missingId;
      }

      id = R.id.skinGlSurfaceView;
      Skin3DView skinGlSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (skinGlSurfaceView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ActivityEditModelBinding((LinearLayout) rootView, actionHolder, buttonDraw,
          buttonErase, buttonPerson, buttonPickColor, editSkin, pickColor, skinGlSurfaceView);
    }
    // Turns the numeric id into its resource name so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
