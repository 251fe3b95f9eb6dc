/*
 * Saves a session snapshot through the repository on the IO dispatcher, in a coroutine bound to
 * the view model's scope.
 */
package com.example.schedule.ui.anchor

import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Failures while saving are swallowed.
fun TwPracticeViewModel.persist(snapshot: TwSnapshot) {
    viewModelScope.launch(Dispatchers.IO) { runCatching { repo.saveSession(snapshot) } }
}
