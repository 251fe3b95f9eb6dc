/*
 * Dagger Factory type declared for CampusViewModel, exposing only get.
 */
package com.example.schedule.ui.campus;

import dagger.internal.Factory;

public final class CampusViewModel_Factory implements Factory<CampusViewModel> {

    @Override
    public final CampusViewModel get() {
        throw null;
    }
}
