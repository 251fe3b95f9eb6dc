/*
 * Dagger Factory for ImportViewModel; its get method is the provider the dependency graph calls.
 */
package com.example.schedule.ui.imports;

import dagger.internal.Factory;

public final class ImportViewModel_Factory implements Factory<ImportViewModel> {
  @Override
  public ImportViewModel get() {
    throw null;
  }
}
