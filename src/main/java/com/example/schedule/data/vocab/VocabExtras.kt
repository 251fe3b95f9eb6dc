/*
 * Reads the bundled word notes (assets vocab/extras.json: an object keyed by lowercase word, each
 * value holding f (frequency), r (root), m (mnemonic) and c ([{w, t}] confusables)) once, on first
 * lookup, and answers lookups by word.
 */
package com.example.schedule.data.vocab

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class VocabExtras @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /** Parsed on first use; a missing or broken asset gives an empty map. */
    private val extras: Map<String, VocabExtra> by lazy {
        runCatching {
            val root = JSONObject(context.assets.open("vocab/extras.json").bufferedReader().use { it.readText() })
            root.keys().asSequence().associate { key ->
                val o = root.getJSONObject(key)
                val c = o.optJSONArray("c")
                key.lowercase() to VocabExtra(
                    frequency = o.optInt("f"),
                    root = o.optString("r"),
                    mnemonic = o.optString("m"),
                    confusables = (0 until (c?.length() ?: 0)).mapNotNull { i ->
                        c?.optJSONObject(i)?.let { VocabExtra.Confusable(it.optString("w"), it.optString("t")) }
                    },
                )
            }
        }.getOrDefault(emptyMap())
    }

    /** The notes for [word], matched ignoring case, or null when there are none. */
    fun lookup(word: String): VocabExtra? = extras[word.trim().lowercase()]
}
