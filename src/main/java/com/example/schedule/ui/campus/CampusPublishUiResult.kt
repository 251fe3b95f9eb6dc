/*
 * Pairs a message for the user with a flag telling whether to close.
 */
package com.example.schedule.ui.campus

internal data class CampusPublishUiResult(
    val message: String,
    val close: Boolean,
)
