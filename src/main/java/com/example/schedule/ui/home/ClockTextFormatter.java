/*
 * Turns the epoch-millisecond value held in a shared LongState into short clock strings, with the
 * shape chosen by a variant fixed at construction. Each invoke reads the state again and converts
 * it to a ZonedDateTime in the system default zone. It then formats the chosen fields with a
 * pattern through String.format and returns the text. Variants 0, 2, 4, 7 and 9 use
 * hour and minute. Variants 1 and 8 use seconds, 5 uses seconds with a leading colon, 6 uses
 * hundredths with a leading dot, and 3, 10 and every other value use seconds.hundredths.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.LongState;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import kotlin.jvm.functions.Function0;

public final class ClockTextFormatter implements Function0 {
    /**
     * Set once by the constructor and read by invoke to pick a branch; a value below 0 or above 10
     * reaches the default seconds.hundredths branch.
     */
    public final int $switch;
    /**
     * Only read here, never written, so each invoke reflects whatever millis the owner of the
     * state last stored.
     */
    public final LongState clock;

    public ClockTextFormatter(LongState clock, int variant) {
        this.$switch = variant;
        this.clock = clock;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LongState longState = this.clock;
        switch (this.$switch) {
            case 0: {
                // Example: millis that fall at 09:05 local time give hour 9 and minute 5 for the
                // pattern %02d:%02d.
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                return String.format("%02d:%02d", new Object[]{time.getHour(), time.getMinute()});
            }
            case 1:
                // Only the second of the minute is taken, so 09:05:07 yields 7 for %02d; the hour
                // and minute are dropped.
                return String.format("%02d", new Object[]{Instant.ofEpochMilli(longState.getLongValue())
                        .atZone(ZoneId.systemDefault()).getSecond()});
            case 2: {
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                return String.format("%02d:%02d", new Object[]{time.getHour(), time.getMinute()});
            }
            case 3: {
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                // nanoseconds / 10_000_000 = hundredths of a second
                int hundredths = time.getNano() / 10000000;
                // Example: nano 459,999,999 divided by 10,000,000 truncates to 45, so second 7
                // gives 7 and 45 for %02d.%02d.
                return String.format("%02d.%02d", new Object[]{time.getSecond(), hundredths});
            }
            case 4: {
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                return String.format("%02d:%02d", new Object[]{time.getHour(), time.getMinute()});
            }
            case 5:
                // Same seconds value as case 1, but the pattern carries a leading colon, giving
                // :%02d.
                return String.format(":%02d", new Object[]{Instant.ofEpochMilli(longState.getLongValue())
                        .atZone(ZoneId.systemDefault()).getSecond()});
            case 6:
                // Only the hundredths digit pair is produced here, with a leading dot: nano
                // 120,000,000 gives 12 for .%02d.
                return String.format(".%02d", new Object[]{Instant.ofEpochMilli(longState.getLongValue())
                        .atZone(ZoneId.systemDefault()).getNano() / 10000000});
            case 7: {
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                return String.format("%02d:%02d", new Object[]{time.getHour(), time.getMinute()});
            }
            case 8:
                return String.format("%02d", new Object[]{Instant.ofEpochMilli(longState.getLongValue())
                        .atZone(ZoneId.systemDefault()).getSecond()});
            case 9: {
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                return String.format("%02d:%02d", new Object[]{time.getHour(), time.getMinute()});
            }
            case 10: {
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                // Same computation as case 3: nano divided by 10,000,000 and truncated, paired
                // with the second.
                int hundredths = time.getNano() / 10000000;
                return String.format("%02d.%02d", new Object[]{time.getSecond(), hundredths});
            }
            // Catches every unlisted variant, including negative ones.
            default: {
                ZonedDateTime time = Instant.ofEpochMilli(longState.getLongValue()).atZone(ZoneId.systemDefault());
                int hundredths = time.getNano() / 10000000;
                return String.format("%02d.%02d", new Object[]{time.getSecond(), hundredths});
            }
        }
    }
}
