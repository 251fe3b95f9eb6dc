/*
 * Saves both custom skin colours in one repository call, then runs the skin-colour change hook.
 */
package com.example.schedule.ui.settings

/** 设置自定义皮肤两个主色。 */
internal suspend fun SettingsViewModel.setCustomSkinColorsBody(colorOne: Int, colorTwo: Int) {
    // Both colours are stored before the hook runs, so it never runs between the two values.
    repository.setCustomSkinColors(colorOne, colorTwo)
    // 配色变更后交由 ViewModel 做后续处理
    refreshTodayCoursesWidget()
}
