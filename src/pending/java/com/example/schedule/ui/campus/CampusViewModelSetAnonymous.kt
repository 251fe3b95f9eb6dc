/*
 * Stores the anonymous flag through the settings repository.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.setAnonymous(value: Boolean) {
        settingsRepository.setAnonymous(value)
    }
