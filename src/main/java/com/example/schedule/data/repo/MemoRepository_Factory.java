/*
 * Dagger Factory binding for MemoRepository; get() is called when it is injected.
 */
package com.example.schedule.data.repo;

import dagger.internal.Factory;

public final class MemoRepository_Factory implements Factory<MemoRepository> {
  @Override
  public MemoRepository get() {
    throw new NullPointerException();
  }
}
