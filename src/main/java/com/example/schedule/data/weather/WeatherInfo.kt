/*
 * Holds one snapshot of current weather, with temperatures already cut to whole degrees. The
 * companion maps a WMO weather code to a Chinese description and an emoji, and the repository
 * calls it while building each instance.
 */
package com.example.schedule.data.weather

/**
 * 当前天气快照（实况）。所有温度为整数；emoji 由 WMO 代码映射得到。
 */
data class WeatherInfo(
    val temperature: Int,        // 当前实际温度
    val apparent: Int,           // 体感温度
    val tempMax: Int,            // 今日最高
    val tempMin: Int,            // 今日最低
    val humidity: Int,           // 相对湿度
    val windSpeed: Double,       // 10m 风速
    val code: Int,               // WMO 天气代码
    val description: String,     // 中文天气描述
    val emoji: String
) {
    companion object {
        /**
         * Returns a Pair of (description, emoji), which callers destructure in that order. For
         * example, 53 gives "毛毛雨" with 🌦️. Any code not listed, such as 4 or 50, falls to the else
         * branch.
         */
        fun fromWeatherCode(code: Int): Pair<String, String> = when (code) {
            0 -> "晴" to "☀️"
            1 -> "大致晴" to "🌤️"
            2 -> "多云" to "⛅"
            3 -> "阴" to "☁️"
            45, 48 -> "雾" to "🌫️"
            51, 53, 55 -> "毛毛雨" to "🌦️"
            56, 57 -> "冻毛雨" to "🌧️"
            61 -> "小雨" to "🌧️"
            63 -> "中雨" to "🌧️"
            65 -> "大雨" to "⛈️"
            66, 67 -> "冻雨" to "🌧️"
            71, 73, 75 -> "雪" to "❄️"
            77 -> "雪粒" to "🌨️"
            80 -> "阵雨" to "🌦️"
            81 -> "强阵雨" to "🌧️"
            82 -> "暴雨" to "⛈️"
            85, 86 -> "阵雪" to "🌨️"
            95 -> "雷暴" to "⛈️"
            96, 99 -> "雷暴伴冰雹" to "⛈️"
            else -> "未知" to "🌡️"
        }
    }
}
