/*
 * A Function1 that turns a Byte into text with String.format and the pattern "%02x".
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
        // the output. The argument must be a Byte, or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return String.format("%02x", ((Byte) obj).byteValue());
            case 1:
                return String.format("%02x", ((Byte) obj).byteValue());
            default:
                return String.format("%02x", ((Byte) obj).byteValue());
        }
    }
}
