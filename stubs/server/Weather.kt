/*
 * Stands in for the weather service api.open-meteo.com/v1/forecast (C6,
 * data/weather/WeatherRepository.kt). It answers the fields asked for in `current` and `daily`
 * from a small climate model of the place and date it is sent: a yearly mean and swing by
 * latitude, a day-to-day drift and a sky drawn from the place and the date, a warm afternoon and
 * a cool dawn.
 */
package stubs

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class Weather : Part("api.open-meteo.com") {
    init {
        get("/v1/forecast", ::forecast)
    }

    private fun forecast(call: Call): Reply {
        val lat = call.param("latitude")?.toDoubleOrNull()
        val lon = call.param("longitude")?.toDoubleOrNull()
        if (lat == null || lon == null || abs(lat) > 90 || abs(lon) > 180) {
            return Reply.json(mapOf("error" to true, "reason" to "Latitude and longitude must be given in range"), 400)
        }
        val zone = runCatching { ZoneId.of(call.param("timezone") ?: "GMT") }.getOrDefault(ZoneId.of("GMT"))
        val now = ZonedDateTime.now(zone)
        val days = (call.param("forecast_days")?.toIntOrNull() ?: 7).coerceIn(1, 16)
        val place = Place(lat, lon)
        val out = mutableMapOf<String, Any?>("latitude" to lat, "longitude" to lon, "timezone" to zone.id)
        call.param("current")?.let { list ->
            val hour = now.hour + now.minute / 60.0
            val current = mutableMapOf<String, Any?>(
                "time" to now.withSecond(0).withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")),
            )
            for (field in list.split(',')) current[field] = place.value(field, now.toLocalDate(), hour) ?: return bad(field)
            out["current"] = current
        }
        call.param("daily")?.let { list ->
            val dates = (0 until days).map { now.toLocalDate().plusDays(it.toLong()) }
            val daily = mutableMapOf<String, Any?>("time" to dates.map { it.toString() })
            for (field in list.split(',')) daily[field] = dates.map { place.value(field, it, null) ?: return bad(field) }
            out["daily"] = daily
        }
        return Reply.json(out)
    }

    private fun bad(field: String) =
        Reply.json(mapOf("error" to true, "reason" to "Cannot initialize WeatherVariable from invalid String value $field"), 400)

    /** The model for one place; [hour] null asks for the day's value. */
    private class Place(val lat: Double, val lon: Double) {
        fun value(field: String, date: LocalDate, hour: Double?): Any? {
            val mean = dayMean(date)
            val temp = if (hour == null) mean else mean + 4 * sin(2 * PI * (hour - 9) / 24)
            val humidity = (55 + 40 * noise(date, 3)).roundToInt().coerceIn(20, 100)
            val wind = round1(3 + 22 * noise(date, 4))
            return when (field) {
                "temperature_2m" -> round1(temp)
                "apparent_temperature" -> round1(temp + (humidity - 50) / 20.0 - wind / 10)
                "relative_humidity_2m" -> humidity
                "wind_speed_10m", "wind_speed_10m_max" -> wind
                "weather_code" -> sky(date, mean)
                "temperature_2m_max" -> round1(mean + 4)
                "temperature_2m_min" -> round1(mean - 4)
                else -> null
            }
        }

        /** Yearly mean falling with latitude, swinging with the season, drifting day to day. */
        private fun dayMean(date: LocalDate): Double {
            val season = cos(2 * PI * (date.dayOfYear - 200) / 365.0) * if (lat >= 0) 1 else -1
            return 30 - 0.5 * abs(lat) + (1 + 0.4 * abs(lat)) * season + 6 * (noise(date, 1) - 0.5)
        }

        private fun sky(date: LocalDate, mean: Double): Int {
            val code = SKIES[(noise(date, 2) * SKIES.size).toInt().coerceAtMost(SKIES.size - 1)]
            return if (mean < 0 && code in 61..82) 71 else code
        }

        /** A number in [0, 1) fixed by the place, the date and the [salt]. */
        private fun noise(date: LocalDate, salt: Int): Double {
            var h = (lat * 100).roundToInt() * 31L + (lon * 100).roundToInt() * 17L + date.toEpochDay() * 131L + salt * 7919L
            h = (h xor (h ushr 33)) * -0x61c8864680b583ebL
            h = h xor (h ushr 29)
            return (h ushr 11).toDouble() / (1L shl 53)
        }

        private fun round1(v: Double) = (v * 10).roundToInt() / 10.0

        companion object {
            val SKIES = intArrayOf(0, 0, 1, 1, 2, 2, 3, 45, 61, 63, 80, 95)
        }
    }
}
