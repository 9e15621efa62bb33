/*
 * Declares the single entry point Hilt uses to inject dependencies into a FavoriteActivity.
 */
package com.melvatec.minecraft.SquidSkins.ui.favorite;

public interface FavoriteActivity_GeneratedInjector {
  void injectFavoriteActivity(FavoriteActivity favoriteActivity);
}
