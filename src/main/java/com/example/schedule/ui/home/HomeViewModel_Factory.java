/*
 * Dagger Factory declaring HomeViewModel as the type its get method produces.
 */
package com.example.schedule.ui.home;

import dagger.internal.Factory;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
    @Override
    public final HomeViewModel get() {
        throw null;
    }
}
