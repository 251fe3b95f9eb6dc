/*
 * Wraps an int code and a payload as a Runnable, so delivery to a callback can be handed to an
 * executor instead of being run inline; the kind set at construction decides how the target is
 * cast in run().
 */
package androidx.profileinstaller;

import java.io.Serializable;

public final class a_2 implements Runnable {
    public final Object B;
    public final Object C;
    public final int r;
    public final int c;

    /**
     * Parameters arrive as code, kind, target, data; kind 0 needs a DeviceProfileWriter target and
     * any other kind a DiagnosticsCallback, or run() throws ClassCastException.
     */
    public a_2(int code, int kind, Object target, Serializable data) {
        this.c = kind;
        this.C = target;
        this.r = code;
        this.B = data;
    }

    // Delivers the code and data to a diagnostics callback; kind 0 reaches it through the writer.
    @Override
    public final void run() {
        int kind = this.c;
        Object data = this.B;
        int code = this.r;
        Object target = this.C;
        switch (kind) {
            case 0:
                DeviceProfileWriter deviceProfileWriter = (DeviceProfileWriter) target;
                deviceProfileWriter.b.b(code, data);
                return;
            default:
                ((ProfileInstaller.DiagnosticsCallback) target).b(code, data);
                return;
        }
    }
}
