/*
 * Four update-check outcomes; Update and Blocked carry their details.
 */
package com.example.schedule.util

/** 检查更新的结果。 */
sealed interface CheckResult {
    data object UpToDate : CheckResult
    data class Update(val info: UpdateInfo) : CheckResult
    data class Blocked(val info: BlockInfo) : CheckResult
    data object Error : CheckResult
}
