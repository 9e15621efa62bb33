/*
 * Creates DetailsViewModel objects for Dagger: get reads the Application from the provider and
 * hands it to newInstance. Each call therefore yields a fresh view model rather than a cached one.
 */
package com.melvatec.minecraft.SquidSkins.ui.details;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<Application> applicationProvider;

  public DetailsViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DetailsViewModel get() {
    // The provider is read here rather than in the constructor, so the Application is resolved
    // only when a view model is requested.
    return newInstance(applicationProvider.get());
  }

  public static DetailsViewModel_Factory create(Provider<Application> applicationProvider) {
    return new DetailsViewModel_Factory(applicationProvider);
  }

  public static DetailsViewModel newInstance(Application application) {
    return new DetailsViewModel(application);
  }
}
