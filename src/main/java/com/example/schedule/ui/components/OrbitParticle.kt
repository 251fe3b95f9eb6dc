package com.example.schedule.ui.components

import androidx.compose.ui.graphics.Color

/** A single particle moving on an orbit. */
internal data class OrbitParticle(
  val color: Color,
  val radius: Float,
  val begin: Float,
  val duration: Float,
  val reverse: Boolean,
)
