/*
 * Divides clocks with a reloadable countdown; each time it expires, the sequence goes through a
 * step function supplied by the caller and the new lowest bit becomes the output.
 */
package core.apu.channels.components;

import java.util.function.Function;

/**
 * Waveform sequencer for APU channels.
 *
 * <p>Cycles through a programmable sequence and outputs one
 * bit at a time, gated by the timer reload value.</p>
 */
public class Sequencer {
    /** Current sequence bits. */
    public int sequence = 0;
    /** Internal timer countdown. */
    public int timer = 0;
    /** Current output bit (0 or 1). */
    public int output = 0;
    /** Timer reload value. */
    public int reload = 0;

    /**
     * Clock the sequencer.
     *
     * <p>When enabled, decrements an internal timer. When it passes 0,
     * it resets to the reload value. Then the sequence is shifted based
     * on the update function provided.</p>
     *
     * @param enable if true, timer decrement is allowed
     * @param func sequence update function
     */
    public void clock(boolean enable, Function<Integer, Integer> func) {
        if (enable) {
            timer--;
            // Firing at -1 after a reload of reload + 1 means one update every reload + 2 enabled
            // clocks: with reload 2 the timer runs 3, 2, 1, 0, -1. Because timer starts at 0, the
            // first enabled clock fires at once.
            if (timer == -1) {
                timer = reload + 1;
                sequence = func.apply(sequence);
                output = sequence & 0b1;
            }
        }
    }
}
