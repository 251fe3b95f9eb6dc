/*
 * Dagger Factory type for TwArticlesViewModel. It has no fields or dependencies, only the get
 * method that the interface requires.
 */
package com.example.schedule.ui.anchor;

import dagger.internal.Factory;

public final class TwArticlesViewModel_Factory implements Factory<TwArticlesViewModel> {
  @Override
  public final TwArticlesViewModel get() {
    throw null;
  }
}
