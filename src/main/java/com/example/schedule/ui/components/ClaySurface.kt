/*
 * Builds clay-like surfaces as Modifier chains tinted by the clayLight and clayShadow colors of a
 * MaterialSpec. clayRaised lifts a shape with an outer shadow and a light-to-dark rim. clayInset
 * has no shadow and reverses the effect with a dark-to-light gradient fill under a thin border.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.MaterialSpec

/**
 * The shadow comes first with clip = false so it is drawn outside the shape, because clipping
 * before it would cut the shadow off. The linear gradient runs from top-left to bottom-right by
 * default, so the rim is bright at the top-left and darkened at the bottom-right.
 */
fun Modifier.clayRaised(
    shape: RoundedCornerShape,
    fillColor: Color,
    material: MaterialSpec,
    elev: Dp,
): Modifier = this
    .shadow(elev, shape, clip = false, ambientColor = material.clayShadow, spotColor = material.clayShadow)
    .clip(shape)
    .background(fillColor)
    .border(
        2.dp,
        Brush.linearGradient(
            listOf(
                material.clayLight.copy(alpha = 0.92f),
                material.clayLight.copy(alpha = 0f),
                material.clayShadow.copy(alpha = 0.5f),
            )
        ),
        shape,
    )

/**
 * 按压下陷：用半透明底色 + 暗边模拟内凹（Compose 无真正 inset box-shadow）。
 */
fun Modifier.clayInset(
    shape: RoundedCornerShape,
    fillColor: Color,
    material: MaterialSpec,
): Modifier = this
    .clip(shape)
    .background(
        Brush.linearGradient(
            listOf(
                material.clayShadow.copy(alpha = 0.62f),
                fillColor,
                material.clayLight.copy(alpha = 0.9f),
            )
        )
    )
    .border(
        1.dp,
        Brush.linearGradient(
            listOf(
                material.clayShadow.copy(alpha = 0.45f),
                material.clayLight.copy(alpha = 0.75f),
            )
        ),
        shape,
    )
