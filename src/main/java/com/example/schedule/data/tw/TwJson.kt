/*
 * Turns a JSON array of word entries into TwWord objects. parseWords reads each entry's plain
 * fields and its nested lists: translations, synonyms, related-word groups and etymology. It hands
 * sentences, phrases and related words to parsePairs. Each nested list skips elements that are not
 * objects and entries whose required text trims to empty, so bad pieces drop out silently. Only an
 * invalid top-level array makes parsing fail.
 */
package com.example.schedule.data.tw

import org.json.JSONArray
import org.json.JSONObject

object TwJson {
    fun parsePairs(array: JSONArray?): List<TwPair> {
        // A missing key arrives here as null from optJSONArray and gives an empty list.
        if (array == null) return emptyList()
        return (0 until array.length()).mapNotNull { index ->
            val item = array.optJSONObject(index) ?: return@mapNotNull null
            // optString yields an empty string for a missing key, so a pair without c is dropped,
            // while a missing cn just stays empty.
            val text = item.optString("c").trim()
            if (text.isEmpty()) return@mapNotNull null
            TwPair(text = text, cn = item.optString("cn").trim())
        }
    }

    fun parseWords(json: String): ArrayList<TwWord> {
        // Throws JSONException when the input is not a JSON array; the opt calls inside the loop
        // do not throw for malformed entries.
        val array = JSONArray(json)
        return ArrayList<TwWord>(array.length()).apply {
            (0 until array.length()).forEach { index ->
                val item = array.optJSONObject(index) ?: return@forEach
                val word = item.optString("word").trim()
                if (word.isEmpty()) return@forEach

                // A word whose translations all drop out is still kept with an empty trans list;
                // TwQuiz.options never offers such words as distractors.
                val trans = item.optJSONArray("trans")?.let { transArray ->
                    (0 until transArray.length()).mapNotNull { transIndex ->
                        val entry = transArray.optJSONObject(transIndex) ?: return@mapNotNull null
                        val pos = entry.optString("pos")
                        val cn = entry.optString("cn").trim()
                        if (cn.isEmpty()) null else TwTrans(pos, cn)
                    }
                }.orEmpty()

                val sentences = parsePairs(item.optJSONArray("sentences"))
                val phrases = parsePairs(item.optJSONArray("phrases"))

                val synos = item.optJSONArray("synos")?.let { synoArray ->
                    (0 until synoArray.length()).mapNotNull { synoIndex ->
                        val obj = synoArray.optJSONObject(synoIndex) ?: return@mapNotNull null
                        // optString turns elements that are not strings into their text form, and
                        // blank ones are removed.
                        val words = obj.optJSONArray("ws")?.let { wsArray ->
                            (0 until wsArray.length()).mapNotNull { wsIndex ->
                                wsArray.optString(wsIndex).trim().takeIf { it.isNotEmpty() }
                            }
                        }.orEmpty()
                        val desc = obj.optString("cn").trim()
                        // A synonym group survives with either words or a description, e.g. ws
                        // empty but cn present.
                        if (words.isEmpty() && desc.isEmpty()) null else {
                            TwSyno(words = words, pos = obj.optString("pos").trim(), cn = desc)
                        }
                    }
                }.orEmpty()

                val relRoot = item.optJSONObject("relWords")?.optString("root")?.trim().orEmpty()
                val relGroups = item.optJSONObject("relWords")?.optJSONArray("rels")?.let { relArray ->
                    (0 until relArray.length()).mapNotNull { relIndex ->
                        val obj = relArray.optJSONObject(relIndex) ?: return@mapNotNull null
                        val relWords = parsePairs(obj.optJSONArray("words"))
                        // A group whose words all drop out is discarded even if pos is set.
                        if (relWords.isEmpty()) null else {
                            TwRelGroup(pos = obj.optString("pos").trim(), words = relWords)
                        }
                    }
                }.orEmpty()

                val etymology = item.optJSONArray("etymology")?.let { etyArray ->
                    (0 until etyArray.length()).mapNotNull { etyIndex ->
                        val obj = etyArray.optJSONObject(etyIndex) ?: return@mapNotNull null
                        // An etymology entry needs d; t may be empty.
                        val desc = obj.optString("d").trim()
                        if (desc.isEmpty()) null else {
                            TwEtymology(title = obj.optString("t").trim(), desc = desc)
                        }
                    }
                }.orEmpty()

                // id comes from the id key and falls back to 0 when the key is absent.
                val parsed = TwWord(
                    id = item.optLong("id", 0L),
                    word = word,
                    phoneticUk = item.optString("phonetic0").trim(),
                    phoneticUs = item.optString("phonetic1").trim(),
                    trans = trans,
                    sentences = sentences,
                    phrases = phrases,
                    synos = synos,
                    relRoot = relRoot,
                    relGroups = relGroups,
                    etymology = etymology
                )
                if (parsed.word.isNotBlank()) add(parsed)
            }
        }
    }
}
