package com.example.schedule.data.weather

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeatherRepositoryTest {
    @Test
    fun todaysWeatherComesFromTheStandInTheSettingNames() = runBlocking {
        StandInServer.startForTests()
        val info = WeatherRepository().refresh(27.83, 113.13)
        assertNotNull(info)
        assertTrue(info!!.tempMin <= info.tempMax)
        // The derived pair is compared as a Pair, so description and emoji must both match.
        assertEquals(WeatherInfo.fromWeatherCode(info.code), info.description to info.emoji)
    }
}
