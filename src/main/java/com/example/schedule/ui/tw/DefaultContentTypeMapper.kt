/*
 * Content-type mapper fixed to DefaultContentType, so every valid index maps to null. An index
 * outside items still throws.
 */
package com.example.schedule.ui.tw

internal class DefaultContentTypeMapper(
    private val items: List<Any?>,
) : (Int) -> Any? {
    private val transform: (Any?) -> Any? = DefaultContentType
    override fun invoke(index: Int): Any? = (transform)(items[index])


}
