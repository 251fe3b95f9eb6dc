package com.example.schedule.ui.campus

/** An identity a user appears under: display name, avatar and whether it is anonymous. */
data class CampusIdentity(
    val name: String,
    val avatar: String,
    val anonymous: Boolean
)
