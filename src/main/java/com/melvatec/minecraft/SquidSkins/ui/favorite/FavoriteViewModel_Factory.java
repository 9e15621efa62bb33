/*
 * Creates FavoriteViewModel objects for Dagger: get pulls the Application from the provider and
 * passes it to newInstance. Each call therefore returns a newly built view model.
 */
package com.melvatec.minecraft.SquidSkins.ui.favorite;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<Application> applicationProvider;

  public FavoriteViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // The provider is read on each call rather than stored at construction, so the Application is
    // resolved only on demand.
    return newInstance(applicationProvider.get());
  }

  public static FavoriteViewModel_Factory create(Provider<Application> applicationProvider) {
    return new FavoriteViewModel_Factory(applicationProvider);
  }

  public static FavoriteViewModel newInstance(Application application) {
    return new FavoriteViewModel(application);
  }
}
