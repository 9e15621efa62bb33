/*
 * Exposes KeyModule's key string as a Dagger Factory. create always hands back one shared
 * instance, and get and provide return the string after checking it is non-null.
 */
package com.melvatec.minecraft.SquidSkins.ui.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColorPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ColorPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ColorPickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building the singleton until create first runs, and class
   * initialization guarantees it is built only once.
   */
  private static final class InstanceHolder {
    private static final ColorPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ColorPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
