/*
 * Builds the app's Material 3 theme from a skin, a dark flag, an optional custom SkinSpec and a
 * FontTheme. It first settles whether the UI is dark. It then picks the spec: the passed spec for
 * CUSTOM, MONO and SOLID, otherwise the skin's default or SkinSpec.Obsidian. That spec goes
 * through contrastChecked and is mapped onto a dark or light colour scheme, unless dynamic colour
 * applies. The spec, skin and font theme are published as composition locals before MaterialTheme
 * wraps the content, so descendants can read both the Material scheme and the raw spec.
 */
package com.example.schedule.ui.theme

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext

/**
 * @param skin 当前精灵外观，默认 [ScheduleSkin.MIST]。
 * @param dark 是否深色模式，默认跟随系统深色。
 * @param dynamic 是否启用 Material You 动态配色（仅在 Android 12+ 生效）。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScheduleTheme(
    skin: ScheduleSkin = ScheduleSkin.MIST,
    dark: Boolean = isSystemInDarkTheme(),
    dynamic: Boolean = false,
    spec: SkinSpec? = null,
    theme: FontTheme = FontTheme.SYSTEM,
    content: @Composable () -> Unit,
) {
    // 深色：系统深色、皮肤预设为深色，或 CUSTOM/MONO/SOLID 传入深色 spec 时启用。
    val isDark = dark || skin.spec.dark || (skin.let { s -> s == ScheduleSkin.CUSTOM || s == ScheduleSkin.MONO || s == ScheduleSkin.SOLID } && spec?.dark == true)
    // CUSTOM/MONO/SOLID 直接使用传入的 spec；其余取皮肤预设，预设为亮色而需深色时改用 Obsidian。
    val darkForced = skin == ScheduleSkin.CUSTOM || skin == ScheduleSkin.MONO || skin == ScheduleSkin.SOLID
    // A CUSTOM, MONO or SOLID skin with a null spec falls through to its default spec. For
    // example, a skin whose default spec is light, rendered with dark = true, gets
    // SkinSpec.Obsidian, while a default spec that is already dark is used as is.
    val rawSpec = if (darkForced && spec != null) spec
        else skin.spec.let { s -> if (s.dark || !isDark) s else SkinSpec.Obsidian }
    // Everything below reads skinSpec, never rawSpec, so both the colour scheme and the provided
    // LocalSkinSpec come from the contrastChecked result.
    val skinSpec = rawSpec.contrastChecked()
    // Dynamic colour needs API 31 (Build.VERSION_CODES.S); on older devices, or with dynamic
    // false, the scheme is built from the spec. The dynamic branch follows isDark, but the spec
    // branches follow skinSpec.dark, so a light custom spec under system dark mode still yields
    // the light scheme.
    val colorScheme = if (dynamic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = LocalContext.current
        if (isDark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else if (skinSpec.dark) {
        // 深色方案：未列出的颜色取默认值
        darkColorScheme(
            primary = skinSpec.primary,
            onPrimary = Color(0xFF241E38),
            primaryContainer = skinSpec.glassBase,
            onPrimaryContainer = skinSpec.textPrimary,
            secondary = skinSpec.secondary,
            onSecondary = Color(0xFF241E38),
            secondaryContainer = skinSpec.surfaceVariant,
            onSecondaryContainer = skinSpec.textPrimary,
            tertiary = skinSpec.primary,
            tertiaryContainer = skinSpec.surfaceVariant,
            onTertiaryContainer = skinSpec.textPrimary,
            background = skinSpec.bgMid,
            onBackground = skinSpec.textPrimary,
            surface = skinSpec.surface,
            onSurface = skinSpec.textPrimary,
            surfaceVariant = skinSpec.surfaceVariant,
            onSurfaceVariant = skinSpec.textSecondary,
        )
    } else {
        // 亮色方案：primary 取 accentTitle，未列出的颜色取默认值
        lightColorScheme(
            primary = skinSpec.accentTitle,
            onPrimary = Color.White,
            primaryContainer = skinSpec.secondary,
            onPrimaryContainer = skinSpec.textPrimary,
            secondary = skinSpec.secondary,
            onSecondary = skinSpec.textPrimary,
            secondaryContainer = skinSpec.surfaceVariant,
            onSecondaryContainer = skinSpec.textPrimary,
            tertiary = skinSpec.accentTitle,
            tertiaryContainer = skinSpec.surfaceVariant,
            onTertiaryContainer = skinSpec.textPrimary,
            background = skinSpec.bgMid,
            onBackground = skinSpec.textPrimary,
            surface = skinSpec.surface,
            onSurface = skinSpec.textPrimary,
            surfaceVariant = skinSpec.surfaceVariant,
            onSurfaceVariant = skinSpec.textSecondary,
        )
    }

    // A null LocalOverscrollConfiguration turns off the overscroll effect for scrollables below.
    // LocalContentColor is set to onBackground so text drawn outside a Surface still matches the
    // chosen scheme.
    CompositionLocalProvider(
        LocalSkinSpec provides skinSpec,
        LocalSkin provides skin,
        LocalOverscrollConfiguration provides null,
        LocalTypeSpec provides theme,
        LocalContentColor provides colorScheme.onBackground,
    ) {
        // Display styles take the font theme's headingFont and every other style takes its
        // bodyFont. Styles that appTypography leaves unset come from Typography's defaults before
        // the font is swapped in.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography(
                displayLarge = appTypography.displayLarge.copy(fontFamily = theme.headingFont),
                displayMedium = appTypography.displayMedium.copy(fontFamily = theme.headingFont),
                displaySmall = appTypography.displaySmall.copy(fontFamily = theme.headingFont),
                headlineLarge = appTypography.headlineLarge.copy(fontFamily = theme.bodyFont),
                headlineMedium = appTypography.headlineMedium.copy(fontFamily = theme.bodyFont),
                headlineSmall = appTypography.headlineSmall.copy(fontFamily = theme.bodyFont),
                titleLarge = appTypography.titleLarge.copy(fontFamily = theme.bodyFont),
                titleMedium = appTypography.titleMedium.copy(fontFamily = theme.bodyFont),
                titleSmall = appTypography.titleSmall.copy(fontFamily = theme.bodyFont),
                bodyLarge = appTypography.bodyLarge.copy(fontFamily = theme.bodyFont),
                bodyMedium = appTypography.bodyMedium.copy(fontFamily = theme.bodyFont),
                bodySmall = appTypography.bodySmall.copy(fontFamily = theme.bodyFont),
                labelLarge = appTypography.labelLarge.copy(fontFamily = theme.bodyFont),
                labelMedium = appTypography.labelMedium.copy(fontFamily = theme.bodyFont),
                labelSmall = appTypography.labelSmall.copy(fontFamily = theme.bodyFont),
            ),
            content = content,
        )
    }
}

/** 当前背景是否为深色：读 MD3 background 的亮度。 */
@Composable
fun isBackgroundDark(): Boolean = MaterialTheme.colorScheme.background.luminance() < 0.5f

/** [isBackgroundDark] under the name the course cards and nav bars call it by. */
@Composable
fun isDarkTheme(): Boolean = isBackgroundDark()
