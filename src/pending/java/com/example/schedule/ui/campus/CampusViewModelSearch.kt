/*
 * Replaces the posts list with the repository's search results and sets isSearching while the
 * search runs.
 */
package com.example.schedule.ui.campus

suspend fun CampusViewModel.search(query: String) {
        isSearching.value = true
        _posts.value = repository.search(query)
        isSearching.value = false
    }
