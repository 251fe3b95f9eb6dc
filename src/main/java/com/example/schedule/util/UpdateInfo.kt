/*
 * Immutable value holding the metadata of one available app update, with structural equality and
 * copy.
 */
package com.example.schedule.util

data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val updateLog: String,
    val sha256: String,
    val forceUpdate: Boolean,
    val mirrorUrl: String,
)
