/*
 * Implements small selector, predicate and formatter functions as one function object whose kind
 * picks the branch, so that instances can be handed to collection operations. Each branch casts
 * its argument to the type it expects, and a wrong input type throws ClassCastException. The
 * branches cover course text, notice HTML tables and inline emphasis, schedule link and course
 * fields, byte hex formatting, translation entries and arcade entity checks.
 */
package app.mapping

import com.example.schedule.data.db.CourseEntity
import com.example.schedule.data.notice.HnitNoticeParser
import com.example.schedule.data.notice.NoticeAttachment
import com.example.schedule.data.notice.NoticeBlock
import com.example.schedule.data.schedlink.ScheduleLinkPayload
import com.example.schedule.data.tw.TwTrans
import com.example.schedule.data.tw.TwWord
import com.example.schedule.ui.arcade.games.ContraGame
import com.example.schedule.ui.arcade.games.TankBattleGame
import org.json.JSONObject
import java.util.Locale

/**
 * Small mapping, filter and sort-key functions, selected by [kind], shared by
 * the course text parser, the notice parser, schedule links, translations,
 * the arcade games and the calendar/PDF exporters.
 */
class TextMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (o as String).trim()
        1 -> !(o as String).isBlank()
        // Matches that are non-numeric or overflow Int give null instead of throwing.
        2 -> (o as MatchResult).value.toIntOrNull()
        3 -> {
            // Keeps only values from 1 to 30 inclusive.
            val value = o as Int
            value in 1..30
        }
        4 -> (o as MatchResult).groupValues[1].trim()
        5 -> {
            val text = HnitNoticeParser.normalizeText(o as String)
            HnitNoticeParser.noiseRegex.replace(text, "").trim()
        }
        6 -> (o as NoticeAttachment).url
        7 -> {
            // Table row: parse its cells, drop the row if every cell is empty.
            val row = o as MatchResult
            // Each cell goes through kind 8, and a row whose cells all have empty text maps to
            // null.
            val cells = HnitNoticeParser.cellRegex.findAll(row.groupValues[1])
                .map(TextMapper(8))
                .toList()
            if (cells.any { (it as NoticeBlock.Cell).text.isNotEmpty() }) cells else null
        }
        8 -> {
            // Table cell: group 1 is the tag, group 2 its attributes, group 3 its content.
            val cell = o as MatchResult
            // Spans come from the attribute text, defaulting to 1 when absent or non-numeric, then
            // clamped, so rowspan="40" becomes 12 and colspan="0" becomes 1.
            val rowSpan = HnitNoticeParser.rowSpanRegex.find(cell.groupValues[2], 0)
                ?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 12) ?: 1
            val colSpan = HnitNoticeParser.colSpanRegex.find(cell.groupValues[2], 0)
                ?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 60) ?: 1
            // The header flag is true when the tag name contains "h", so th yields true and td
            // false.
            NoticeBlock.Cell(
                rowSpan,
                colSpan,
                HnitNoticeParser.formatInline(HnitNoticeParser.normalizeText(cell.groupValues[3])).trim(),
                cell.groupValues[1].contains("h"),
            )
        }
        9 -> "**" + (o as MatchResult).groupValues[2] + "**"
        10 -> "*" + (o as MatchResult).groupValues[2] + "*"
        11 -> (o as ScheduleLinkPayload.Course).dayOfWeek
        12 -> (o as ScheduleLinkPayload.Course).startSection
        13 -> (o as ScheduleLinkPayload.Course).name
        // Formats a byte as two lowercase hex digits, showing negative bytes unsigned, so -1 gives
        // ff.
        14 -> String.format(Locale.ROOT, "%02x", o as Byte)
        15 -> (o as JSONObject).optString("pos").trim()
        16 -> (o as TwWord).translations.isNotEmpty()
        17 -> {
            val t = o as TwTrans
            // A translation with pos "n." and meaning "apple" yields "n. apple", while a blank pos
            // yields the meaning alone.
            if (!t.pos.isBlank()) t.pos + " " + t.meaning else t.meaning
        }
        18 -> !(o as ContraGame.Soldier).alive
        19 -> (o as ContraGame.Bullet).x < -900f
        20 -> !(o as TankBattleGame.Enemy).alive
        21 -> (o as CourseEntity).dayOfWeek
        22 -> (o as CourseEntity).startSection
        23 -> (o as CourseEntity).name
        // Kind 24 repeats kind 21, and every unlisted kind, such as 25 or a negative one, falls to
        // startSection like kind 22.
        24 -> (o as CourseEntity).dayOfWeek
        else -> (o as CourseEntity).startSection
    }
}
