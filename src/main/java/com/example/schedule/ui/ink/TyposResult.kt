/*
 * Bundles a string, a boolean array and a char array as public JVM fields.
 */
package com.example.schedule.ui.ink

class TyposResult(@JvmField val text: String, @JvmField val flags: BooleanArray, @JvmField val chars: CharArray)
