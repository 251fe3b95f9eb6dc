package com.example.schedule.ui.home.style

/**
 * Bundles the callbacks the home-style layouts invoke. Only onOpenCourse takes an argument: the id
 * of the course that was tapped.
 */
class HomeStyleActions(
    val onPickDate: Function0<Unit>,
    val onGotoToday: Function0<Unit>,
    val onEditQuote: Function0<Unit>,
    val onRefreshQuote: Function0<Unit>,
    val onEditCountdown: Function0<Unit>,
    val onOpenCourse: Function1<Long, Unit>,
    val onOpenSettings: Function0<Unit>,
)
