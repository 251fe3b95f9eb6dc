/*
 * Adapts the view model's publish to a six-argument function type so it can be handed around as a
 * callback; arguments pass through in order.
 */
package com.example.schedule.ui.campus

import com.example.schedule.data.campus.CampusTopic

class CampusPublishAction(private val viewModel: CampusViewModel) : (String, CampusTopic, List<String>, String?, String?, List<String>) -> Unit {
    override fun invoke(p1: String, p2: CampusTopic, p3: List<String>, p4: String?, p5: String?, p6: List<String>) {
        viewModel.publish(p1, p2, p3, p4, p5, p6)
    }
}
