/*
 * Registers ColorPickerViewModel with Hilt through two Dagger modules. BindsModule adds the
 * injected instance to a map of ViewModel bindings keyed by its class name. KeyModule contributes
 * that same name to a set of keys.
 */
package com.melvatec.minecraft.SquidSkins.ui.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ColorPickerViewModel_HiltModules {
  private ColorPickerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.melvatec.minecraft.SquidSkins.ui.edit.ColorPickerViewModel")
    public abstract ViewModel binds(ColorPickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, since the set entry and the map key have to
      // name the same view model.
      return "com.melvatec.minecraft.SquidSkins.ui.edit.ColorPickerViewModel";
    }
  }
}
