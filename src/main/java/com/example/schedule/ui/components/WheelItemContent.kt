/*
 * Renders one wheel row from its distance to the selected position in offsets. Greater distance
 * gives a smaller scale and font and a color fading from the selected color through the skin's
 * secondary text color to the unselected color. Only rows within half a step are bold. Tapping a
 * row launches WheelTapLambda for that row's index.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec
import kotlinx.coroutines.CoroutineScope

// === itemContent lambda ===
class WheelItemContent(
    private val items: List<String>,
    private val offsets: FloatArray,
    private val selectedIndex: Int,
    private val selectedColor: Color,
    private val skinSpec: SkinSpec,
    private val unselectedColor: Color,
    private val itemHeight: Float,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val text = items[index]
        // distance from center based on offsets
        val selectedOff = offsets[selectedIndex]
        // d can be fractional because the offset is a Float; for example, index 4 against an
        // offset of 2.5 gives d = 1.5.
        val d = kotlin.math.abs(index.toFloat() - selectedOff)
        // t reaches 1 at d = 2, so rows two or more steps away stay at scale 0.58 and font 13.5; d
        // = 1 gives t 0.5, scale 0.79 and font 17.75.
        val t = (d / 2f).coerceIn(0f, 1f)
        val scale = 1f - (1f - 0.58f) * t
        val fontSize = 22f - 8.5f * t

        val baseTextColor = selectedColor
        val itemColor = when {
            d <= 0.5f -> baseTextColor
            // d - 0.5 runs from 0 to 1 here; d = 1 blends halfway toward textSecondary.
            d <= 1.5f -> androidx.compose.ui.graphics.lerp(baseTextColor, skinSpec.textSecondary, (d - 0.5f))
            else -> {
                // Past 1.5 the fade runs at double rate and reaches unselectedColor at d = 2.
                val tt = ((d - 1.5f) * 2f).coerceIn(0f, 1f)
                androidx.compose.ui.graphics.lerp(skinSpec.textSecondary, unselectedColor, tt)
            }
        }
        val weight = if (d <= 0.5f) FontWeight.Bold else FontWeight.Normal

        // Keyed remember calls reuse the same lambda objects across recompositions until their
        // keys change; the scale lambda is rebuilt whenever scale changes.
        val tapLambda = remember(scope, listState, index) { WheelTapLambda(scope, listState, index) }
        val scaleLambda = remember(scale) { WheelScaleLambda(scale) }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight.dp)
                .clickable(onClick = tapLambda),
            contentAlignment = Alignment.Center
        ) {
            // The graphics-layer scale adds to the fontSize reduction, so distant rows shrink from
            // both.
            Text(
                text = text,
                color = itemColor,
                fontSize = fontSize.sp,
                fontWeight = weight,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.graphicsLayer(scaleLambda)
            )
        }
    }
}
