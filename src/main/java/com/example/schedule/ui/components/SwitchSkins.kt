/*
 * A family of toggle-switch skins that all share the parameters checked, onCheckedChange and
 * modifier. Each skin holds no state of its own. A tap calls onCheckedChange with the negated
 * value, and the knob moves only once the caller passes the new checked value back in. Each skin
 * turns checked into targets for knob offset, color, scale or rotation through animate*AsState,
 * and some add infinite transitions for motion that never stops. SkinnedSwitch picks a skin by the
 * ordinal of SwitchSkin, SwitchSkinPreview wraps it with local state, and every custom track
 * handles taps through noRippleClickable.
 */
package com.example.schedule.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The settings row's toggle slot, null outside a settings row; because this is a
 * compositionLocalOf, a newly provided value recomposes only the composables that read it.
 */
@JvmField
val dynamicSwitchLocal = compositionLocalOf<RowToggleSlot?> { null }
/**
 * The app-wide switch skin that MainActivity provides; SPACE_DAY_NIGHT wherever no provider is
 * present.
 */
@JvmField
val LocalSwitchSkin = compositionLocalOf { SwitchSkin.SPACE_DAY_NIGHT }

// ----------------------------------------------------------------------------
// 1) Bouncy / Playful  – rotirajuće dugme
// ----------------------------------------------------------------------------

@Composable
fun BouncySwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The knob travels from 4dp to 48dp; a damping ratio of 0.5 makes the spring underdamped, so
    // the knob overshoots its target and settles back.
    val offset by animateDpAsState(
        targetValue = if (checked) 48.dp else 4.dp,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
        label = "bouncyKnob"
    )
    // A full turn takes 400ms; 360 and 0 degrees look the same at rest, so the rotation shows only
    // during the transition.
    val rotation by animateFloatAsState(
        targetValue = if (checked) 360f else 0f,
        animationSpec = tween(400),
        label = "bouncyRot"
    )
    // The brush is rebuilt on each composition and changes at once, while the knob animates.
    val gradient = if (checked) {
        Brush.linearGradient(listOf(Color(0xFFC3E6CB), Color(0xFFD4F4DD)))
    } else {
        Brush.linearGradient(listOf(Color(0xFFE6E6E6), Color.White))
    }
    // A corner radius of 21dp is half the 42dp height, which gives a pill-shaped track; the border
    // stroke follows the same rule with size.height / 2.
    Box(
        modifier = modifier
            .size(92.dp, 42.dp)
            .clip(RoundedCornerShape(21.dp))
            .background(gradient)
            .drawBehind {
                // Suptilan obod staze
                drawRoundRect(
                    color = Color.Black.copy(alpha = 0.06f),
                    cornerRadius = CornerRadius(size.height / 2),
                    style = Stroke(1.dp.toPx())
                )
            }
            .noRippleClickable { onCheckedChange(!checked) }
    ) {
        // A top padding of 4dp plus the 34dp knob leaves 4dp below it in the 42dp track, so the
        // knob is centered vertically; every skin here except the Uiverse one follows this rule,
        // with top padding equal to half of track height minus knob size.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = offset)
                .padding(top = 4.dp)
                .size(34.dp)
                .graphicsLayer {
                    // The rotation is read inside the graphicsLayer block, so each animation frame
                    // updates only the layer and does not recompose the switch.
                    rotationZ = rotation
                }
                .drawBehind {
                    // With no radius or center given, the circle fills the knob; the marker sits a
                    // quarter of the height from the top, 8.5dp on the 34dp knob, with a radius of
                    // about 5.7dp, so it swings around the center as the layer turns.
                    drawCircle(color = Color.White)
                    // Oznaka van centra da se vidi rotacija
                    drawCircle(
                        color = if (checked) Color(0xFF43A047) else Color(0xFFB0BEC5),
                        radius = size.minDimension / 6,
                        center = Offset(size.width / 2, size.height / 4)
                    )
                }
        )
    }
}

// ----------------------------------------------------------------------------
// 2) Fluid Glass / Liquid  – providni tekući gel
// ----------------------------------------------------------------------------

@Composable
fun LiquidSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The transition runs for as long as the switch is in composition, whatever the value of
    // checked.
    val infTrans = rememberInfiniteTransition(label = "liquidSwitch")
    // Linear easing over 8000ms gives a constant angular speed, and since 360 degrees equals 0,
    // the restart at the end of each cycle can't be seen.
    val liquidRot by infTrans.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(8000, easing = LinearEasing)),
        label = "liquidRot"
    )
    // Reverse mode ramps the knob glow alpha from 0.35 to 0.9 and back, taking 3000ms each way.
    val liquidGlow by infTrans.animateFloat(
        initialValue = 0.35f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(3000), RepeatMode.Reverse),
        label = "liquidGlow"
    )
    // The knob sits at 6dp when off and 44dp when on; at 44dp the 24dp knob ends at 68dp inside
    // the 78dp track.
    val offset by animateDpAsState(
        targetValue = if (checked) 44.dp else 6.dp,
        animationSpec = tween(350),
        label = "liquidKnob"
    )
    val corner = 17.dp
    val startColor = if (checked) Color(0xFF7FD8FF) else Color(0xFF9B8CFF)
    val endColor = if (checked) Color(0xFF3AA6FF) else Color(0xFF5E4BC7)
    // The clip to the rounded shape comes before the draws, so the oversized gradient circle and
    // the center line stay inside the track.
    Box(
        modifier = modifier
            .size(78.dp, 34.dp)
            .clip(RoundedCornerShape(corner))
            .background(Color(0xFF16162A).copy(alpha = if (checked) 0.92f else 0.82f))
            .drawBehind {
                // Rotirajući prelaz boja ispod stakla
                rotate(liquidRot) {
                    // The circle's radius is the track's larger side, 78dp, and it is centered on
                    // the track, so it covers every corner at any angle; repeating startColor at
                    // the end keeps the sweep seamless where it wraps around.
                    drawCircle(
                        brush = Brush.sweepGradient(listOf(startColor, endColor, startColor)),
                        radius = size.maxDimension,
                        alpha = 0.35f
                    )
                }
            }
            .drawBehind {
                // provodna linija preko tame pozadine
                drawRoundRect(
                    color = Color.White.copy(alpha = 0.15f),
                    topLeft = Offset(0f, size.height / 2),
                    size = Size(size.width, 2f),
                    cornerRadius = CornerRadius(1f, 1f)
                )
            }
            .noRippleClickable { onCheckedChange(!checked) }
    ) {
        // The label sits on the side away from the knob: at the start when checked, with the knob
        // on the right, and at the end when unchecked.
        Text(
            text = if (checked) "ON" else "OFF",
            color = Color.White.copy(alpha = 0.95f),
            fontSize = 11.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(if (checked) Alignment.CenterStart else Alignment.CenterEnd)
                .padding(
                    start = if (checked) 9.dp else 0.dp,
                    end = if (checked) 0.dp else 9.dp
                )
        )
        // A top padding of 5dp centers the 24dp knob in the 34dp track.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = offset)
                .padding(top = 5.dp)
                .size(24.dp)
                .drawBehind {
                    // The glow alpha is read inside the draw lambda, so the pulse redraws without
                    // recomposing; only the band between 8dp and 10dp shows it, because the next
                    // circle covers the middle.
                    drawCircle(
                        brush = Brush.radialGradient(listOf(Color.White, Color.White.copy(alpha = liquidGlow))),
                        radius = 10.dp.toPx()
                    )
                    // This semi-opaque disc is drawn second and covers the inner 8dp of the glow.
                    drawCircle(
                        color = Color.White.copy(alpha = 0.7f),
                        radius = 8.dp.toPx(),
                        center = Offset(size.width / 2, size.height / 2)
                    )
                }
        )
    }
}

// ----------------------------------------------------------------------------
// 3) Minimalist  – čist klasičan toggle zaobljenih ivica
// ----------------------------------------------------------------------------

@Composable
fun MinimalSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The off color is gray at 55% alpha, so the track is partly see-through when unchecked; the
    // color and the knob both use a 400ms tween, so they move together.
    val bgColor by animateColorAsState(
        if (checked) Color(0xFF59C76B) else Color(0xFF9A9A9A).copy(alpha = 0.55f),
        animationSpec = tween(400),
        label = "minimalTrack"
    )
    // The margin is 6dp on each side: with the offset at 46dp, the knob ends at 70dp in the 76dp
    // track.
    val offset by animateDpAsState(
        targetValue = if (checked) 46.dp else 6.dp,
        animationSpec = tween(400),
        label = "minimalKnob"
    )
    // A 16dp corner on a 32dp height makes the track a pill.
    Box(
        modifier = modifier
            .size(76.dp, 32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor)
            .drawBehind {
                // Suptilan obod staze
                drawRoundRect(
                    color = Color.Black.copy(alpha = 0.06f),
                    cornerRadius = CornerRadius(size.height / 2),
                    style = Stroke(1.dp.toPx())
                )
            }
            .noRippleClickable { onCheckedChange(!checked) }
    ) {
        // The circle clip before the white background makes the knob round, and the faint ring is
        // drawn in the same 24dp box.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = offset)
                .padding(top = 4.dp)
                .size(24.dp)
                .clip(CircleShape)
                .background(Color.White)
                .drawBehind {
                    // Tanak obod dugmeta
                    drawCircle(
                        color = Color.Black.copy(alpha = 0.08f),
                        style = Stroke(1.dp.toPx())
                    )
                }
        )
    }
}

// ----------------------------------------------------------------------------
// 4) Neumorphic  – luminiscentni outline prsten, glatka ploča
// ----------------------------------------------------------------------------

@Composable
fun NeumorphicSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The knob moves in 280ms, faster than the ring's 600ms change of color and scale, so the two
    // finish at different times.
    val offset by animateDpAsState(
        targetValue = if (checked) 62.dp else 6.dp,
        animationSpec = tween(280),
        label = "neuKnob"
    )
    // The ring color fades between its two colors over 600ms, in step with ringScale.
    val ringColor by animateColorAsState(
        if (checked) Color(0xFF35C759) else Color(0xFFFF5B61),
        animationSpec = tween(600),
        label = "neuRing"
    )
    // The ring shrinks to 0.8 when unchecked; scale works as a graphics layer around the ring's
    // center and leaves its 20dp layout size unchanged.
    val ringScale by animateFloatAsState(
        targetValue = if (checked) 1.0f else 0.8f,
        animationSpec = tween(600),
        label = "neuRingScale"
    )
    // Children draw in the order they are declared, so the knob, declared after the ring, covers
    // it where they overlap; when checked the knob spans 62dp to 98dp, while the ring box spans
    // 80dp to 100dp.
    Box(
        modifier = modifier
            .size(110.dp, 44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Brush.verticalGradient(listOf(Color.White, Color(0xFFF3F4F6))))
            .drawBehind {
                // Suptilan obod ploče
                drawRoundRect(
                    color = Color.Black.copy(alpha = 0.05f),
                    cornerRadius = CornerRadius(size.height / 2),
                    style = Stroke(1.dp.toPx())
                )
            }
            .noRippleClickable { onCheckedChange(!checked) }
    ) {
        // Prsten statusa uz desnu ivicu
        Box(
            Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp)
                .size(20.dp)
                .scale(ringScale)
                .drawBehind {
                    // A stroked ring 2.5dp thick with a radius of 9dp, drawn around the center of
                    // the 20dp box.
                    drawCircle(
                        color = ringColor,
                        radius = 9.dp.toPx(),
                        center = Offset(size.width / 2, size.height / 2),
                        style = Stroke(2.5.dp.toPx())
                    )
                    // A white dot of radius 4dp in the middle of the ring.
                    drawCircle(
                        color = Color.White,
                        radius = 4.dp.toPx(),
                        center = Offset(size.width / 2, size.height / 2)
                    )
                }
        )
        // With 4dp of top padding, the 36dp knob is centered in the 44dp track.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = offset)
                .padding(top = 4.dp)
                .size(36.dp)
                .drawBehind {
                    // Senka i lice dugmeta
                    drawCircle(color = Color.Black.copy(alpha = 0.08f), radius = size.minDimension / 2)
                    // The face has a radius 2dp smaller than the faint dark circle behind it (16dp
                    // against 18dp), which leaves a thin rim that reads as a shadow.
                    drawCircle(color = Color.White, radius = size.minDimension / 2 - 2.dp.toPx())
                }
        )
    }
}

// ----------------------------------------------------------------------------
// 5) ON/OFF Minimal  – natpis ON/OFF na stazi
// ----------------------------------------------------------------------------

@Composable
fun OnOffSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The checked track and the checked knob share this color, so when the switch is on the knob
    // matches the track and only its 60% white outline sets it apart.
    val active = Color(0xFF4CC9F0)
    val bg by animateColorAsState(
        if (checked) active else Color(0xFFB9BEC4),
        animationSpec = tween(400),
        label = "onoffTrack"
    )
    // The knob x offset, from 4dp to 38dp.
    val k by animateDpAsState(
        targetValue = if (checked) 38.dp else 4.dp,
        animationSpec = tween(400),
        label = "onoffKnobX"
    )
    // The knob turns white as the switch turns off while the track fades to gray, so the knob
    // stands out from the track only when unchecked.
    val knobColor by animateColorAsState(
        if (checked) active else Color.White,
        animationSpec = tween(400),
        label = "onoffKnob"
    )
    Box(
        modifier = modifier
            .size(68.dp, 32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(bg)
            .drawBehind {
                // Suptilan obod staze
                drawRoundRect(
                    color = Color.Black.copy(alpha = 0.06f),
                    cornerRadius = CornerRadius(size.height / 2),
                    style = Stroke(1.dp.toPx())
                )
            }
            .noRippleClickable { onCheckedChange(!checked) }
    ) {
        // A white label placed on the side away from the knob, 8dp from the track edge.
        Text(
            text = if (checked) "ON" else "OFF",
            color = Color.White,
            fontSize = 11.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier
                .align(if (checked) Alignment.CenterStart else Alignment.CenterEnd)
                .padding(
                    start = if (checked) 8.dp else 0.dp,
                    end = if (checked) 0.dp else 8.dp
                )
        )
        // The knob is declared after the label, so it draws over the label wherever the two
        // overlap.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = k)
                .padding(top = 4.dp)
                .size(24.dp)
                .clip(CircleShape)
                .background(knobColor)
                .drawBehind {
                    // Tanak obod dugmeta
                    drawCircle(
                        color = Color.White.copy(alpha = 0.6f),
                        style = Stroke(1.dp.toPx())
                    )
                }
        )
    }
}

// ----------------------------------------------------------------------------
// 6) Intergalactic  – zvezdana pozadina, planet i sunce
// ----------------------------------------------------------------------------

@Composable
fun SpaceSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Runs without stopping while the switch is composed and drives only the star brightness.
    val infTrans = rememberInfiniteTransition(label = "spaceSwitch")
    // Reverse mode swings twinkle between 1.0 and 0.25, taking 2000ms each way.
    val twinkle by infTrans.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.25f,
        animationSpec = infiniteRepeatable(tween(2000), RepeatMode.Reverse),
        label = "twinkle"
    )
    // Knob travel and planetProgress both use 900ms tweens, so the disc swap happens partway
    // through the travel.
    val offset by animateDpAsState(
        targetValue = if (checked) 52.dp else 5.dp,
        animationSpec = tween(900),
        label = "spaceKnob"
    )
    // A fraction from 0 to 1 that drives the sky tint and picks which disc the knob draws.
    val planetProgress by animateFloatAsState(
        targetValue = if (checked) 1.0f else 0.0f,
        animationSpec = tween(900),
        label = "moonSun"
    )
    // The sky tint's alpha is 0.35 times planetProgress, so it fades in from nothing to 0.35 as
    // the switch turns on.
    Box(
        modifier = modifier
            .size(88.dp, 38.dp)
            .clip(RoundedCornerShape(19.dp))
            .background(Brush.linearGradient(listOf(Color(0xFF1A003F), Color(0xFF08001A))))
            .drawBehind {
                // Nebo blago svetli kad je uključeno
                drawRect(color = Color(0xFF3A7BD5).copy(alpha = 0.35f * planetProgress))
            }
            .noRippleClickable { onCheckedChange(!checked) }
    ) {
        // Pozadina paterna zvezdi
        Canvas(Modifier.size(88.dp, 38.dp)) {
            // Twelve stars on a fixed pattern computed from the index, so their positions never
            // change between frames; twinkle is read inside the draw block, so only drawing
            // repeats.
            for (i in 0 until 12) {
                // Positions come from the fractional part of a multiple of the index: x steps by a
                // tenth of the width and wraps, so stars 10 and 11 land on the same columns as
                // stars 0 and 1; star 3 sits at 0.3 of the width and 0.51 of the height.
                val cX = (0.1f * i % 1f) * size.width
                val cY = (0.17f * i % 1f) * size.height
                // Stars whose i % 4 is 0 stay at alpha 0.3; the others add 0.5 times twinkle times
                // (i % 4) / 3, so star 3 swings between 0.425 and 0.8.
                val starAlpha = (0.3f + 0.5f * twinkle * ((i % 4) / 3f)).coerceIn(0f, 1f)
                // Radii are in pixels, not dp: 2.2, 3.4 or 4.6 px, chosen by i % 3.
                drawCircle(
                    color = Color.White.copy(alpha = starAlpha),
                    radius = (1f + 1.2f * (((i % 3) + 1).toFloat())),
                    center = Offset(cX, cY)
                )
            }
        }
        // The knob is drawn after the star canvas, so it covers any star behind it.
        Box(
            Modifier
                .align(Alignment.TopStart)
                .offset(x = offset)
                .padding(top = 4.dp)
                .size(30.dp)
                .drawBehind {
                    val cx = size.width / 2
                    val cy = size.height / 2
                    // The disc switches at once when planetProgress passes the midpoint, with no
                    // crossfade; the sun's gradient ends in transparent, which gives it a soft
                    // edge inside 12dp.
                    if (planetProgress > 0.5f) {
                        // Planet — Neptun plava
                        drawCircle(
                            brush = Brush.radialGradient(listOf(Color(0xFF0ED2F7), Color(0xFF085078))),
                            radius = 10.dp.toPx(),
                            center = Offset(cx, cy)
                        )
                    } else {
                        // Sunce
                        drawCircle(
                            brush = Brush.radialGradient(listOf(Color(0xFFFFD400), Color(0xFFFF9E00), Color.Transparent)),
                            radius = 12.dp.toPx(),
                            center = Offset(cx, cy)
                        )
                    }
                }
        )
    }
}

// ----------------------------------------------------------------------------
// Prikaz skina sa sopstvenim stanjem
// ----------------------------------------------------------------------------

@Composable
fun SwitchSkinPreview(skin: SwitchSkin, modifier: Modifier = Modifier) {
    // remember keeps the value across recompositions of the preview and starts it switched on; the
    // value is not kept across configuration changes.
    var checked by remember { mutableStateOf(true) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The callback's value goes straight back into checked, so the preview toggles by itself.
        SkinnedSwitch(skin = skin, checked = checked, onCheckedChange = { checked = it })
    }
}

// ----------------------------------------------------------------------------
// Izbor prekidača prema skinu
// ----------------------------------------------------------------------------

@Composable
fun SkinnedSwitch(
    skin: SwitchSkin,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Grane prate redosled konstanti u SwitchSkin
    when (skin.ordinal) {
        // Ordinal 0 shows the Material 3 Switch; because the choice depends on ordinal, renaming
        // constants changes nothing, but reordering or inserting constants changes which skin each
        // one shows.
        0 -> Switch(checked = checked, onCheckedChange = { onCheckedChange(it) }, modifier = modifier)
        1 -> MinimalSwitch(checked, onCheckedChange, modifier)
        2 -> NeumorphicSwitch(checked, onCheckedChange, modifier)
        3 -> OnOffSwitch(checked, onCheckedChange, modifier)
        4 -> LiquidSwitch(checked, onCheckedChange, modifier)
        5 -> BouncySwitch(checked, onCheckedChange, modifier)
        6 -> SpaceSwitch(checked, onCheckedChange, modifier)
        // Any ordinal above 7 reaches the else branch and throws during composition.
        7 -> UiverseSwitch(checked, onCheckedChange, modifier)
        else -> throw NoWhenBranchMatchedException()
    }
}

// ----------------------------------------------------------------------------
// 7) Uiverse  – disk na tamnoj ili svetloj stazi
// ----------------------------------------------------------------------------
@Composable
fun UiverseSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Sizes for a pill-shaped track with a 17dp knob and a 3.5dp margin.
    val trackWidth = 42.dp
    val trackHeight = 24.dp
    val knobSize = 17.dp
    val knobMargin = 3.5.dp

    // The checked offset is 42 − 17 − 3.5 = 21.5dp, which leaves the same 3.5dp margin on the
    // right as the unchecked position leaves on the left.
    val knobOffset by animateDpAsState(
        targetValue = if (checked) trackWidth - knobSize - knobMargin else knobMargin,
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "uiverseKnob"
    )
    val trackColor by animateColorAsState(
        if (checked) Color(0xFF303136) else Color(0xFFF4F4F5),
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "uiverseTrack"
    )
    // Goes from 1 when unchecked to 0 when checked, with the same 400ms easing as the offset and
    // the track color.
    val sunOpacity by animateFloatAsState(
        targetValue = if (checked) 0f else 1f,
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "uiverseSun"
    )

    // The outer 48x40dp box is the tap target and centers the smaller 42x24dp track inside it.
    Box(
        modifier = modifier
            .size(48.dp, 40.dp)
            .noRippleClickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        // RoundedCornerShape(50) is a percentage, so each corner is half the height and the track
        // becomes a pill.
        Box(
            Modifier
                .size(trackWidth, trackHeight)
                .clip(RoundedCornerShape(50))
                .background(trackColor)
        ) {
            // The y offset (24 − 17) / 2 = 3.5dp centers the knob vertically, matching the
            // horizontal margin.
            Box(
                Modifier
                    .offset(x = knobOffset, y = (trackHeight - knobSize) / 2) // Center slider Y
                    .size(knobSize)
                    .clip(CircleShape)
                    .drawBehind {
                        // The radius is half the knob size, converted from dp to pixels; with no
                        // center given, the circle is centered in the knob box.
                        drawCircle(Color.White, radius = knobSize.toPx() / 2f)
                        drawCircle(
                            color = Color.White.copy(alpha = sunOpacity),
                            radius = knobSize.toPx() / 2f
                        )
                    }
            )
        }
    }
}

// ----------------------------------------------------------------------------
// Pomoćne funkcije
// ----------------------------------------------------------------------------

fun lerpColor(c1: Color, c2: Color, f: Float): Color {
    // Each channel, alpha included, moves linearly from c1 at f = 0 to c2 at f = 1; at f = 0.25, a
    // red of 0 in c1 and 1 in c2 gives 0.25. f is not clamped.
    val l = (1f - f)
    return Color(
        l * c1.red + f * c2.red,
        l * c1.green + f * c2.green,
        l * c1.blue + f * c2.blue,
        l * c1.alpha + f * c2.alpha
    )
}

/**
 * Setting indication to null removes only the visual tap feedback; clickable still handles the
 * click and adds click semantics for accessibility.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    this.clickable(
        interactionSource = MutableInteractionSource(),
        indication = null,
        onClick = onClick
    )
