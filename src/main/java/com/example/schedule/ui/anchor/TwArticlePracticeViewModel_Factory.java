/*
 * Dagger Factory type for TwArticlePracticeViewModel. It has no fields or injected dependencies,
 * only the get method that the Factory interface requires.
 */
package com.example.schedule.ui.anchor;

import dagger.internal.Factory;

public final class TwArticlePracticeViewModel_Factory implements Factory<TwArticlePracticeViewModel> {
  @Override
  public final TwArticlePracticeViewModel get() {
    throw null;
  }
}
