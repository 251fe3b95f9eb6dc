/*
 * Stores study settings as separate Preferences DataStore entries and returns them as one Prefs
 * value. Readers collect prefsFlow, which rebuilds Prefs on every DataStore emission, filling
 * absent entries with defaults and clamping numeric ones. Writers call put, and its committed edit
 * makes prefsFlow emit again. Keys is private, so put's transform must create keys with the same
 * names and types to reach these entries.
 */
package com.example.schedule.data.tw

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Singleton scope means every injection site shares one instance and the same prefsFlow.
 */
@Singleton
class TwSettings @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * These string names are what is written to disk. Renaming one makes earlier saved values
     * unreachable, so prefsFlow falls back to that field's default.
     */
    internal object Keys {
        val mode = intPreferencesKey("tw_mode")
        val bookId = stringPreferencesKey("tw_book")
        val dailyNew = intPreferencesKey("tw_daily_new")
        val ratio = intPreferencesKey("tw_review_ratio")
        val soundType = stringPreferencesKey("tw_sound_type")
        val autoNext = booleanPreferencesKey("tw_auto_next")
        val ignoreCase = booleanPreferencesKey("tw_ignore_case")
        val wordSound = booleanPreferencesKey("tw_word_sound")
        val keySound = booleanPreferencesKey("tw_key_sound")
        val showEtymology = booleanPreferencesKey("tw_show_etymology")
        val wordFontSize = intPreferencesKey("tw_word_font_size")
        val autoRandomReview = booleanPreferencesKey("tw_auto_random_review")
        val showNearWord = booleanPreferencesKey("tw_show_near_word")
        val showWordQuestion = booleanPreferencesKey("tw_show_word_question")
        val practiceSentence = booleanPreferencesKey("tw_practice_sentence")
        val autoPlayFirstSentence = booleanPreferencesKey("tw_auto_play_sentence")
        val alwaysShowNote = booleanPreferencesKey("tw_always_show_note")
    }

    /**
     * These defaults repeat the fallbacks in prefsFlow. prefsFlow sets every field explicitly, so
     * the two lists must be kept equal by hand.
     */
    data class Prefs(
        val mode: Int = 0,
        val bookId: String = TwBooks.defaultBook.id,
        val dailyNew: Int = 20,
        val reviewRatio: Int = 3,
        val soundType: String = "us",
        val autoNext: Boolean = false,
        val ignoreCase: Boolean = true,
        val wordSound: Boolean = true,
        val keySound: Boolean = true,
        val showEtymology: Boolean = false,
        val wordFontSize: Int = 44,
        val autoAddRandomReview: Boolean = false,
        val showNearWord: Boolean = true,
        val showWordQuestion: Boolean = true,
        val practiceSentence: Boolean = false,
        val autoPlayFirstSentence: Boolean = true,
        val alwaysShowNote: Boolean = false
    )

    /**
     * Clamping happens only on read and never rewrites storage. A stored dailyNew of 200 emits 100
     * and 3 emits 5, a ratio of 9 emits 6, and a font size of 20 emits 28. bookId is whatever id
     * TwBooks.findBook returns for the stored string, or the default book when none is stored.
     */
    val prefsFlow: Flow<Prefs> = dataStore.data.map { p ->
        Prefs(
            mode = p[Keys.mode] ?: 0,
            bookId = TwBooks.findBook(p[Keys.bookId].orEmpty()).id,
            dailyNew = (p[Keys.dailyNew] ?: 20).coerceIn(5, 100),
            reviewRatio = (p[Keys.ratio] ?: 3).coerceIn(0, 6),
            soundType = p[Keys.soundType] ?: "us",
            autoNext = p[Keys.autoNext] ?: false,
            ignoreCase = p[Keys.ignoreCase] ?: true,
            wordSound = p[Keys.wordSound] ?: true,
            keySound = p[Keys.keySound] ?: true,
            showEtymology = p[Keys.showEtymology] ?: false,
            wordFontSize = (p[Keys.wordFontSize] ?: 44).coerceIn(28, 64),
            autoAddRandomReview = p[Keys.autoRandomReview] ?: false,
            showNearWord = p[Keys.showNearWord] ?: true,
            showWordQuestion = p[Keys.showWordQuestion] ?: true,
            practiceSentence = p[Keys.practiceSentence] ?: false,
            autoPlayFirstSentence = p[Keys.autoPlayFirstSentence] ?: true,
            alwaysShowNote = p[Keys.alwaysShowNote] ?: false
        )
    }

    /**
     * edit runs the transform on a mutable copy, commits it atomically and suspends until it is
     * written. If the transform throws, nothing is saved and the exception reaches the caller.
     */
    suspend fun put(transform: MutablePreferences.() -> Unit) {
        dataStore.edit { it.transform() }
    }
}
