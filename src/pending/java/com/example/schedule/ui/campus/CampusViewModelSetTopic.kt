/*
 * Changes topic by asking the repository to load that topic's feed; no view model field is set
 * here.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusTopic

suspend fun CampusViewModel.setTopic(value: CampusTopic) {
        repository.loadFeed(value)
    }
