/*
 * Provides three skinned Compose controls: a pressable button, a framed card container and an
 * outlined text field. Each reads the current skin from skinSpecLocal and the result of
 * isBackgroundDark() to pick its fills, borders and sheen. The button hands off entirely to
 * spaceButton under the NEBULA skin. Otherwise the button and the card each choose between a clay
 * path, driven by skin.material.isClay, and a translucent gradient path. The caller's modifier
 * always comes first in every chain, and the text field only recolors OutlinedTextField while
 * passing every other argument through unchanged.
 */
@file:JvmName("GlassCardKt")

package com.example.schedule.ui.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.theme.LocalSkin
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinSpecLocal

@Composable
fun GlassButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    accent: Boolean = false,
    enabled: Boolean = true,
    fillWidth: Boolean = false,
) {
    // Under the NEBULA skin the button is delegated with all the same arguments, and the return
    // skips the press tracking and styling below.
    if (LocalSkin.current == ScheduleSkin.NEBULA) {
        spaceButton(text = text, onClick = onClick, modifier = modifier, selected = accent, enabled = enabled, fillWidth = fillWidth)
        return
    }
    val dark = isBackgroundDark()
    // The interaction source is remembered so that one instance feeds both collectIsPressedAsState
    // and the clickable on the outer Box, which is where presses are detected.
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    // Pressing shrinks the button to 0.96 with a bouncy spring and releasing springs it back to 1.
    // Scale is applied in graphicsLayer, so the layout size never changes while it animates.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.96f else 1f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMediumLow),
        label = "glassBtnScale",
    )
    val accentColor = if (accent) Color(0xFFFF6B6B) else MaterialTheme.colorScheme.primary
    // On a light background the gradient runs from 1 to 0.9 alpha whether pressed or not. On dark
    // it is translucent, 0.42 to 0.22 at rest, and pressing raises it to 0.6 to 0.38, which is the
    // visible press cue besides the scale.
    val topAlpha = when {
        !dark -> 1f
        pressed -> 0.6f
        else -> 0.42f
    }
    val bottomAlpha = when {
        !dark -> 0.9f
        pressed -> 0.38f
        else -> 0.22f
    }
    val border = Color.White.copy(alpha = if (accent) 0.45f else 0.42f)
    // A disabled button fades to 0.45 through the layer alpha, which dims the text as well. The
    // same flag goes to clickable, so taps are ignored.
    val contentAlpha = if (enabled) 1f else 0.45f

    val clayShape = RoundedCornerShape(16.dp)
    val skin = skinSpecLocal.current
    val base = modifier
        .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
            alpha = contentAlpha
        }

    // Clay path: a 4 dp shadow tinted with the material's shadow color, then a solid accent fill
    // inside the rounded shape. The gradient alphas and the white border computed above are not
    // used here.
    val filled = if (skin.material.isClay) {
        base
            .shadow(elevation = 4.dp, shape = clayShape, ambientColor = skin.material.clayShadow, spotColor = skin.material.clayShadow)
            .clip(clayShape)
            .background(accentColor, RectangleShape)
    } else {
        // Glass path: a linear gradient from topAlpha to bottomAlpha, then a white wash at 0.08 on
        // dark or 0.14 on light drawn over it. A 1 dp white border is stroked along the same 16 dp
        // shape.
        base
            .clip(clayShape)
            .background(
                Brush.linearGradient(
                    listOf(
                        accentColor.copy(alpha = topAlpha),
                        accentColor.copy(alpha = bottomAlpha),
                    )
                ),
            )
            .background(Color.White.copy(alpha = if (dark) 0.08f else 0.14f), RectangleShape)
            .border(1.dp, border, clayShape)
    }

    // indication = null removes the default ripple, so scale and alpha are the only press
    // feedback. The padding lives on the inner Box, so the tap target covers the whole surface
    // including the padding.
    Box(
        modifier = filled.clickable(
            interactionSource = source,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        ) {
            // The label is always white regardless of theme. On light backgrounds the fill behind
            // it is at 0.9 alpha or higher.
            Text(text = text, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Генерический liquid-glass контейнер с градиентной рамкой.
 */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = skinSpecLocal.current.shape.container,
    padding: Dp = 14.dp,
    highlighted: Boolean = false,
    pill: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val dark = isBackgroundDark()
    val skin = skinSpecLocal.current
    // On dark backgrounds the fill is the skin's frost color, on light it is plain white.
    // Highlighted cards get a lower fill alpha, 0.4 instead of 0.5.
    val frost = if (dark) skin.glassBase else Color.White
    val topAlpha = if (highlighted) 0.4f else 0.5f
    // pill replaces the corner radius with ModalGlassSpec.CornerRadius and also sends the card
    // into the modal branch below, where highlighted and the skin's clay material have no effect.
    val shape = RoundedCornerShape(if (pill) ModalGlassSpec.CornerRadius else cornerRadius)
    val sheenTint = if (dark) skin.glassBorder else Color(0xFFFFFFFF)
    val sheenTop = sheenTint.copy(alpha = if (dark) 0.14f else 0.38f)
    val sheenBottom = if (dark) skin.glassBorder.copy(alpha = 0.06f) else Color(0xFFFFFFFF).copy(alpha = 0.2f)
    val borderBrush = if (dark) {
        Brush.linearGradient(listOf(skin.glassBorder.copy(alpha = 0.38f), skin.glassBorder.copy(alpha = 0.16f)))
    } else {
        Brush.linearGradient(listOf(Color.White.copy(alpha = 0.85f), Color.White.copy(alpha = 0.45f)))
    }

    if (pill) {
        // модальное стекло: собственная палитра заливки, рамки и блика
        val modalFill = if (dark) ModalGlassSpec.DarkFill else ModalGlassSpec.LightFill
        val modalBorder = Brush.linearGradient(
            listOf(
                if (dark) ModalGlassSpec.DarkBorderStart else ModalGlassSpec.LightBorderStart,
                if (dark) ModalGlassSpec.DarkBorderEnd else ModalGlassSpec.LightBorderEnd,
            )
        )
        val modalSheenTop = if (dark) ModalGlassSpec.DarkSheenTop else ModalGlassSpec.LightSheenTop
        val modalSheenBottom = if (dark) ModalGlassSpec.DarkSheenBottom else ModalGlassSpec.LightSheenBottom
        // The modal fill is drawn at 0.78 alpha on dark and 0.74 on light. The sheen is painted
        // with drawBehind, so it stays under the card's content and inside the clip applied first.
        val modalBase = modifier
            .clip(shape)
            .background(modalFill.copy(alpha = if (dark) 0.78f else 0.74f), RectangleShape)
            .border(1.dp, modalBorder, shape)
            .drawBehind { drawRect(Brush.verticalGradient(listOf(modalSheenTop, modalSheenBottom))) }
        // clickable, with its default ripple, is added only when onClick is given. A card without
        // onClick has no click handling at all.
        val modalMod = if (onClick != null) modalBase.clickable(onClick = onClick) else modalBase

        Box(
            modifier = modalMod,
        ) {
            Box(
                modifier = Modifier.padding(padding),
            ) {
                content()
            }
        }
        // Returning here keeps the modal card from also receiving the regular frost layers built
        // below.
        return
    }

    // A clay material replaces clip, fill, border and sheen with clayInset, using surfaceAccent
    // for highlighted cards and surfaceColor otherwise. So highlighted changes the color on this
    // path but only the alpha on the glass path.
    val base = if (skin.material.isClay) {
        modifier
            .clayInset(shape, if (highlighted) skin.surfaceVariant else skin.surface, skin.material)
    } else {
        modifier
            .clip(shape)
            .background(frost.copy(alpha = topAlpha), RectangleShape)
            .border(1.dp, borderBrush, shape)
            // блик поверх заливки
            .drawBehind { drawRect(Brush.verticalGradient(listOf(sheenTop, sheenBottom))) }
    }
    val clickableMod = if (onClick != null) base.clickable(onClick = onClick) else base

    // Padding is applied inside the clickable Box, so the tap area and the clipped shape both
    // include it.
    Box(
        modifier = clickableMod,
    ) {
        Box(
            modifier = Modifier.padding(padding),
        ) {
            content()
        }
    }
}

/**
 * Liquid-рамка над любым текстовым полем.
 */
@Composable
fun GlassTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
) {
    val dark = isBackgroundDark()
    val skin = skinSpecLocal.current
    // When unfocused, the field shows a muted container and a pale edge, both taken from the skin
    // on dark backgrounds and from translucent white on light.
    val fieldMuted = if (dark) skin.surfaceVariant.copy(alpha = 0.6f) else Color.White.copy(alpha = 0.45f)
    val fieldBorderLight = if (dark) skin.glassBorder.copy(alpha = 0.35f) else Color.White.copy(alpha = 0.85f)
    val shape = RoundedCornerShape(14.dp)
    // When focused, container, border, cursor and label all switch to the primary color, with the
    // container at 0.18 alpha on dark and 0.10 on light.
    val containerColor = if (dark)
        MaterialTheme.colorScheme.primary.copy(alpha = 0.18f)
    else
        MaterialTheme.colorScheme.primary.copy(alpha = 0.10f)
    // Every behavior argument is forwarded unchanged. maxLines defaults to 1 for singleLine and to
    // Int.MAX_VALUE otherwise. Only the 14 dp shape and the listed colors are overridden, so error
    // and disabled colors come from OutlinedTextFieldDefaults.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = containerColor,
            unfocusedContainerColor = fieldMuted,
            cursorColor = MaterialTheme.colorScheme.primary,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = fieldBorderLight,
            focusedLabelColor = MaterialTheme.colorScheme.primary,
            unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    )
}
