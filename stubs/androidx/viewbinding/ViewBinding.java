/*
 * Small replacement for androidx.viewbinding.ViewBinding, which is not served to this build.
 * Written from the binding classes in databinding/, the only implementers.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Typed views of one layout.
 */
public interface ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  View getRoot();
}
