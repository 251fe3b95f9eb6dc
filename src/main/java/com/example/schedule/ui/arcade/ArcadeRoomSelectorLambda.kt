/*
 * Key and option selectors for lazy lists and navigation. Kinds 0 and 1 return their Long argument
 * unchanged. Kind 2 sets b on a NavOptionsBuilder and returns Unit. Any other kind returns an
 * ArcadeRoom's roomId.
 */
package com.example.schedule.ui.arcade

/**
 * Item keys and navigation options, selected by [kind].
 */
internal class ArcadeRoomSelectorLambda(
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
            p1 as Long
            }
            1 -> {
            p1 as Long
            }
            2 -> {
            (p1 as androidx.navigation.NavOptionsBuilder).launchSingleTop = true
            Unit
            }
            else -> {
            (p1 as ArcadeRoom).roomId
            }
        }
    }
}
