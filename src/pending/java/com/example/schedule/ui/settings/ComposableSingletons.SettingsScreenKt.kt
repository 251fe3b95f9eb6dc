/*
 * Holds a fixed set of parameterless composable lambdas, each created once when the file's
 * top-level properties are initialized and each forwarding, with no arguments, to the
 * SettingsScreenLambda function with the same number. The lambdas capture nothing, so one instance
 * per property serves every caller for the life of the process. When such a lambda is passed as a
 * content parameter, Compose therefore receives the same reference on every recomposition. A few
 * entries are also exposed through getter functions, and the rest are read directly as properties.
 */
package com.example.schedule.ui.settings

import androidx.compose.runtime.Composable

// 设置页各处复用的可组合 lambda 单例
internal val settingsLambda1: @Composable () -> Unit = { SettingsScreenLambda1() }

/**
 * The number in each property name matches the number of the function it calls, so settingsLambda2
 * always invokes SettingsScreenLambda2. Keep the two in step when adding or renumbering entries.
 */
internal val settingsLambda2: @Composable () -> Unit = { SettingsScreenLambda2() }

internal val settingsLambda3: @Composable () -> Unit = { SettingsScreenLambda3() }

internal val settingsLambda4: @Composable () -> Unit = { SettingsScreenLambda4() }

internal val settingsLambda5: @Composable () -> Unit = { SettingsScreenLambda5() }

internal val settingsLambda6: @Composable () -> Unit = { SettingsScreenLambda6() }

internal val settingsLambda7: @Composable () -> Unit = { SettingsScreenLambda7() }

internal val settingsLambda8: @Composable () -> Unit = { SettingsScreenLambda8() }

internal val settingsLambda9: @Composable () -> Unit = { SettingsScreenLambda9() }

internal val settingsLambda10: @Composable () -> Unit = { SettingsScreenLambda10() }

internal val settingsLambda11: @Composable () -> Unit = { SettingsScreenLambda11() }

internal val settingsLambda12: @Composable () -> Unit = { SettingsScreenLambda12() }

internal val settingsLambda13: @Composable () -> Unit = { SettingsScreenLambda13() }

internal val settingsLambda14: @Composable () -> Unit = { SettingsScreenLambda14() }

internal val settingsLambda15: @Composable () -> Unit = { SettingsScreenLambda15() }

internal val settingsLambda16: @Composable () -> Unit = { SettingsScreenLambda16() }

internal val settingsLambda17: @Composable () -> Unit = { SettingsScreenLambda17() }

internal val settingsLambda18: @Composable () -> Unit = { SettingsScreenLambda18() }

internal val settingsLambda19: @Composable () -> Unit = { SettingsScreenLambda19() }

internal val settingsLambda20: @Composable () -> Unit = { SettingsScreenLambda20() }

/**
 * Internal visibility limits these properties to the same module, and every caller in that module
 * shares the one stored instance instead of allocating a new lambda.
 */
internal val settingsLambda21: @Composable () -> Unit = { SettingsScreenLambda21() }

internal val settingsLambda22: @Composable () -> Unit = { SettingsScreenLambda22() }

internal val settingsLambda23: @Composable () -> Unit = { SettingsScreenLambda23() }

internal val settingsLambda24: @Composable () -> Unit = { SettingsScreenLambda24() }

internal val settingsLambda25: @Composable () -> Unit = { SettingsScreenLambda25() }

internal val settingsLambda26: @Composable () -> Unit = { SettingsScreenLambda26() }

internal val settingsLambda27: @Composable () -> Unit = { SettingsScreenLambda27() }

internal val settingsLambda28: @Composable () -> Unit = { SettingsScreenLambda28() }

internal val settingsLambda29: @Composable () -> Unit = { SettingsScreenLambda29() }

internal val settingsLambda30: @Composable () -> Unit = { SettingsScreenLambda30() }

internal val settingsLambda31: @Composable () -> Unit = { SettingsScreenLambda31() }

internal val settingsLambda32: @Composable () -> Unit = { SettingsScreenLambda32() }

internal val settingsLambda33: @Composable () -> Unit = { SettingsScreenLambda33() }

internal val settingsLambda34: @Composable () -> Unit = { SettingsScreenLambda34() }

internal val settingsLambda35: @Composable () -> Unit = { SettingsScreenLambda35() }

internal val settingsLambda36: @Composable () -> Unit = { SettingsScreenLambda36() }

internal val settingsLambda37: @Composable () -> Unit = { SettingsScreenLambda37() }

internal val settingsLambda38: @Composable () -> Unit = { SettingsScreenLambda38() }

internal val settingsLambda39: @Composable () -> Unit = { SettingsScreenLambda39() }

internal val settingsLambda40: @Composable () -> Unit = { SettingsScreenLambda40() }

internal val settingsLambda41: @Composable () -> Unit = { SettingsScreenLambda41() }

internal val settingsLambda42: @Composable () -> Unit = { SettingsScreenLambda42() }

internal val settingsLambda43: @Composable () -> Unit = { SettingsScreenLambda43() }

internal val settingsLambda44: @Composable () -> Unit = { SettingsScreenLambda44() }

internal val settingsLambda45: @Composable () -> Unit = { SettingsScreenLambda45() }

internal val settingsLambda46: @Composable () -> Unit = { SettingsScreenLambda46() }

/**
 * Each getter returns the stored property itself rather than wrapping it in a fresh lambda.
 * Repeated calls therefore yield the identical object, and reference equality between calls holds.
 */
internal fun getSettingsLambda2(): @Composable () -> Unit{
    return settingsLambda2
}

internal fun getSettingsLambda3(): @Composable () -> Unit{
    return settingsLambda3
}

internal fun getSettingsLambda4(): @Composable () -> Unit{
    return settingsLambda4
}

internal fun getSettingsLambda5(): @Composable () -> Unit{
    return settingsLambda5
}

/**
 * Getters exist only for entries 2 to 5, 34, 37, 38, 41, 42 and 45. Every other entry, including
 * settingsLambda1, has to be read through its property.
 */
internal fun getSettingsLambda34(): @Composable () -> Unit{
    return settingsLambda34
}

internal fun getSettingsLambda37(): @Composable () -> Unit{
    return settingsLambda37
}

internal fun getSettingsLambda38(): @Composable () -> Unit{
    return settingsLambda38
}

internal fun getSettingsLambda41(): @Composable () -> Unit{
    return settingsLambda41
}

internal fun getSettingsLambda42(): @Composable () -> Unit{
    return settingsLambda42
}

internal fun getSettingsLambda45(): @Composable () -> Unit{
    return settingsLambda45
}
