/*
 * The steps of the update dialog: checking, an update available, already up to date, the check
 * failed, downloading, downloaded. The dialog's main button acts on the ordinal, so the order is
 * fixed.
 */
package com.example.schedule.ui.components

/** 检查更新弹窗的阶段。 */
enum class Phase { CHECKING, AVAILABLE, UP_TO_DATE, ERROR, DOWNLOADING, DOWNLOADED }
