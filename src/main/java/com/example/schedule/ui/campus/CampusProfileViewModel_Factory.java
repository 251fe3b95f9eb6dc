/*
 * Dagger Factory type declared for CampusProfileViewModel, with get as its only member.
 */
package com.example.schedule.ui.campus;

import dagger.internal.Factory;

public final class CampusProfileViewModel_Factory implements Factory<CampusProfileViewModel> {

    @Override
    public final CampusProfileViewModel get() {
        throw null;
    }
}
