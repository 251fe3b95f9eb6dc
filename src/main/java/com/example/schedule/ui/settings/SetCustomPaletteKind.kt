/*
 * Saves the custom palette kind through the repository, then runs the skin-colour change hook.
 */
package com.example.schedule.ui.settings

/** 设置自定义调色板类型。 */
internal suspend fun SettingsViewModel.setCustomPaletteKindBody(kind: Int) {
    repository.setCustomPaletteKind(kind)
    // 配色变更后交由 ViewModel 做后续处理
    refreshTodayCoursesWidget()
}
