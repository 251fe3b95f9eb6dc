/*
 * Implements Dagger's Factory interface for ScoreViewModel, the interface Dagger uses to supply
 * instances on request.
 */
package com.example.schedule.ui.score;

import dagger.internal.Factory;

public final class ScoreViewModel_Factory implements Factory<ScoreViewModel> {
  @Override
  public ScoreViewModel get() {
    throw null;
  }
}
