/*
 * Draws one palette swatch in a lazy list: takes the color at index, fills a circle button with it
 * and sends taps through ColorSwatchClick to onColorChange.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.example.schedule.data.db.CourseEntity

class ColorSwatchItem(
    private val colors: List<Long>,
    private val hasSelectedColor: Boolean,
    private val course: CourseEntity,
    private val onColorChange: (Long) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val color = colors[index]
        ActionCircleButton(
            background = Color(color),
            selected = hasSelectedColor && course.color == color,
            onClick = remember(onColorChange, color) {
                ColorSwatchClick(
                    color = color,
                    onSelect = onColorChange,
                )
            },
        )
    }
}
