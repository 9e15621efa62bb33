/*
 * Registers FavoriteViewModel with Hilt through two Dagger modules. BindsModule adds the injected
 * instance to a ViewModel map under its class-name key. KeyModule contributes the same string to a
 * set of keys.
 */
package com.melvatec.minecraft.SquidSkins.ui.favorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.melvatec.minecraft.SquidSkins.ui.favorite.FavoriteViewModel")
    public abstract ViewModel binds(FavoriteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, since both name the same view model entry.
      return "com.melvatec.minecraft.SquidSkins.ui.favorite.FavoriteViewModel";
    }
  }
}
