/*
 * Creates ColorPickerViewModel objects for Dagger: get reads the Application from the provider and
 * passes it to newInstance. Each call therefore builds a new view model; any caching happens
 * outside this class.
 */
package com.melvatec.minecraft.SquidSkins.ui.edit;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorPickerViewModel_Factory implements Factory<ColorPickerViewModel> {
  private final Provider<Application> applicationProvider;

  public ColorPickerViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ColorPickerViewModel get() {
    // The provider is queried on each call, not at construction, so the Application is resolved
    // only when a view model is actually needed.
    return newInstance(applicationProvider.get());
  }

  public static ColorPickerViewModel_Factory create(Provider<Application> applicationProvider) {
    return new ColorPickerViewModel_Factory(applicationProvider);
  }

  public static ColorPickerViewModel newInstance(Application application) {
    return new ColorPickerViewModel(application);
  }
}
