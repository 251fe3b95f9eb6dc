package com.example.schedule.ui.notice

/**
 * A single shared callback that does nothing when invoked.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
