/*
 * Declares the single entry point Hilt uses to inject dependencies into a DetailsActivity.
 */
package com.melvatec.minecraft.SquidSkins.ui.details;

public interface DetailsActivity_GeneratedInjector {
  void injectDetailsActivity(DetailsActivity detailsActivity);
}
