/*
 * Maps a setting value to what the settings screen shows or draws, with caseIndex choosing the
 * conversion. Most cases cast p1 to an enum, an index or an IntArray and return a label string. A
 * few cases take a DrawScope or GraphicsLayerScope and paint decorations instead, returning Unit.
 * Cases that read cities use element 0 of an IntArray as the row index.
 */
package com.example.schedule.ui.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.example.schedule.data.funny.FunnySource
import com.example.schedule.data.settings.DarkMode
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.navigation.NavSkinV2
import com.example.schedule.navigation.NavTransStyle
import com.example.schedule.navigation.describe
import com.example.schedule.ui.home.QuoteStyle
import com.example.schedule.ui.notice.NoticeStyle
import com.example.schedule.ui.theme.Adjective
import com.example.schedule.ui.theme.FontTheme
import com.example.schedule.widget.NextClassNotifyMode
import java.util.Locale

class SettingsLabelFormatter(
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> p1.let {
            // Returns the pair's second component and ignores the first.
            val (_, second) = p1 as Pair<*, *>
            second
        }

        1 -> p1.let {
            it as androidx.compose.ui.graphics.GraphicsLayerScope
            // Shrinks the layer to 55% on both axes.
            it.scaleX = 0.55f
            it.scaleY = 0.55f
        }

        2 -> p1.let { index ->
            val i = index as Int
            // Indices outside Adjective.ALL fall back to Adjective.CLEAN instead of throwing.
            val pick = Adjective.ALL.getOrElse(i) { Adjective.CLEAN }
            "${pick.label} ${pick.hue.toInt()}° / C${"%.2f".format(pick.chroma)} / ${if (pick.dark) "深" else "浅"} / r${"%.2f".format(pick.roundness)} —— ${pick.description}"
        }

        // The city triple's second and third values are printed with two decimals as °N and °E;
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        3 -> p1.let { idx ->
            val triple = cities[(idx as IntArray)[0]]
            "${"%.2f".format(java.util.Locale.US, triple.second)}°N ${"%.2f".format(java.util.Locale.US, triple.third)}°E"
        }

        4 -> p1.let { idx -> cities[(idx as IntArray)[0]].first }
        5 -> p1.let {
            val drawScope = it as DrawScope
            // A start angle of -90° begins both arcs at the top. The 90° arc is drawn second, so
            // it overlays the start of the 260° arc, and both use a 3 dp stroke converted to
            // pixels.
            val start = -90f
            with(drawScope) {
                drawArc(
                    color = Color(0xFF5E5CE6),
                    startAngle = start,
                    sweepAngle = 260f,
                    useCenter = false,
                    style = Stroke(width = 3f.dp.toPx()),
                )
                drawArc(
                    color = Color(0xFF30D158),
                    startAngle = start,
                    sweepAngle = 90f,
                    useCenter = false,
                    style = Stroke(width = 3f.dp.toPx()),
                )
            }
        }

        // The stored value is zero-based, so 0 reads as 1 minute.
        6 -> p1.let { offsets -> "上课前 ${(offsets as IntArray)[0] + 1} 分钟弹提醒" }
        7 -> p1.let { offsets -> "${(offsets as IntArray)[0] + 1} 分钟" }
        8 -> "${p1 as Int} 周"
        9 -> p1.let { mode -> (mode as DarkMode).label }
        10 -> p1.let { theme -> (theme as FontTheme).label }
        11 -> p1.let { s -> "${(s as NoticeStyle).title} · ${s.subtitle}" }
        12 -> p1.let { mode -> (mode as NextClassNotifyMode).label }
        13 -> p1.let { s -> "${(s as FunnySource).symbol} ${s.label}" }
        14 -> p1.let { idx -> (idx as QuoteStyle).label }
        // Only 2 selects the second channel; every other value reads as the default first channel.
        15 -> p1.let { i -> if (i as Int == 2) "通道2 自建服务器（失败自动回落 Gitee）" else "通道1 Gitee（默认）" }
        16 -> p1.let { idx -> (idx as SettingsHomeStyle).label }
        17 -> p1.let { idx -> (idx as NavTransStyle).describe() }
        // Indices 0–13 and 36–38 have fixed names, and 14–35 come from NavSkinV2, giving an empty
        // string when fromIndex returns null. Any other value shares the custom glass label of 7.
        18 -> p1.let { skin ->
            // 给用户看的可读风格名
            when (skin as Int) {
                0 -> "液态霓虹（旋转光晕动效）"
                1 -> "经典（药丸高亮）"
                2 -> "岩浆光环（圆环圈住文字）"
                3 -> "岩浆包裹盘（整盘岩浆包裹·黑字）"
                4 -> "插画趣味风（悬浮卡片·圆润插画图标）"
                5 -> "悬浮毛玻璃（iOS风·极简玻璃拟质）"
                6 -> "iOS 蓝玻璃胶囊（蓝色毛玻璃胶囊·白字）"
                7 -> "自定义玻璃（透明度·磨砂·液态可调）"
                8 -> "玻璃磨砂 · 轻透感"
                9 -> "边缘流光 · 微动态感"
                10 -> "渐变溶解 · 自然融合"
                11 -> "轻薄悬浮 · 空气感"
                12 -> "玻璃描边 · 精致细节"
                13 -> "液态波纹 · 微动态感"
                36 -> "液态玻璃 · 折射（AGSL 折射·六参数可调）"
                37 -> "糖果玻璃 · 剧情动效（层次糖果图标·六参数可调）"
                38 -> "糖果玻璃 · 液态折射（层次糖果图标·AGSL 折射六参数）"
                in 14..35 -> NavSkinV2.fromIndex(skin)?.label.orEmpty()
                else -> "自定义玻璃（透明度·磨砂·液态可调）"
            }
        }
        // Indices from 13 upward all fall into the else label.
        19 -> p1.let { idx ->
            when (idx as Int) {
                0 -> "糖果玻璃（经典·毛玻璃底 + 品牌渐变）"
                1 -> "极简胶囊（细描边 + 胶囊 + 大字号）"
                2 -> "极光暗幕（暗幕 + 三团极光 + 发光分段）"
                3 -> "地铁线路（三段换乘线 + 红列车标记当前周）"
                4 -> "游戏 HUD（SEMESTER LV. + 学期血条 + 技能钮）"
                5 -> "机械表盘（20 刻度表盘 + 蓝针指当前周）"
                6 -> "星球轨道（金色恒星=学期，带环行星=当前周）"
                7 -> "暗界玻璃岛（玻璃岛骑在暗幕与纸面交界）"
                8 -> "速报顶栏（白底蓝紫 + 滑动页签 + 胶囊时间框）"
                9 -> "悬浮工具坞（视图 / 周次 / 今天一条胶囊）"
                10 -> "周次主视觉（大周次 + 7 日条兼作表头）"
                11 -> "极简胶囊 · 一体玻璃板（玻璃课程卡）"
                12 -> "极简胶囊 · 板内凹槽（实底课程卡）"
                else -> "极简胶囊 · 板内凹槽（纯色扁平卡）"
            }
        }
        // 0 means syncing on each app launch. Multiples of 24 read as days, so 48 gives every 2
        // days while 36 stays every 36 hours.
        20 -> p1.let { hours -> (hours as IntArray).let { h ->
            when (val v = h[0]) {
                0 -> "每次打开 App 时同步"
                else -> if (v % 24 == 0) "每 ${v / 24} 天同步一次" else "每 $v 小时同步一次"
            }
        } }
        21 -> p1.let {
            it as androidx.compose.ui.graphics.drawscope.DrawScope
            val w = it.size.width
            val h = it.size.height
            // Stroke width and ring radii scale with the width only, while the centres use
            // fractions of both width and height.
            val stroke = androidx.compose.ui.graphics.drawscope.Stroke(w * 0.012f)

            // 两个描边圆环
            it.drawCircle(
                color = Color(0x38FFF3E0),
                radius = w * 0.30f,
                center = androidx.compose.ui.geometry.Offset(w * 0.88f, h * 0.30f),
                style = stroke,
            )
            it.drawCircle(
                color = Color(0x2EFFF3E0),
                radius = w * 0.14f,
                center = androidx.compose.ui.geometry.Offset(w * 0.12f, h * 0.12f),
                style = stroke,
            )

            // 底部波形，填充到底边
            val wave = androidx.compose.ui.graphics.Path()
            // The wave starts at 82% height on the left and runs through two cubic segments to 82%
            // on the right edge. It then goes down to both bottom corners, so the closed path
            // fills the band beneath the curve.
            wave.moveTo(0f, h * 0.82f)
            wave.cubicTo(w * 0.18f, h * 0.72f, w * 0.30f, h * 0.86f, w * 0.46f, h * 0.80f)
            wave.cubicTo(w * 0.64f, h * 0.73f, w * 0.78f, h * 0.90f, w, h * 0.82f)
            wave.lineTo(w, h)
            wave.lineTo(0f, h)
            wave.close()
            it.drawPath(
                wave,
                color = Color(0x22000000),
            )
            Unit
        }
        else -> p1.let {
            // Same ring pattern as case 21, with different placement and no wave.
            it as androidx.compose.ui.graphics.drawscope.DrawScope
            val w = it.size.width
            val h = it.size.height
            val stroke = androidx.compose.ui.graphics.drawscope.Stroke(w * 0.012f)

            // 两个描边圆环
            it.drawCircle(
                color = Color(0x40FFFFFF),
                radius = w * 0.24f,
                center = androidx.compose.ui.geometry.Offset(w * 0.82f, h * 0.22f),
                style = stroke,
            )
            it.drawCircle(
                color = Color(0x30FFFFFF),
                radius = w * 0.12f,
                center = androidx.compose.ui.geometry.Offset(w * 0.16f, h * 0.72f),
                style = stroke,
            )
            Unit
        }
    }
}
