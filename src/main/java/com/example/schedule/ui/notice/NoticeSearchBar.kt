/*
 * Draws a soft, embossed single-line search field. An interaction source reports focus, and focus
 * lowers the outer shadow, fades an inner gradient toward the edges and tints the search icon. The
 * hint and the clear button depend on whether the text is empty. Typing, clearing and the IME
 * search key all go back through the caller's callbacks, so the text state stays with the caller.
 * An optional delayed focus request opens the field ready for typing.
 */
package com.example.schedule.ui.notice

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * The shadow, the clip and the border all use this radius, so they follow the same rounded
 * outline.
 */
private val cornerRadius = 18.dp

/**
 * value is shown exactly as given. onValueChange receives every edit, including the empty string
 * from the clear button. onDone runs before the keyboard is hidden when the IME search key is
 * pressed.
 */
@Composable
internal fun NeumorphSearchField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    palette: NeumorphPalette,
    modifier: Modifier = Modifier,
    autoFocus: Boolean = false,
    onDone: () -> Unit = {},
) {
    val shape = RoundedCornerShape(cornerRadius)
    // The same source goes to the text field, so its focus can be read here to drive the two
    // animations and the icon tint.
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    // The requester is remembered, so the instance attached through the focusRequester modifier
    // stays the same across recompositions.
    val focusRequester = remember { FocusRequester() }
    // This can be null when no keyboard controller is present, so the search action hides the
    // keyboard with a safe call.
    val keyboard = LocalSoftwareKeyboardController.current

    // 聚焦时从微凸平过渡到几乎与外层同平面
    val elevation by animateDpAsState(
        targetValue = if (focused) 0.dp else 7.dp,
        animationSpec = tween(300),
        label = "neuElevation",
    )
    // This runs from 0 to 1 over the same 300 ms as the elevation and pulls the inner gradient's
    // end points in from the corners.
    val pressDepth by animateFloatAsState(
        targetValue = if (focused) 1f else 0f,
        animationSpec = tween(300),
        label = "neuDepth",
    )

    // Keyed on autoFocus, so the effect restarts only when that flag changes and not on text
    // edits.
    LaunchedEffect(autoFocus) {
        if (autoFocus) {
            // The short wait lets the field's first layout finish before focus is requested.
            delay(120)
            // requestFocus throws when the requester is not yet attached to a node, so runCatching
            // drops that failure and leaves the field unfocused.
            runCatching {
                focusRequester.requestFocus()
            }
        }
    }

    // Order matters: the shadow comes before the clip so it is drawn outside the rounded shape,
    // while the background, gradient and border come after and stay inside it.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        interactionSource = source,
        textStyle = TextStyle(color = palette.ink, fontSize = 14.sp, fontWeight = FontWeight.Normal),
        cursorBrush = SolidColor(palette.accent),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onDone()
            keyboard?.hide()
        }),
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 46.dp)
            .focusRequester(focusRequester)
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = false,
                ambientColor = palette.darkShadow,
                spotColor = palette.darkShadow,
            )
            .clip(shape)
            .background(palette.surface)
            .drawWithCache {
                // Because pressDepth is read here, the cache is rebuilt on each animation frame.
                // At density 3, full focus gives dpe 3: the gradient starts at (1.5, 1.5) and ends
                // 3 px short of the bottom-right corner. Unfocused, it spans corner to corner.
                val dpe = density * pressDepth
                onDrawBehind {
                    // This fills the whole clipped field, over the surface color, running dark,
                    // then clear, then light from top-left to bottom-right.
                    drawRect(
                        Brush.linearGradient(
                            colors = listOf(
                                palette.darkShadow.copy(alpha = 0.26f),
                                Color.Transparent,
                                palette.lightShadow.copy(alpha = 0.72f),
                            ),
                            start = Offset(dpe * 0.5f, dpe * 0.5f),
                            end = Offset(size.width - dpe, size.height - dpe),
                        ),
                    )
                }
            }
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        palette.lightShadow.copy(alpha = 0.85f),
                        Color.Transparent,
                        palette.darkShadow.copy(alpha = 0.4f),
                    ),
                ),
                shape = shape,
            ),
        decorationBox = { inner ->
            Row(
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(9.dp),
            ) {
                // The icon turns the accent color only while the field holds focus.
                Icon(
                    Icons.Outlined.Search,
                    contentDescription = null,
                    tint = if (focused) palette.accent else palette.sub,
                    modifier = Modifier.size(18.dp),
                )
                // The weight lets the text area take all the width the icon and the clear button
                // leave free.
                Box(modifier = Modifier.weight(1f)) {
                    // The hint sits in the same Box underneath the editable text and shows only
                    // while the value is empty.
                    if (value.isEmpty()) {
                        Text(
                            hint,
                            color = palette.sub,
                            fontSize = 14.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // A decoration box must call inner exactly once, because it draws the editable
                    // text and the cursor.
                    inner()
                }
                // The clear button exists only while there is text, so the hint and the button
                // never show together.
                if (value.isNotEmpty()) {
                    Spacer(Modifier.width(2.dp))
                    // Remembered inside the conditional, so a new source is created each time the
                    // button reappears.
                    val clearSource = remember { MutableInteractionSource() }
                    // The 999 dp corner radius makes a circle. With indication set to null, a tap
                    // shows no ripple and empties the text through the same onValueChange used for
                    // typing.
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .clip(RoundedCornerShape(999.dp))
                            .background(palette.darkShadow.copy(alpha = 0.12f))
                            .clickable(
                                interactionSource = clearSource,
                                indication = null,
                            ) { onValueChange("") },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The content description gives screen readers a label, since the icon
                        // alone carries no text.
                        Icon(
                            Icons.Outlined.Close,
                            contentDescription = "清除",
                            tint = palette.sub,
                            modifier = Modifier.size(14.dp),
                        )
                    }
                }
            }
        },
    )
}
