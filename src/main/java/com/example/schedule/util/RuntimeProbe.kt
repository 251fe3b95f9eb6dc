/*
 * Collects labels for signs of runtime tampering: an su binary at known paths, a listener on a
 * fixed local port, and frida or xposed names in this process's memory map. Each check fails
 * silently and simply adds no label.
 */
package com.example.schedule.util

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

internal object RuntimeProbe {
    val suBinaryPaths = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/sd/xbin/su",
        "/vendor/bin/su",
        "/su/bin/su",
    )

    fun detectHookingTools(): List<String> = buildList {
        if (suBinaryPaths.any { File(it).exists() }) add("root-su")
        if (runCatching {
                Socket().use { socket ->
                    socket.connect(InetSocketAddress("127.0.0.1", 27042), 300)
                    true
                }
            }.getOrDefault(false)
        ) {
            add("frida-port")
        }

        runCatching {
            val maps = File("/proc/self/maps").readText()
            if (maps.contains("frida", ignoreCase = true)) add("frida-maps")
            if (maps.contains("xposed", ignoreCase = true)) add("xposed-maps")
        }
    }
}
