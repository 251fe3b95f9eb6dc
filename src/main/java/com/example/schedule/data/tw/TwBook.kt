package com.example.schedule.data.tw

/** A selectable book and the asset it is loaded from. */
data class TwBook(
    val id: String,
    val name: String,
    val label: String,
    val assetPath: String,
    val description: String,
)
