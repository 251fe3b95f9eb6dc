/*
 * Node value holding an id, a label, a TwSource and a TwStep list.
 */
package com.example.schedule.data.tw

data class TwNode(
    val id: String,
    val label: String,
    val source: TwSource,
    val steps: List<TwStep>
)
