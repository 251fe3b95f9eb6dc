/*
 * Mutable holder for a drag offset and its maximum distance.
 */
package com.example.schedule.ui.components

class RubberBandCore {
    @JvmField
    var offset = 0f
    @JvmField
    var maxDistance = 0f
}
