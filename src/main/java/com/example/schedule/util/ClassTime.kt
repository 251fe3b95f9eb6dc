/*
 * Holds a fixed daily timetable of ten class sections and builds five two-section blocks from it.
 * Lookups take a 1-based section number, subtract one to index the list, and return a default when
 * the number is out of range. The block list is computed once from sections, so it must stay
 * declared after sections.
 */
package com.example.schedule.util

import java.time.LocalTime

// 上课时间配置
object ClassTime {

    // 节次时间定义
    data class SectionTime(
        val section: Int,
        val startTime: LocalTime,
        val endTime: LocalTime
    )

    // 大节定义（2节为一组）
    data class BigBlock(
        val blockId: Int,
        val startSection: Int,
        val endSection: Int,
        val startTime: LocalTime,
        val endTime: LocalTime
    )

    // 10节的时间表
    val sections = listOf(
        SectionTime(1, LocalTime.of(8, 30), LocalTime.of(9, 15)),
        SectionTime(2, LocalTime.of(9, 20), LocalTime.of(10, 5)),
        SectionTime(3, LocalTime.of(10, 25), LocalTime.of(11, 10)),
        SectionTime(4, LocalTime.of(11, 15), LocalTime.of(12, 0)),
        SectionTime(5, LocalTime.of(14, 0), LocalTime.of(14, 45)),
        SectionTime(6, LocalTime.of(14, 50), LocalTime.of(15, 35)),
        SectionTime(7, LocalTime.of(15, 55), LocalTime.of(16, 40)),
        SectionTime(8, LocalTime.of(16, 45), LocalTime.of(17, 30)),
        SectionTime(9, LocalTime.of(19, 0), LocalTime.of(19, 45)),
        SectionTime(10, LocalTime.of(19, 50), LocalTime.of(20, 35))
    )

    // 5个大节（每个大节占2节）
    val bigBlocks = (0 until 5).map { blockIndex ->
        val startSection = blockIndex * 2 + 1
        /**
         * Blocks pair consecutive sections, so block index 2 gives sections 5 and 6, spanning
         * 14:00 to 15:35.
         */
        val endSection = startSection + 1
        val startTime = sections[startSection - 1].startTime
        /**
         * Block 5 reads list indices 8 and 9, which are the last two entries.
         */
        val endTime = sections[endSection - 1].endTime

        com.example.schedule.util.BigBlock(
            index = blockIndex + 1,
            fromSection = startSection,
            toSection = endSection,
            start = startTime,
            end = endTime
        )
    }

    // 获取节次对应的结束时间
    fun getSectionEnd(section: Int): LocalTime {
        // Out-of-range numbers such as 0 or 11 fall back to 20:35, the end of section 10.
        return sections.getOrNull(section - 1)?.endTime ?: LocalTime.of(20, 35)
    }

    // 获取节次格式化时间范围
    fun formatSectionRange(section: Int): String {
        // An invalid section gives an empty string instead of throwing.
        val sectionTime = sections.getOrNull(section - 1) ?: return ""
        // LocalTime's text form makes section 1 read "08:30-09:15".
        return "${sectionTime.startTime}-${sectionTime.endTime}"
    }

    // 获取节次开始时间
    fun getSectionStart(section: Int): LocalTime {
        // The fallback equals section 1's start.
        return sections.getOrNull(section - 1)?.startTime ?: LocalTime.of(8, 30)
    }

}
