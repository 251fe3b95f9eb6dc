/*
 * Renders a section title whose text places today.sectionCount between two fixed strings.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.HealthRingTitleItem(today: StyleToday) {
    SectionTitle("\u8bfe\u7a0b \u00b7 ${today.sectionCount} \u8282")
}
