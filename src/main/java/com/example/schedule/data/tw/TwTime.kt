/*
 * Holds one stateless conversion from instants to local calendar day numbers.
 */
package com.example.schedule.data.tw

import java.time.Instant
import java.time.ZoneId

/** 按系统时区将毫秒时间戳换算为 epoch 天数 */
internal object TwTime {

    /**
     * The zone is read on every call, so a zone change shifts which instants fall on which day.
     */
    internal fun epochMillisToEpochDay(epochMillis: Long): Long =
        Instant.ofEpochMilli(epochMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .toEpochDay()

}
