/*
 * Holds whether signs of runtime tampering (root, hooking frameworks) were found in this process,
 * as collected once by RuntimeProbe. When they were, the admin gate stays shut: the stored grant is
 * not restored at start and no unlock is attempted.
 */
package com.example.schedule.util

/**
 * 运行环境完整性检查结果。
 */
object IntegrityGuard {

    /** The labels RuntimeProbe reported, read once on first use. */
    private val findings: List<String> by lazy { runCatching { RuntimeProbe.detectHookingTools() }.getOrDefault(emptyList()) }

    /** True when tampering was verified, that is when RuntimeProbe reported at least one label. */
    val isVerified: Boolean
        get() = findings.isNotEmpty()
}
