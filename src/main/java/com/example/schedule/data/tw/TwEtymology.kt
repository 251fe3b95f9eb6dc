/*
 * An etymology entry with a title and a description.
 */
package com.example.schedule.data.tw

data class TwEtymology(val title: String, val desc: String)
