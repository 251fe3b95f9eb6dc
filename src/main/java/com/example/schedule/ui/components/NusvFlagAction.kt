/*
 * Provides two helpers. dateDisplayLabel maps wheel indices to a month-and-day string through
 * dateFromWheelIndices. composeCanvasFactory uses reflection to wrap an Android canvas in a
 * Compose canvas.
 */
package com.example.schedule.ui.components

import android.graphics.Canvas
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.time.LocalDate
import kotlin.ranges.ClosedRange

/** Month and day label of the selected date ("5 月 17 日"). */
internal fun dateDisplayLabel(
    moduleTranslation: List<Pair<LocalDate, String>>,
    moduleDragHandler: ClosedRange<LocalDate>
): (IntArray) -> String = { indices ->
    val date = dateFromWheelIndices(moduleTranslation, moduleDragHandler, indices)
    "${date.monthValue} 月 ${date.dayOfMonth} 日"
}

/**
 * Wraps a native canvas in a Compose canvas created through [constructor] and set up
 * by [method]; null when any step fails.
 */
internal fun composeCanvasFactory(
    constructor: Constructor<*>,
    method: Method
): (Canvas) -> androidx.compose.ui.graphics.Canvas? = { native ->
    runCatching {
        // The constructor is called with no arguments; if it throws, runCatching catches the
        // exception and the lambda returns null.
        val canvas = constructor.newInstance()
        method.invoke(canvas, native)
        // A failed cast also yields null instead of a crash.
        canvas as androidx.compose.ui.graphics.Canvas
    }.getOrNull()
}
