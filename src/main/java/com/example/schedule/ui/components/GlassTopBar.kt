/*
 * Draws a top bar that stretches up behind the status bar while its content stays in a 56 dp strip
 * below it. GlassTopBar turns a title string into a bold single-line headline and hands it to
 * GlassTopBarLayout, which layers leading content, title and trailing content in one box. The
 * status bar height is read in pixels from LocalStatusBarHeight, which must be provided higher in
 * the tree; without it the height is 0 and the bar is just 56 dp tall.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds a height in pixels, not dp, and is converted with the current density before use.
 */
val LocalStatusBarHeight = staticCompositionLocalOf { 0 }

@Composable
fun GlassTopBar(
    title: String,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {}
) {
    GlassTopBarLayout(
        modifier = modifier,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        titleContent = {
            Text(
                text = title,
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
    )
}

@Composable
fun GlassTopBarLayout(
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    titleContent: @Composable () -> Unit
) {
    // Height of the visible strip; the outer box is this plus the status bar, so a 24 dp status
    // bar gives 56 + 24 = 80 dp.
    val chromeHeight = 56.dp

    // Get status bar height and convert to dp
    val density = LocalDensity.current
    val statusBarHeightPx = LocalStatusBarHeight.current
    // Pixels are divided by density, so 72 px at density 3 becomes 24 dp.
    val statusBarHeightDp: Dp = with(density) { statusBarHeightPx.toDp() }

    // Extend the bar up behind the status bar; its content stays below the status bar
    Box(
        modifier = modifier
            .fillMaxWidth()
            .offset(x = 0.dp, y = -statusBarHeightDp)
            .height(chromeHeight + statusBarHeightDp)
    ) {
        // Content pushed down by statusBarHeightDp within the oversized bar
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = statusBarHeightDp)
                .padding(start = 4.dp, end = 4.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Drawn first at the start edge, so the title and trailing row are layered over it.
            leadingContent()

            // The 48 dp side padding leaves a lane at each edge for the leading and trailing
            // content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 48.dp, end = 48.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                titleContent()
            }

            // Aligned to the end edge, so trailing items sit at the right in left-to-right
            // layouts.
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                trailingContent()
            }
        }
    }
}
