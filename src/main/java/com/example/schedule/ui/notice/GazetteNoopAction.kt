/*
 * A singleton, so every use shares one instance with an empty invoke.
 */
package com.example.schedule.ui.notice

/** 不执行任何操作的点击回调。 */
internal object GazetteNoopAction : () -> Unit {
    override fun invoke() {}
}
