/*
 * Stateless singleton used where an (Int) -> Any? function value is expected.
 */
package com.example.schedule.ui.detail

// Index-to-key lookup for items without keys; always throws.
object ThrowingIndexLambda : (Int) -> Any? {
    override fun invoke(index: Int): Any? = throw NullPointerException()
}
