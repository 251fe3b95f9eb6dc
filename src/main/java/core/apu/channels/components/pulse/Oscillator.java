/*
 * Builds a band-limited pulse from a sum of harmonic sine terms using a cheap cubic sine; the term
 * count is a static value shared by every instance.
 */
package core.apu.channels.components.pulse;

public class Oscillator {
    private static int harmonics = 10;
    public static int getHarmonics ()
    {
        return harmonics;
    }
    public static void setHarmonics (int h)
    {
        harmonics = h;
    }
    public float frequency = 0.0f;
    public float duty_cycle = 0.0f;
    public float amplitude = 1.0f;

    private float sin(float x) {
        // Cubic approximation of sine over one period
        float scaled_x = x * 0.15915f;
        // phase is the fractional part of the scaled input, and the cubic is zero at phase 0, 0.5
        // and 1.
        float phase = scaled_x - (int)scaled_x;
        return (phase - 1.0f) * ((phase - 0.5f) * (20.785f * phase));
    }

    public float sample(double t) {
        float benved = duty_cycle * 6.291853f;
        float a = 0.0f;
        float b = 0.0f;
        float p = 1.0f;

        // Runs for p = 1 up to harmonics - 1, so the default of 10 adds nine terms; at 1 or less
        // the loop is skipped and only the (1 - duty_cycle) * amplitude offset is returned.
        while (p < harmonics) {
            float arg = (float)(frequency * p * 6.291853f * t);
            a -= sin(arg) / p;
            b -= sin(arg - benved * p) / p;
            p += 1.0f;
        }

        return (1.0f - duty_cycle) * amplitude + (a - b) * (amplitude / 3.1415927f);
    }
}
