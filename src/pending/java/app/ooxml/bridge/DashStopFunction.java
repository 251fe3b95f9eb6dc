/*
 * Turns sr or MD of a dash stop list into a Function over a boxed index, so one instance can be
 * passed wherever an index-to-value mapping is expected.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;

/** Calls {@code sr} or {@code MD} with an index on {@link CTDashStopListImpl}. */
@SuppressWarnings("rawtypes")
public final class DashStopFunction implements Function {

    public final int selector;
    public final CTDashStopListImpl list;

    public DashStopFunction(CTDashStopListImpl list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public Object apply(Object o) {
        int idx = (Integer) o;
        return switch (selector) {
            case 0 -> list.sr(idx);
            // Any selector but 0 calls MD.
            default -> list.MD(idx);
        };
    }
}
