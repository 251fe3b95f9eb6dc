/*
 * Single callback class whose mode, fixed at construction, picks one of nine settings-screen
 * handlers. The slots primary, secondary and tertiary are cast to different types in each mode, so
 * constructor arguments must match that mode's order or invocation throws ClassCastException. The
 * argument p1 is the event value: a touch offset, a switch state, a picked Uri, a number, an
 * effect scope, a palette draft or a submit result. Most branches write to a SettingsViewModel or
 * to MutableState shared with the calling composable. Mode 6 alone returns its own result; every
 * other branch returns Unit.
 */
package com.example.schedule.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.ui.theme.CustomPaletteInput
import com.example.schedule.ui.theme.PageCanvas
import com.example.schedule.ui.theme.PaletteKind
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.work.ReminderScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements a one-argument function type so one instance can stand in for a lambda; any mode
 * outside 0 to 7 falls to the final branch.
 */
internal class ClockTextRestarter(
    private val mode: Int,
    private val primary: Any? = null,
    private val secondary: Any? = null,
    private val tertiary: Any? = null,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // Secondary holds the current Long, tertiary is passed on as a FloatArray and primary
            // receives changes; handleWheelTouch does the work.
            0 -> handleWheelTouch(
                primary as (Long) -> Unit,
                tertiary as FloatArray,
                secondary as MutableState<Long>,
                p1 as Offset,
            )
            1 -> {
                val apply = primary as (String, Boolean) -> Boolean
                val key = tertiary as String
                val ctx = secondary as android.content.Context
                // When apply rejects the new value for key, a short toast asks that at least one
                // navigation entry be kept.
                if (!apply(key, p1 as Boolean)) {
                    android.widget.Toast
                        .makeText(ctx, "至少保留一个导航入口", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val vm = primary as SettingsViewModel
                val ctx = tertiary as android.content.Context
                val notifLauncher =
                    secondary as androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>
                val wantOn = p1 as Boolean
                // Turning the notice off needs no permission, so it is stored at once.
                if (!wantOn) vm.setNextClassNotifyEnabled(false)
                else {
                    val granted = ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED
                    // On API 33 and up, a missing POST_NOTIFICATIONS grant launches the request
                    // and leaves the flag unset here. Below API 33 the check result is ignored and
                    // the flag is enabled directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !granted) {
                        notifLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else vm.setNextClassNotifyEnabled(true)
                }
            }
            3 -> {
                val scope = primary as CoroutineScope
                val ctx = tertiary as android.content.Context
                val vm = secondary as SettingsViewModel
                (p1 as android.net.Uri?)?.let { uri -> scope.launch { pickWeekBackground(ctx, uri, vm) } }
            }
            4 -> {
                val ctx = tertiary as android.content.Context
                val onPicked = primary as (String) -> Unit
                val avatarDialog = secondary as MutableState<Boolean>
                (p1 as android.net.Uri?)?.let { uri ->
                    runCatching {
                        // The avatar always goes to the same file in filesDir, so each pick
                        // overwrites the last and onPicked always gets the same path.
                        val out = java.io.File(ctx.filesDir, "user_avatar.jpg")
                        ctx.contentResolver.openInputStream(uri)?.use { inp ->
                            out.outputStream().use { o -> inp.copyTo(o) }
                        }
                        avatarDialog.value = false
                        onPicked(out.absolutePath)
                    }.onFailure {
                        android.widget.Toast
                            .makeText(ctx, "头像保存失败，请重试", android.widget.Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> {
                val vm = primary as SettingsViewModel
                val nav = tertiary as NavController
                val themeColorDialog = secondary as MutableState<Boolean>
                val value = p1 as Int
                // The new lead value is saved before ReminderScheduler reschedules, and only then
                // is the dialog flag in secondary cleared.
                vm.setReminderAhead(value)
                ReminderScheduler.scheduleBootstrap(nav.context)
                themeColorDialog.value = false
            }
            6 -> {
                val skinFrame = primary as SettingsHomeStyle
                val mDuo = tertiary as PaperPalette
                val mClay = secondary as WeChatPalette
                val scope = p1 as DisposableEffectScope
                // Page canvas follows the settings home style; other styles use the default colour
                PageCanvas.color =
                    when (skinFrame.ordinal) {
                        0, 1 -> mClay.canvas
                        3 -> mDuo.canvas
                        else -> Color.Transparent
                    }
                // Writes the shared holder only when the style differs, so an unchanged style
                // causes no extra state write.
                if (SettingsStyleHolder.styleState.value != skinFrame) {
                    SettingsStyleHolder.styleState.value = skinFrame
                }
                // The dispose block is empty, so leaving composition restores neither the canvas
                // nor the holder value.
                return scope.onDispose { }
            }
            7 -> {
                val kind = primary as PaletteKind?
                val vm = tertiary as SettingsViewModel
                val draft = secondary as MutableState<CustomPaletteInput?>
                val out = p1 as CustomPaletteInput
                // Only the sub-draft for the chosen kind is saved. A null or other kind saves
                // nothing but still switches to the custom skin below.
                when (kind) {
                    PaletteKind.SPACE_TIME -> {
                        val f = out.spaceTime
                        vm.setSpaceTimePalette(f.hour, f.weather, f.grad, f.sat)
                    }
                    PaletteKind.MONET -> {
                        val f = out.monet
                        // The seed Color is packed into an ARGB Int before it is passed on.
                        val argb = f.seed.toArgb()
                        vm.setMonetPalette(argb, f.tone, f.dark)
                    }
                    PaletteKind.PHOTO -> {
                        val f = out.photo
                        vm.setPhotoPalette(f.visibility, f.blur, f.shift, f.index, f.guard)
                    }
                    PaletteKind.ADJECTIVE -> {
                        val f = out.adjective
                        vm.setAdjectivePalette(f.selected)
                    }
                    else -> Unit
                }
                // 点「应用」= 落库 + 切自定义皮，关闭编辑页
                vm.setScheduleSkin(ScheduleSkin.CUSTOM.ordinal)
                draft.value = null
            }
            else -> {
                val ctx = primary as android.content.Context
                val contribDialog = secondary as MutableState<Boolean>
                val contribSubmitting = tertiary as MutableState<Boolean>
                val ok = p1 as Boolean
                // Both flags are cleared whatever ok is, so the dialog closes and submitting ends
                // even on failure; only the toast text differs.
                contribDialog.value = false
                contribSubmitting.value = false
                android.widget.Toast.makeText(
                    ctx,
                    if (ok) "反馈已提交，感谢你的建议！" else "提交失败，请检查网络后重试",
                    android.widget.Toast.LENGTH_SHORT,
                ).show()
            }
        }
        // Reached by every branch except mode 6, which returns from inside its block.
        return Unit
    }
}

/**
 * 色轮触摸：触点相对色轮中心的角度定色相、距离定饱和度，明度保留在 [hsv] 的第三项；新颜色以
 * ARGB 交给 [onColor]。[wheelSize] holds the wheel's IntSize in its packed form.
 */
internal fun handleWheelTouch(onColor: (Long) -> Unit, hsv: FloatArray, wheelSize: MutableState<Long>, position: Offset) {
    val packed = wheelSize.value
    val w = (packed shr 32).toInt().toFloat()
    val h = (packed and 0xFFFFFFFFL).toInt().toFloat()
    val r = minOf(w, h) / 2f
    if (r <= 0f) return
    val dx = position.x - w / 2f
    val dy = position.y - h / 2f
    hsv[0] = ((Math.toDegrees(kotlin.math.atan2(dy, dx).toDouble()).toFloat()) + 360f) % 360f
    hsv[1] = (kotlin.math.hypot(dx, dy) / r).coerceIn(0f, 1f)
    onColor(android.graphics.Color.HSVToColor(hsv).toLong())
}
