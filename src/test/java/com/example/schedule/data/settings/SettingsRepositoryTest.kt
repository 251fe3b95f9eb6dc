/*
 * Writes a range of settings through SettingsRepository on the store that DataStoreModule
 * provides, then reads them back from preferencesFlow. One raw key is read straight from the store
 * to show the password is kept encrypted.
 */
package com.example.schedule.data.settings

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.example.schedule.data.di.DataStoreModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsRepositoryTest {
    @Test
    fun settingsReadBackAfterWriteWithPasswordEncryptedAtRest() = runBlocking {
        val store = DataStoreModule.provideSettingsDataStore(ApplicationProvider.getApplicationContext<Context>())
        val repo = SettingsRepository(store)
        val fresh = repo.preferencesFlow.first()
        // Before any write, the defaults read as LIGHT and 20 weeks.
        assertEquals(DarkMode.LIGHT, fresh.darkMode)
        assertEquals(20, fresh.totalWeeks)

        repo.setJwAccount("2021001", "p@ss")
        repo.setDisclaimerAccepted()
        repo.setDarkMode(DarkMode.DARK)
        repo.setSemesterStart(LocalDate.of(2026, 2, 23))
        // Not every value reads back as passed. Hue 400 comes back as 40, which is 400 wrapped
        // past 360, paper lightness 0.5 comes back as 0.7, and the palette kind becomes 2.
        repo.setMonoPalette(400f, 0.5f, 0.5f, 0, false)
        repo.setWeekViewMode(2)
        repo.setNavTabEnabled("nav_tab_score", true)
        val s = repo.preferencesFlow.first()
        assertEquals("2021001" to "p@ss", s.jwStudentId to s.jwPassword)
        // The raw jw_password entry carries the enc1: prefix, while preferencesFlow gives the
        // plain password.
        assertTrue(store.data.first()[stringPreferencesKey("jw_password")]!!.startsWith("enc1:"))
        // After setDisclaimerAccepted, the version read back is at least 3.
        assertTrue(s.disclaimerAccepted && s.disclaimerVersion >= 3)
        assertEquals(DarkMode.DARK, s.darkMode)
        assertEquals(LocalDate.of(2026, 2, 23), s.semesterStart)
        assertEquals(2, s.customPaletteKind)
        assertEquals(40f, s.monoHue)
        assertEquals(0.7f, s.monoPaperLightness)
        assertEquals(2, s.weekViewMode)
        assertEquals(true, s.navTabEnabled["nav_tab_score"])
    }
}
