/*
 * Builds the bottom-navigation section of the settings screen as a composable callable object. It
 * reads the current AppSettings from settingsState, labels the chosen indicator style, and shows
 * the tuning controls for that one style. User edits go to the SettingsViewModel setters and reset
 * methods. The three picker dialogs are not drawn here: tapping a row only sets the matching
 * MutableState flag to true, and whoever owns those flags shows the dialog. The sort row always
 * comes last, after any style-specific block.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.navigation.NavSkinV2

/**
 * Holds no state of its own. The caller owns settingsState and the three dialog flags and passes
 * them in, so the same flags can open dialogs that are composed outside this class.
 */
class NavStyleSettingsContent(
    private val viewModel: SettingsViewModel,
    private val settingsState: State<AppSettings>,
    private val entryManagerOpen: MutableState<Boolean>,
    private val stylePickerOpen: MutableState<Boolean>,
    private val sortPickerOpen: MutableState<Boolean>
) {
    /**
     * Every use of settingsState.value below reads Compose State. When the settings change, this
     * function recomposes and chooses the label and the visible block again.
     */
    @Composable
    operator fun invoke() {
        // The visibility switch is SettingsNavBarSwitch, given the same state and viewModel, so it
        // always reads the current value.
        SettingsRow(
            title = "显示底部导航栏",
            subtitle = "关闭后底栏完全隐藏，页面自动占满；左右滑动仍可切页", trailing = { SettingsNavBarSwitch(viewModel, settingsState) }
        )
        // Only sets the flag to true. Nothing in this class sets it back to false.
        SettingsRow(
            title = "导航栏入口管理",
            subtitle = "控制底部导航显示哪些入口（设置入口常驻，至少保留一个）",
            onClick = { entryManagerOpen.value = true }
        )
        // `when` takes the first branch that matches, so the explicit numbers win over the range.
        // For example, 35 gets its own label before the range is tested, and 20 falls through to
        // the V2 lookup. A value of 7, 39 or higher, or a negative number matches nothing, so it
        // gets the else label. Style 7 is the custom-glass style whose sliders appear further
        // down.
        val currentNavStyleLabel = when (settingsState.value.navIndicatorStyle) {
            0 -> "液态霓虹（旋转光晕动效）"
            1 -> "经典（药丸高亮）"
            2 -> "岩浆光环（圆环圈字）"
            3 -> "岩浆包裹盘（整盘岩浆·黑字）"
            4 -> "插画趣味风（悬浮卡片·圆润插画图标）"
            5 -> "悬浮毛玻璃（iOS风·极简玻璃拟质）"
            6 -> "iOS 蓝玻璃胶囊（蓝色毛玻璃胶囊·白字）"
            8 -> "玻璃磨砂 · 轻透感"
            9 -> "边缘流光 · 微动态感"
            10 -> "渐变溶解 · 自然融合"
            11 -> "轻薄悬浮 · 空气感"
            12 -> "玻璃描边 · 精致细节"
            13 -> "液态波纹 · 微动态感"
            35 -> "悬浮毛玻璃 · 真模糊"
            36 -> "液态玻璃 · 折射（六参数可调）"
            37 -> "糖果玻璃 · 剧情动效（六参数可调）"
            // If NavSkinV2.fromPersisted returns null for a number in 14..35, the label is an
            // empty string. The subtitle then reads "当前：" with nothing after it.
            38 -> "糖果玻璃 · 液态折射（AGSL 折射·六参数可调）"
            in 14 until 36 ->
                // 14..35：V2 皮肤，显示皮肤自身的名称
                NavSkinV2.fromPersisted(settingsState.value.navIndicatorStyle)?.label ?: ""
            else -> "自定义玻璃（透明度·磨砂·液态可调）"
        }
        // The subtitle reuses the label chosen above. Tapping the row only opens the style picker;
        // the style itself changes elsewhere.
        SettingsRow(
            title = "选中样式",
            subtitle = "当前：$currentNavStyleLabel", onClick = { stylePickerOpen.value = true }
        )

        // ── 自定义玻璃：透明度 / 磨砂感 / 液态感 ──
        if (settingsState.value.navIndicatorStyle == 7) {
            // Shown only when the style is exactly 7. The value checks in the blocks below are all
            // different, so at most one tuning block is shown at a time.
            StyledSettingsItem(
                "透明度", "0 ≈ 纯透明，100 ≈ 实底（仍保留描边与图标）",
                { SliderValueLambda4(settingsState, viewModel).invoke() }
            )
            StyledSettingsItem(
                "磨砂感", "越大雾面越重（Android 12+ 为真·模糊纹理，低版本自动降级）",
                { SliderValueLambda5(settingsState, viewModel).invoke() }
            )
            StyledSettingsItem(
                "液态感", "越大水滴高光与流光扫过越明显",
                { SliderValueLambda6(settingsState, viewModel).invoke() }
            )
        }

        // ── 悬浮毛玻璃 · 真模糊：模糊半径 + 玻璃不透明度 ──
        if (settingsState.value.navIndicatorStyle == 35) {
            // These two controls are shown only for style 35. Their ranges (0–24 blur, 60–85%
            // opacity) appear only in the hint text; the code here does not enforce them.
            StyledSettingsItem(
                "模糊半径", "0~24：玻璃背后内容的真模糊半径（0 = 关闭模糊，退化为普通半透明层；Android 12 以下自动降级）",
                { SliderValueLambda7(settingsState, viewModel).invoke() }
            )
            StyledSettingsItem(
                "玻璃不透明度", "60%~85%：玻璃底色 = 主题底色的半透明版，越大气雾越实（默认 65%）",
                { NavFrostSlider(settingsState, viewModel) }
            )
        }

        // ── 液态玻璃 · 折射：六项滑块 + 恢复默认 ──
        if (settingsState.value.navIndicatorStyle == 36) {
            // Each slider gets the current value through get, its bounds through min and max, and
            // a unit suffix for display. The new value goes to a separate viewModel setter. The
            // slider shows the new value only after it comes back through settingsState.
            NavLiquidParamSlider(
                label = "模糊半径",
                hint = "0~16dp：玻璃背后内容的模糊量，0 = 只折射不模糊",
                get = settingsState.value.navLiquidBlur,
                min = 0,
                max = 16,
                unit = " dp",
                onChange = { viewModel.setNavLiquidBlur(it) }
            )
            // Height and amount share the 0–40 range but are stored in separate fields. Changing
            // one does not move the other.
            NavLiquidParamSlider(
                label = "折射高度",
                hint = "0~40dp：边缘透镜带厚度，越大「液态」包裹感越强",
                get = settingsState.value.navLiquidRefractionHeight,
                min = 0,
                max = 40,
                unit = " dp",
                onChange = { viewModel.setNavLiquidRefractionHeight(it) }
            )
            NavLiquidParamSlider(
                label = "折射强度",
                hint = "0~40dp：边缘拉伸位移，0 = 无扭曲",
                get = settingsState.value.navLiquidRefractionAmount,
                min = 0,
                max = 40,
                unit = " dp",
                onChange = { viewModel.setNavLiquidRefractionAmount(it) }
            )
            // This is the only slider in the block whose minimum is not 0, so 100 here means the
            // original colours.
            NavLiquidParamSlider(
                label = "背板饱和度",
                hint = "50%~250%：玻璃背后颜色的鲜艳程度，100% = 原样",
                get = settingsState.value.navLiquidSaturation,
                min = 50,
                max = 250,
                unit = "%",
                onChange = { viewModel.setNavLiquidSaturation(it) }
            )
            NavLiquidParamSlider(
                label = "玻璃填充",
                hint = "0%~60%：玻璃本体底色浓度，越大越实",
                get = settingsState.value.navLiquidFill,
                min = 0,
                max = 60,
                unit = "%",
                onChange = { viewModel.setNavLiquidFill(it) }
            )
            NavLiquidParamSlider(
                label = "药丸强度",
                hint = "0%~150%：选中态药丸的亮度与描边，0 = 无药丸",
                get = settingsState.value.navLiquidPill,
                min = 0,
                max = 150,
                unit = "%",
                onChange = { viewModel.setNavLiquidPill(it) }
            )
            // The defaults in the subtitle are a fixed string. The values actually applied come
            // from resetNavLiquidParams. If those defaults change, this text has to be updated by
            // hand.
            SettingsRow(
                title = "恢复默认参数", subtitle = "模糊 10dp · 折射 24dp/24dp · 饱和 160% · 填充 20% · 药丸 100%",
                onClick = { viewModel.resetNavLiquidParams() }
            )
        }

        // ── 糖果玻璃 · 剧情动效：六项滑块 + 恢复默认 ──
        if (settingsState.value.navIndicatorStyle == 37) {
            // Style 37 uses its own navCandy* fields. Its blur allows 0–40, while styles 36 and 38
            // allow 0–16. Tuning this style leaves the liquid-glass settings unchanged.
            NavLiquidParamSlider(
                label = "模糊半径",
                hint = "0~40dp：玻璃背后内容的模糊量（演示定稿 16dp，0 = 只折射不模糊）",
                get = settingsState.value.navCandyBlur,
                min = 0,
                max = 40,
                unit = " dp",
                onChange = { viewModel.setNavCandyBlur(it) }
            )
            // The glass strength here starts at 30, not 0, so it can never be set fully
            // transparent.
            NavLiquidParamSlider(
                label = "玻璃浓度",
                hint = "30%~95%：玻璃本体白色浓度（演示定稿 60%，越大越实、越小越透）",
                get = settingsState.value.navCandyFill,
                min = 30,
                max = 95,
                unit = "%",
                onChange = { viewModel.setNavCandyFill(it) }
            )
            NavLiquidParamSlider(
                label = "折射高度",
                hint = "0~40dp：胶囊边缘透镜带厚度（默认 14dp，克制不拉花图标背景）",
                get = settingsState.value.navCandyRefractionHeight,
                min = 0,
                max = 40,
                unit = " dp",
                onChange = { viewModel.setNavCandyRefractionHeight(it) }
            )
            NavLiquidParamSlider(
                label = "折射强度",
                hint = "0~40dp：边缘拉伸位移（默认 10dp，0 = 无扭曲）",
                get = settingsState.value.navCandyRefractionAmount,
                min = 0,
                max = 40,
                unit = " dp",
                onChange = { viewModel.setNavCandyRefractionAmount(it) }
            )
            NavLiquidParamSlider(
                label = "指示器强度",
                hint = "0%~150%：二层玻璃选中胶囊的浓度与描边，0 = 不画指示器",
                get = settingsState.value.navCandyPill,
                min = 0,
                max = 150,
                unit = "%",
                onChange = { viewModel.setNavCandyPill(it) }
            )
            // Unlike the other sliders, this one is a time multiplier from 50 to 200 percent, with
            // 100 meaning the original speed.
            NavLiquidParamSlider(
                label = "动效时长",
                hint = "50%~200%：图标剧情动效与指示器滑移的时长倍率，100% = 演示原速",
                get = settingsState.value.navCandyMotion,
                min = 50,
                max = 200,
                unit = "%",
                onChange = { viewModel.setNavCandyMotion(it) }
            )
            // The subtitle is a fixed string, separate from what resetNavCandyParams actually
            // restores, and must be kept in line with it by hand.
            SettingsRow(
                title = "恢复默认参数",
                subtitle = "模糊 16dp · 浓度 60% · 折射 14dp/10dp · 指示器 100% · 动效 100%",
                onClick = { viewModel.resetNavCandyParams() }
            )
        }

        // ── 糖果玻璃 · 液态折射：六项滑块 + 恢复默认 ──
        if (settingsState.value.navIndicatorStyle == 38) {
            // Style 38 uses the same ranges as style 36 but stores them in separate navCandyLiq*
            // fields with their own setters. Switching between the two styles keeps each one's
            // tuning.
            NavLiquidParamSlider(
                label = "模糊半径",
                hint = "0~16dp：玻璃背后内容的模糊量，0 = 只折射不模糊（同液态玻璃·折射）",
                get = settingsState.value.navCandyLiqBlur,
                min = 0,
                max = 16,
                unit = " dp",
                onChange = { viewModel.setNavCandyLiqBlur(it) }
            )
            NavLiquidParamSlider(
                label = "折射高度",
                hint = "0~40dp：边缘透镜带厚度，越大「液态」包裹感越强（默认 24dp）",
                get = settingsState.value.navCandyLiqRefractionHeight,
                min = 0,
                max = 40,
                unit = " dp",
                onChange = { viewModel.setNavCandyLiqRefractionHeight(it) }
            )
            NavLiquidParamSlider(
                label = "折射强度",
                hint = "0~40dp：边缘拉伸位移，0 = 无扭曲（默认 24dp）",
                get = settingsState.value.navCandyLiqRefractionAmount,
                min = 0,
                max = 40,
                unit = " dp",
                onChange = { viewModel.setNavCandyLiqRefractionAmount(it) }
            )
            NavLiquidParamSlider(
                label = "背板饱和度",
                hint = "50%~250%：玻璃背后颜色的鲜艳程度，100% = 原样（默认 160%）",
                get = settingsState.value.navCandyLiqSaturation,
                min = 50,
                max = 250,
                unit = "%",
                onChange = { viewModel.setNavCandyLiqSaturation(it) }
            )
            // The hint gives 20% as the default. Only resetNavCandyLiquidParams below actually
            // restores a default value.
            NavLiquidParamSlider(
                label = "玻璃填充",
                hint = "0%~60%：玻璃本体薄表面色浓度，越大越实（默认 20%，透出真实背景）",
                get = settingsState.value.navCandyLiqFill,
                min = 0,
                max = 60,
                unit = "%",
                onChange = { viewModel.setNavCandyLiqFill(it) }
            )
            NavLiquidParamSlider(
                label = "指示器强度",
                hint = "0%~150%：选中胶囊的主题色玻璃浓度与描边，0 = 不画指示器",
                get = settingsState.value.navCandyLiqPill,
                min = 0,
                max = 150,
                unit = "%",
                onChange = { viewModel.setNavCandyLiqPill(it) }
            )
            // This reset calls resetNavCandyLiqParams, not resetNavLiquidParams. The defaults
            // shown match style 36, but each reset affects only its own fields.
            SettingsRow(
                title = "恢复默认参数", subtitle = "模糊 10dp · 折射 24dp/24dp · 饱和 160% · 填充 20% · 指示器 100%",
                onClick = { viewModel.resetNavCandyLiqParams() }
            )
        }

        // 导航栏排序入口
        SettingsRow(
            title = "导航栏排序",
            subtitle = "调整底部导航入口的显示顺序", onClick = { sortPickerOpen.value = true }
        )
    }
}
