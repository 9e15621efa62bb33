/*
 * Declares the single entry point Hilt uses to inject dependencies into an EditActivity.
 */
package com.melvatec.minecraft.SquidSkins.ui.edit;

public interface EditActivity_GeneratedInjector {
  void injectEditActivity(EditActivity editActivity);
}
