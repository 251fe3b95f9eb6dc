/*
 * Adjusts a pulse period by a shifted copy of itself. track stores period >> shift as the pending
 * change along with a mute flag. clock applies that change up or down when the divider timer reads
 * zero, then reloads or decrements the timer and re-derives the mute flag from the result. clock
 * reuses the stored change, so track must run again after shift or the period changes.
 */
package core.apu.channels.components.pulse;

/**
 * Frequency Sweeper component for pulse channels.
 *
 * <p>Updates pulse channel frequency periods on each clock,
 * providing pitch bends and implementing frequency limits.</p>
 */
public class Sweeper {
    /** Is the sweep enabled? */
    public boolean enabled = false;
    /** Sweep direction (true = decrement/down). */
    public boolean down = false;
    /** Reload signal. */
    public boolean reload = false;
    /** Muting state (period out of valid range). */
    public boolean muted = false;
    /** Shift amount. */
    public int shift = 0;
    /** Sweep timer period. */
    public int period = 0;
    
    private int change = 0;
    private int timer = 0;

    /**
     * Clock the sweeper logic to update the target frequency and timer.
     *
     * @param target_period target pulse frequency period
     * @param twos_comp offset subtracted from the change when sweeping down; only its lowest bit is used
     * @return calculated target period
     */
    public int clock(int target_period, int twos_comp) {
        if (timer == 0 && enabled && shift > 0 && !muted && target_period >= 8) {
            if (change < 2047) {
                if (down) {
                    // After track(400) with shift 2 the change is 100, so 400 becomes 300, or 301
                    // when twos_comp is odd; sweeping up gives 500.
                    target_period -= (change - (twos_comp & 1));
                } else {
                    target_period += change;
                }
            }
        }

        if (enabled) {
            // The adjustment above checks timer before this step, so it lands on the clock where
            // the timer reads zero, and that same clock reloads it to period.
            if (timer == 0 || reload) {
                timer = period;
                reload = false;
            } else {
                timer--;
            }
            muted = (target_period < 8) || (target_period > 2047);
        }
        return target_period;
    }

    /**
     * Update the sweep change amount and muting status of the pulse channel.
     *
     * @param period_to_check target pulse frequency period
     */
    public void track(int period_to_check) {
        if (enabled) {
            change = period_to_check >> shift;
            muted = (period_to_check < 8) || (period_to_check > 2047);
        }
    }
}
