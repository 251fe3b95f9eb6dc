/*
 * Effect body keeping the navigation bar's auto-hide dismissal in step with a scroll offset: a
 * nonzero offset marks it dismissed, and zero clears it.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableState
import com.example.schedule.navigation.NavBarAutoHide
import kotlinx.coroutines.CoroutineScope

internal class NoticeScreenNavBarEffect(private val offsetState: MutableState<Number>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // toInt truncates, so an offset of 0.4 counts as zero and clears the dismissal.
        if (offsetState.value.toInt() != 0) {
            if (!NavBarAutoHide.getAutoHideDismissed()) NavBarAutoHide.setAutoHideDismissed(true)
        } else {
            NavBarAutoHide.clearAutoHideDismissed()
        }
        return Unit
    }
}
