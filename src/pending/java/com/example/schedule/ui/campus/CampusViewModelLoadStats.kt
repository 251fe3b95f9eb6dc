/*
 * Stores the repository's myStats result for targetId in triple, replacing any earlier value.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.loadStats(targetId: String) {
    triple.value = repository.myStats(targetId)
}
