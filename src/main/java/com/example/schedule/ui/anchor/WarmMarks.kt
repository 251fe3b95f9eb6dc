/*
 * Loads the repository's marks map into the view model's cache in the background.
 */
package com.example.schedule.ui.anchor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun TwPracticeViewModel.warmMarks() {
    viewModelScope.launch(Dispatchers.IO) { marks = repo.marksMap() }
}
