/*
 * Holds one app-wide, Compose-observable flag for the bottom bar's auto-hide, so composables that
 * read it through the getter recompose whenever it changes.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Флаг, временно отменяющий автоскрытие нижней панели.
 *
 * false = автоскрытие разрешено, true = автоскрытие отменено.
 */
object NavBarAutoHide {
    private var dismissed by mutableStateOf(false)

    /**
     * @return true, если автоскрытие отменено, иначе false.
     */
    fun getAutoHideDismissed(): Boolean = dismissed

    /**
     * Задаёт флаг: true отменяет автоскрытие, false снова его разрешает.
     */
    fun setAutoHideDismissed(value: Boolean) {
        dismissed = value
    }

    /**
     * Сбрасывает флаг, снова разрешая автоскрытие.
     */
    fun clearAutoHideDismissed() {
        // The guard skips writing when the flag is already false.
        if (dismissed) {
            dismissed = false
        }
    }
}
