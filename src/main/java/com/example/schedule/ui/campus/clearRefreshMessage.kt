/*
 * Clears the view model's refresh message only while errorState holds a non-null value.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.State

fun clearRefreshMessage(viewModel: CampusViewModel, errorState: State<String?>) {
    if (errorState.value != null) viewModel.refreshMessage.value = null
}
