/*
 * Mutable holder for a drag offset and its maximum distance.
 */
package com.example.schedule.ui.components

class RubberBandCore {
    var offset = 0f
    var maxDistance = 0f
}
