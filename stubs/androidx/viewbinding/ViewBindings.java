/*
 * Small replacement for androidx.viewbinding.ViewBindings, which is not served to this build.
 * Written from its callers, the bind methods in databinding/.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Lookups for the binding classes.
 */
public final class ViewBindings {

  private ViewBindings() {
  }

  /**
   * The first view with id found under one of rootView's direct children (a child itself
   * included); rootView itself is not matched. Null when rootView is no ViewGroup or nothing has
   * the id.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    return null;
  }
}
