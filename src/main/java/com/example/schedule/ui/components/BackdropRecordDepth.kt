/*
 * Holds one process-wide nesting counter, exposed as a plain static field.
 */
package com.example.schedule.ui.components

/**
 * Shared nesting depth of backdrop recording passes.
 */
object BackdropRecordDepth {
    @JvmField
    var depth = 0
}
