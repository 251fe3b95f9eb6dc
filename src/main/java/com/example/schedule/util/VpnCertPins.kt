/*
 * Shares one SharedPreferences reference, and @Volatile makes an assignment on one thread visible
 * to readers on others.
 */
package com.example.schedule.util

import android.content.SharedPreferences

/**
 * 持有 VPN 证书 pin 所用的 SharedPreferences 引用。
 *
 * 这里不做初始化，只持有一个引用，由调用方注入。
 */
object VpnCertPins {
    @Volatile
    var preferences: SharedPreferences? = null
}
