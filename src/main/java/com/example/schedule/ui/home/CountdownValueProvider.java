/*
 * Derives countdown values from a target time in epoch millis and a shared LongState clock,
 * recomputing them each time it is invoked. Variants 0 to 3 return reached-or-not, days, a Triple
 * of hours, minutes and seconds, or hundredths. The two-argument constructor sets variant 4, which
 * passes the target to a callback instead.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.LongState;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class CountdownValueProvider implements Function0 {
    public final int $switch;
    public final long $targetMillis;
    public final Object source;

    /**
     * The variant is expected to be 0 to 3. A value of 4 or more, or a negative one, reaches the
     * default branch, which casts the clock to Function1.
     */
    public CountdownValueProvider(long targetMillis, LongState clock, int variant) {
        super();
        this.$switch = variant;
        this.$targetMillis = targetMillis;
        this.source = clock;
    }

    /**
     * Always sets variant 4, so source is guaranteed to be a Function1 on that path.
     */
    public CountdownValueProvider(long targetMillis, Function1 callback) {
        super();
        this.$switch = 4;
        this.source = callback;
        this.$targetMillis = targetMillis;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object source = this.source;
        long targetMillis = this.$targetMillis;
        switch (this.$switch) {
            case 0:
                // whether the target time has been reached
                return targetMillis - ((LongState) source).getLongValue() <= 0L;
            case 1:
                // whole days left
                return RangesKt.coerceAtLeast(targetMillis - ((LongState) source).getLongValue(), 0L) / 1000 / 86400;
            case 2: {
                // hours, minutes and seconds left within the current day
                long seconds = RangesKt.coerceAtLeast(targetMillis - ((LongState) source).getLongValue(), 0L) / 1000;
                long secondsPerHour = 3600;
                long secondsPerMinute = 60;
                // Example with 90,061 s: 90,061 % 86,400 = 3,661, which gives 1 hour; 90,061 %
                // 3,600 = 61, which gives 1 minute; 61 % 60 gives 1 second.
                return new Triple<>(seconds % 86400 / secondsPerHour, seconds % secondsPerHour / secondsPerMinute, seconds % secondsPerMinute);
            }
            case 3:
                // hundredths of a second left
                return RangesKt.coerceAtLeast(targetMillis - ((LongState) source).getLongValue(), 0L) % 1000 / 10;
            default:
                ((Function1) source).invoke(targetMillis);
                return Unit.INSTANCE;
        }
    }
}
