/*
 * Sets refreshing while the repository reloads and keeps it true for 300 ms after the reload
 * returns.
 */
package com.example.schedule.ui.campus

import kotlinx.coroutines.delay

suspend fun CampusViewModel.refresh() {
        refreshing.value = true
        repository.refresh()
        delay(300)
        refreshing.value = false
    }
