/*
 * Records the schedule link's sync state by writing slug, ciphertext, sync time and nonce in one
 * edit call, so the four values are written as a group rather than separately.
 */
package com.example.schedule.data.settings

import com.example.schedule.data.settings.SettingsRepository.Keys.SCHED_LINK_LAST_NONCE
import com.example.schedule.data.settings.SettingsRepository.Keys.SCHED_LINK_LAST_SYNC
import com.example.schedule.data.settings.SettingsRepository.Keys.SCHED_LINK_SECRET
import com.example.schedule.data.settings.SettingsRepository.Keys.SCHED_LINK_SLUG

/** 记录课表链接的同步状态：slug、密文、同步时间与 nonce。 */
suspend fun SettingsRepository.setScheduleLinkState(slug: String, ciphertext: String, at: Long, nonce: String) =
    edit {
        it[SCHED_LINK_SLUG] = slug
        it[SCHED_LINK_SECRET] = ciphertext
        // The sync time is stored exactly as the Long passed in.
        it[SCHED_LINK_LAST_SYNC] = at
        it[SCHED_LINK_LAST_NONCE] = nonce
    }
