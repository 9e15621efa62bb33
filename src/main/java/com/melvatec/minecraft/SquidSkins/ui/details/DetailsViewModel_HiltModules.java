/*
 * Registers DetailsViewModel with Hilt through two Dagger modules. BindsModule adds the injected
 * instance to a map of ViewModel bindings under its class-name key. KeyModule adds the same string
 * to a set of keys.
 */
package com.melvatec.minecraft.SquidSkins.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailsViewModel_HiltModules {
  private DetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.melvatec.minecraft.SquidSkins.ui.details.DetailsViewModel")
    public abstract ViewModel binds(DetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey on binds above; otherwise the key set and the
      // ViewModel map would not refer to the same entry.
      return "com.melvatec.minecraft.SquidSkins.ui.details.DetailsViewModel";
    }
  }
}
