/*
 * The two constructors fill the same pair of fields. The LongState constructor fixes tag 3, while
 * the other takes the tag from its caller, so $onClick is either a Function0 or a LongState and
 * the tag must match it. Tags 0 and 1 behave the same here, and tag 2 adds a medium haptic tap
 * before the callback.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.LongState;

import com.example.schedule.ui.imports.ImportScreenKt;
import com.example.schedule.util.Haptics;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the wrapped action when enabled, or (variant 3) formats the held epoch time as a
 * 24-hour or 12-hour clock string.
 */
public final class ConditionalInvokeAction implements Function0 {
    public final int $default;
    /**
     * Holds a Function0 for tags 0 to 2 and a LongState for tag 3; the name does not reflect the
     * second use.
     */
    public final Object $onClick;
    /**
     * For tags 0 to 2 this gates whether the callback runs. For tag 3 it picks the 24-hour pattern
     * when true.
     */
    public final boolean $enabled;

    public ConditionalInvokeAction(LongState longState, boolean bl) {
        this.$default = 3;
        this.$onClick = longState;
        this.$enabled = bl;
    }

    /**
     * Callers should pass 0, 1 or 2. Any other tag reaches the time branch, whose LongState cast
     * fails on a Function0.
     */
    public ConditionalInvokeAction(boolean bl, Function0 function0, int n) {
        this.$default = n;
        this.$enabled = bl;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$default) {
            case 0: {
                boolean bl = this.$enabled;
                Function0 function0 = (Function0)this.$onClick;
                if (!bl) return Unit.INSTANCE;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                boolean bl = this.$enabled;
                Function0 function0 = (Function0)this.$onClick;
                List items = ImportScreenKt.items;
                if (!bl) return Unit.INSTANCE;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                boolean bl = this.$enabled;
                Function0 function0 = (Function0)this.$onClick;
                if (!bl) return Unit.INSTANCE;
                // The haptic tap comes before the callback, and neither runs when disabled.
                Haptics.tapMedium();
                function0.invoke();
                return Unit.INSTANCE;
            }
            default: {
                boolean bl = this.$enabled;
                long l = ((LongState)this.$onClick).getLongValue();
                Instant instant = Instant.ofEpochMilli(l);
                // Uses the device's current default zone on every call, so the same millisecond
                // value can render differently after a zone change.
                ZonedDateTime zonedDateTime2 = instant.atZone(ZoneId.systemDefault());
                if (bl) {
                    return androidx.compose.foundation.text.b.r(new Object[]{Integer.valueOf(zonedDateTime2.getHour()), Integer.valueOf(zonedDateTime2.getMinute())}, 2, "%02d:%02d", "format(...)");
                }
                int n = zonedDateTime2.getHour();
                int hour12;
                // Midnight and noon both show as 12 in 12-hour mode. For example, 00:30 and 12:30
                // both give the arguments 12 and 30 for the %d:%02d pattern.
                if (n == 0 || n == 12) {
                    hour12 = 12;
                    return androidx.compose.foundation.text.b.r(new Object[]{Integer.valueOf(hour12), Integer.valueOf(zonedDateTime2.getMinute())}, 2, "%d:%02d", "format(...)");
                }
                // Other hours are reduced modulo 12, so 15:07 gives the arguments 3 and 7. The
                // hour is unpadded and no AM or PM marker is added.
                hour12 = zonedDateTime2.getHour() % 12;
                return androidx.compose.foundation.text.b.r(new Object[]{Integer.valueOf(hour12), Integer.valueOf(zonedDateTime2.getMinute())}, 2, "%d:%02d", "format(...)");
            }
        }
    }
}
