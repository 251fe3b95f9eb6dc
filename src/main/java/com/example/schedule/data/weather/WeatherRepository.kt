/*
 * Fetches current conditions and today's high and low from Open-Meteo for one coordinate pair, and
 * publishes the last successful result through a StateFlow. Every call to refresh runs under a
 * single mutex on the IO dispatcher. Inside the lock, a call with the same coordinates as the last
 * success, within three hours of it, returns the cached value and sends no request. Otherwise it
 * makes a blocking OkHttp call and parses the JSON into a WeatherInfo. Only a success updates the
 * cache fields and the flow, so a failure leaves the older data visible.
 */
package com.example.schedule.data.weather

import android.util.Log
import com.example.schedule.data.remote.StandIn
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * 天气获取 + 缓存。
 *
 * 数据源：Open-Meteo API
 *  - 返回当前天气 + 今日最高/最低气温
 *
 * 缓存策略（防刷）：
 *  - 同一经纬度且距上次成功 < CACHE_MS(3h)：直接用内存缓存，不发请求
 *  - 否则串行抢占 mutex：刚好 A 抢到 mutex 等数据回来期间 B 进来，
 *    B 的检查会命中 A 的最新缓存，从而不再重复请求
 *  - 错误不清空缓存（保留上次成功的数据，对用户更友好）
 */
@Singleton
class WeatherRepository @Inject constructor() {

    private val client = OkHttpClient.Builder().addInterceptor(StandIn).build()
    /**
     * These fields start at zero, so even a first call at 0.0,0.0 misses the cache, because now
     * minus 0 far exceeds CACHE_MS.
     */
    private var lastFetchTime = 0L
    private var lastLatitude = 0.0
    private var lastLongitude = 0.0
    private val mutex = Mutex()

    private val _weather = MutableStateFlow<WeatherInfo?>(null)
    val weather: StateFlow<WeatherInfo?> = _weather.asStateFlow()

    /**
     * 获取当前位置的天气快照。缓存命中时返回缓存数据。
     * 请求失败返回 null。
     */
    suspend fun refresh(latitude: Double, longitude: Double): WeatherInfo? =
        withContext(Dispatchers.IO) {
            // The lock is held across the whole network call, so a concurrent caller waits and
            // then sees the fresh cache fields.
            mutex.withLock {
                val now = System.currentTimeMillis()
                // The coordinates are compared as exact Doubles, so any tiny change in position
                // misses the cache and triggers a new request.
                if (latitude == lastLatitude &&
                    longitude == lastLongitude &&
                    now - lastFetchTime < CACHE_MS
                ) {
                    return@withLock _weather.value
                }

                // Any exception thrown inside this block becomes a failed Result instead of
                // propagating. That covers HTTP errors, an empty body and missing JSON keys.
                val result = runCatching {
                    val url = "https://api.open-meteo.com/v1/forecast" +
                        "?latitude=$latitude&longitude=$longitude" +
                        "&current=temperature_2m,apparent_temperature,relative_humidity_2m," +
                        "weather_code,wind_speed_10m" +
                        "&daily=temperature_2m_max,temperature_2m_min" +
                        "&timezone=Asia%2FShanghai&forecast_days=1"

                    val req = Request.Builder().url(url).build()
                    client.newCall(req).execute().use { resp ->
                        if (!resp.isSuccessful) error("HTTP ${resp.code}")
                        val body = resp.body?.string() ?: error("empty body")
                        val root = JSONObject(body)
                        val current = root.getJSONObject("current")
                        val daily = root.getJSONObject("daily")

                        val wmoCode = current.getInt("weather_code")
                        val (desc, emoji) = WeatherInfo.fromWeatherCode(wmoCode)

                        // toInt truncates toward zero, so 23.7 becomes 23 and -2.6 becomes -2.
                        WeatherInfo(
                            temperature = current.getDouble("temperature_2m").toInt(),
                            apparent = current.getDouble("apparent_temperature").toInt(),
                            tempMax = daily.getJSONArray("temperature_2m_max")
                                .getDouble(0).toInt(),
                            tempMin = daily.getJSONArray("temperature_2m_min")
                                .getDouble(0).toInt(),
                            humidity = current.getInt("relative_humidity_2m"),
                            windSpeed = current.getDouble("wind_speed_10m"),
                            code = wmoCode,
                            description = desc,
                            emoji = emoji
                        )
                    }
                }

                result
                    .onSuccess {
                        // The timestamp is taken after the response arrives, not from the earlier
                        // now, so the three-hour window counts from completion.
                        lastFetchTime = System.currentTimeMillis()
                        lastLatitude = latitude
                        lastLongitude = longitude
                        _weather.value = it
                    }
                    .onFailure { Log.w(TAG, "fetch weather failed: ${it.message}") }

                // 失败时返回 null；上次成功的数据仍保留在 weather 中
                result.getOrNull()
            }
        }

    companion object {
        private const val TAG = "WeatherRepo"
        /**
         * This works out to 3 × 60 × 60 × 1000 = 10,800,000 ms.
         */
        private const val CACHE_MS = 3 * 60 * 60 * 1000L // 3 小时
    }
}
