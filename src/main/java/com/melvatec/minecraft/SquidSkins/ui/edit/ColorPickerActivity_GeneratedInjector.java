/*
 * Declares the single entry point Hilt uses to inject dependencies into a ColorPickerActivity.
 */
package com.melvatec.minecraft.SquidSkins.ui.edit;

public interface ColorPickerActivity_GeneratedInjector {
  void injectColorPickerActivity(ColorPickerActivity colorPickerActivity);
}
