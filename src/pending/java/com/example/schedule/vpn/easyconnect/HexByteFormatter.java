/*
 * A Function1 that turns a Byte into text by passing it, boxed in a one-element array, to b.r
 * together with the pattern "%02x".
 */
package com.example.schedule.vpn.easyconnect;

import kotlin.jvm.functions.Function1;

public final class HexByteFormatter implements Function1 {
    public final int variant;

    public HexByteFormatter(int variant) {
        this.variant = variant;
    }

    // formats one byte as two lowercase hex digits
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // All three branches are identical, so the variant chosen at construction never changes
        // the output. The argument must be a Byte, or the cast throws ClassCastException before
        // b.r is reached.
        switch (this.variant) {
            case 0:
                return androidx.compose.foundation.text.b.r(new Object[]{((Byte) obj).byteValue()}, 1, "%02x",
                        "format(...)");
            case 1:
                return androidx.compose.foundation.text.b.r(new Object[]{((Byte) obj).byteValue()}, 1, "%02x",
                        "format(...)");
            default:
                return androidx.compose.foundation.text.b.r(new Object[]{((Byte) obj).byteValue()}, 1, "%02x",
                        "format(...)");
        }
    }
}
