/*
 * Keeps one skin and renders CourseListPreview for it whenever this instance is invoked.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import com.example.schedule.ui.theme.SkinSpec

internal class CourseListPreviewLambda(
    private val skin: SkinSpec
) {

    @Composable
    operator fun invoke() {
        CourseListPreview(skin)
    }
}
