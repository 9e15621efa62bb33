/*
 * Creates EditViewModel objects for Dagger: get takes the Application from the provider and
 * forwards it to newInstance. Every call constructs a new view model.
 */
package com.melvatec.minecraft.SquidSkins.ui.edit;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditViewModel_Factory implements Factory<EditViewModel> {
  private final Provider<Application> applicationProvider;

  public EditViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EditViewModel get() {
    // Reading the provider here rather than in the constructor defers resolving the Application
    // until a view model is requested.
    return newInstance(applicationProvider.get());
  }

  public static EditViewModel_Factory create(Provider<Application> applicationProvider) {
    return new EditViewModel_Factory(applicationProvider);
  }

  public static EditViewModel newInstance(Application application) {
    return new EditViewModel(application);
  }
}
