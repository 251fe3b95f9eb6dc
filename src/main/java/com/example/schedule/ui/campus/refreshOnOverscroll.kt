/*
 * Refreshes the view model and settles the bounce once the rubber-band stretch passes the
 * threshold while not visible.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.State
import com.example.schedule.ui.components.OverscrollBounceState

fun refreshOnOverscroll(
    bounceState: OverscrollBounceState,
    threshold: Float,
    viewModel: CampusViewModel,
    visible: State<Boolean>,
) {
    // The comparison is strict, so a stretch equal to the threshold does nothing.
    if (bounceState.rubberBand.offset > threshold && !visible.value) {
        viewModel.refresh()
        bounceState.settle()
    }
}
