/*
 * Routes one settings value to the SettingsViewModel setter chosen by mode. Modes 0 to 5 write
 * boolean efficiency flags under fixed string keys. Modes 6 to 23 pass Int values to the
 * navigation candy and liquid setters. Mode 24 passes a SwitchSkin by ordinal, and any other mode
 * sets the course card skin. The argument is cast per mode, so a wrong type throws
 * ClassCastException.
 */
package com.example.schedule.ui.settings

import com.example.schedule.ui.components.SwitchSkin

internal class SettingsPreferenceSetter(
    private val mode: Int,
    private val model: SettingsViewModel,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        val r = model
        when (mode) {
            0 -> r.setEfficiencyFlag("efficiency_skip_splash", p1 as Boolean)
            1 -> r.setEfficiencyFlag("efficiency_no_entrance_anims", p1 as Boolean)
            2 -> r.setEfficiencyFlag("efficiency_no_press_scale", p1 as Boolean)
            3 -> r.setEfficiencyFlag("efficiency_no_breathing_anims", p1 as Boolean)
            4 -> r.setEfficiencyFlag("efficiency_fast_transitions", p1 as Boolean)
            5 -> r.setEfficiencyFlag("launch_anim_off", p1 as Boolean)
            6 -> r.setNavCandyFill(p1 as Int)
            7 -> r.setNavCandyRefractionHeight(p1 as Int)
            8 -> r.setNavCandyRefractionAmount(p1 as Int)
            9 -> r.setNavCandyPill(p1 as Int)
            10 -> r.setNavCandyMotion(p1 as Int)
            11 -> r.setNavCandyLiqBlur(p1 as Int)
            12 -> r.setNavCandyLiqRefractionHeight(p1 as Int)
            13 -> r.setNavCandyLiqRefractionAmount(p1 as Int)
            14 -> r.setNavCandyLiqSaturation(p1 as Int)
            15 -> r.setNavCandyLiqFill(p1 as Int)
            16 -> r.setNavCandyLiqPill(p1 as Int)
            17 -> r.setNavLiquidBlur(p1 as Int)
            18 -> r.setNavLiquidRefractionHeight(p1 as Int)
            19 -> r.setNavLiquidRefractionAmount(p1 as Int)
            20 -> r.setNavLiquidSaturation(p1 as Int)
            21 -> r.setNavLiquidFill(p1 as Int)
            22 -> r.setNavLiquidPill(p1 as Int)
            23 -> r.setNavCandyBlur(p1 as Int)
            24 -> {
                            // Only the ordinal is passed, so reordering SwitchSkin constants
                            // changes which skin a given number selects.
                            val ordinal = (p1 as SwitchSkin).ordinal
                            r.setSwitchSkin(ordinal)
                        }
            else -> r.setCourseCardSkin(p1 as Int)
        }
    }
}
