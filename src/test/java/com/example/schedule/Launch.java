/*
 * main() for `mvn -q test-compile exec:java@launch [-Dapp.shot=FILE]`: runs LaunchApp under
 * Robolectric in this JVM, which starts the app from its manifest and writes PNGs of its window.
 */
package com.example.schedule;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the app without a device (see {@link LaunchApp}). */
public final class Launch {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) System.setProperty("app.shot", args[0]);
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(r.wasSuccessful() ? "launch OK" : "launch FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
