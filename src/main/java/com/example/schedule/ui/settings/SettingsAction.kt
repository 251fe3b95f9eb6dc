/*
 * Turns settings-screen events into callbacks that take no arguments. Each constructor packs its
 * arguments into the shared subject, extra and state fields and fixes a dispatch code. invoke then
 * branches on that code and casts the fields back to the types that branch expects. A constructor
 * must therefore be paired with a matching code: the first takes 0 or 2, the second and third fix
 * 1 and 3 themselves, and the last serves 4 and up. Construction does nothing; every system call
 * and state write happens on each invocation.
 */
package com.example.schedule.ui.settings

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.SolidHue
import com.example.schedule.ui.theme.SolidTone
import com.example.schedule.util.AppIconManager
import com.example.schedule.util.Haptics
import com.example.schedule.widget.WidgetGlassRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 设置页用到的一组无参回调，按 [code] 选择具体行为。 */
class SettingsAction private constructor(
    private val code: Int,
    private val subject: Any?,
    private val extra: Any?,
    private val state: State<*>,
) : () -> Unit {

    /** 切换应用图标（code 0）或从壁纸取色（code 2）。 */
    constructor(code: Int, context: Context, state: MutableState<*>, extra: Any?) :
        this(code, context, extra, state)

    /** 在 [scope] 中用 [context] 更新 [state]。 */
    constructor(context: Context, state: MutableState<*>, scope: CoroutineScope) :
        this(CODE_LOAD_STATE, context, scope, state)

    /** 刷新课表链接。 */
    constructor(context: Context, state: State<*>, model: SettingsViewModel) :
        this(CODE_REFRESH_SCHEDULE, context, model, state)

    /** 切换外观、保存昵称、应用色调或选纯色色相（code 4 及以上）。 */
    constructor(subject: Any?, state: MutableState<*>, other: MutableState<*>, code: Int) :
        this(code, subject, other, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // A wrong outer type throws ClassCastException here. The generic element types are erased,
        // so a mismatch there surfaces only later, when the value is read.
        when (code) {
            // 切换图标（写入系统别名）
            CODE_PICK_ICON -> {
                val context = subject as Context
                val appIcon = extra as String
                val pkg = context.packageManager
                // Builds the alias name by uppercasing only the first character, so "darkBlue"
                // becomes "AliasDarkBlue".
                val targetAlias = "Alias" + appIcon.replaceFirstChar { it.uppercase() }
                // Every listed alias gets an explicit state. After the loop exactly one alias is
                // enabled if targetAlias matches one of them, and none if it matches nothing.
                AppIconManager.icons.forEach { (_, componentAlias, _) ->
                    // 启用目标别名，其余全部禁用。DONT_KILL_APP：不让系统杀进程。
                    val component = ComponentName(
                        context, "com.example.schedule.$componentAlias"
                    )
                    // This local val shadows the class field only inside the lambda. The write
                    // after the loop goes to the field and records the chosen icon name.
                    val state = if (componentAlias == targetAlias)
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    pkg.setComponentEnabledSetting(
                        component, state, PackageManager.DONT_KILL_APP
                    )
                }
                (state as MutableState<String>).value = appIcon
            }
            // 在协程中更新状态
            CODE_LOAD_STATE -> {
                val context = subject as Context
                val target = state as MutableState<*>
                (extra as CoroutineScope).launch {
                    loadSettingsValue(context, target)
                }
            }
            // 申请读取壁纸权限
            CODE_WALLPAPER -> {
                val context = subject as Context
                val launcher = extra as ManagedActivityResultLauncher<String, Boolean>
                // When the Boolean state is true, only the hint is shown and no permission request
                // is made.
                if (state.value as Boolean) {
                    Toast.makeText(context, "已授权；换壁纸后重新选一次皮肤即可重新烘焙", Toast.LENGTH_LONG).show()
                } else {
                    // On Android 13 and later the warning toast comes first, and the request is
                    // still launched right after it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        Toast.makeText(context, "Android 13+ 可能不允许读取壁纸，若无弹窗即被系统拒绝", Toast.LENGTH_LONG).show()
                    launcher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            // 刷新课表链接
            CODE_REFRESH_SCHEDULE -> {
                val model = extra as SettingsViewModel
                val context = subject as Context
                // The refresh runs only while the observed Boolean is false; otherwise invoking
                // does nothing.
                if (!(state.value as Boolean)) {
                    val toast = ToastShower(context, 2)
                    model.refreshScheduleLink(toast)
                }
            }
            // 切换外观模式
            CODE_PICK_SKIN -> {
                // state becomes true only for CUSTOM, while extra is set to true on every
                // invocation whatever the skin.
                val skin = subject as ScheduleSkin
                (state as MutableState<Boolean>).value = skin == ScheduleSkin.CUSTOM
                (extra as MutableState<Boolean>).value = true
            }
            // 保存昵称
            CODE_NICKNAME_SAVE -> {
                val model = subject as SettingsViewModel
                Haptics.tapLight()
                // The text is read at invoke time, so one callback stays valid as the field
                // changes. After saving, extra is cleared to false.
                val current = (state as State<String>).value
                model.setUserNickname(current)
                (extra as MutableState<Boolean>).value = false
            }
            // 应用当前所选色相与色调
            CODE_APPLY_PALETTE -> {
                val applyPalette = subject as (SolidHue, SolidTone) -> Unit
                Haptics.tapMedium()
                // Hue and tone are both read at invoke time, so the latest selections are applied.
                applyPalette((state as State<SolidHue>).value, (extra as State<SolidTone>).value)
            }
            // 选纯色色相，并把色调重置为 PAPER
            else -> {
                // This branch handles every code not listed above. Picking a hue always resets the
                // tone to PAPER, which discards the tone chosen for the previous hue.
                Haptics.tapLight()
                (state as MutableState<SolidHue>).value = subject as SolidHue
                (extra as MutableState<SolidTone>).value = SolidTone.PAPER
            }
        }
    }

    companion object {
        private const val CODE_PICK_ICON = 0
        private const val CODE_LOAD_STATE = 1
        private const val CODE_WALLPAPER = 2
        private const val CODE_REFRESH_SCHEDULE = 3
        private const val CODE_PICK_SKIN = 4
        private const val CODE_NICKNAME_SAVE = 5
        private const val CODE_APPLY_PALETTE = 6
    }
}

/** 在 IO 线程读出「是否已有自选小组件背景图」，写回 [target]。 */
internal suspend fun loadSettingsValue(context: Context, target: MutableState<*>) {
    val exists = withContext(Dispatchers.IO) { WidgetGlassRenderer.getCacheFile(context).exists() }
    @Suppress("UNCHECKED_CAST")
    (target as MutableState<Boolean>).value = exists
}
