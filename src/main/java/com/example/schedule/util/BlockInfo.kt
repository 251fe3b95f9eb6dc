/*
 * Explains a blocked update check and whether downloading stays allowed.
 */
package com.example.schedule.util

data class BlockInfo(val reason: String, val allowDownload: Boolean, val updateInfo: UpdateInfo?)
