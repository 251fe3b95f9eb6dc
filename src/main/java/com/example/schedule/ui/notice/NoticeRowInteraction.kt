/*
 * Serves two list-row callbacks behind one two-argument function, picked by caseIndex. Case 0
 * treats target as a FloatRef that adds up drag deltas; case 1 treats it as a NavController and
 * opens a notice's detail screen.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.navigation.Screen

class NoticeRowInteraction(
    val caseIndex: Int,
    val target: Any?
) : Function2<Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (caseIndex) {
            0 -> invoke((arg1 as androidx.compose.ui.input.pointer.PointerInputChange), (arg2 as Float))
            else -> invoke2((arg1 as NoticeListItem), (arg2 as String))
        }
    }
    private fun invoke(change: androidx.compose.ui.input.pointer.PointerInputChange, dx: Float) {
        // Consuming the change marks it as handled for other pointer handlers before dx is added
        // to the shared total.
        change.consume()
        (target as kotlin.jvm.internal.Ref.FloatRef).element += dx
    }
    private fun invoke2(item: NoticeListItem, label: String) {
        // Light haptic feedback comes before navigating to the route built from the item's url and
        // the label.
        com.example.schedule.util.Haptics.tapLight()
        (target as androidx.navigation.NavController).navigate(
            Screen.noticeDetailRoute(item.url, label),
            NavigateSingleTopOptions
        )
    }
}
