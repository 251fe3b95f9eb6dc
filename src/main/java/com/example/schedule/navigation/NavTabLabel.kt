/*
 * Shows the tab label at the metrics font size only when metrics.fits accepts the label text;
 * otherwise nothing is drawn.
 */
package com.example.schedule.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class NavTabLabel(
    private val metrics: NavLabelMetrics,
    private val tab: TabItem,
) {
    @Composable
    operator fun invoke() {
        if (metrics.fits(tab.label)) {
            Text(text = tab.label, fontSize = metrics.fontSp.sp)
        }
    }
}
