/*
 * Adapts one of four index-taking methods of an adjust handle list to a Function, with the choice
 * fixed at construction so callers pass an index and get that method's result.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

/** Calls one of four index-taking methods of an adjust handle list, chosen by {@code selector}. */
@SuppressWarnings("rawtypes")
public final class AdjustHandleIndexFunction implements Function {

    public final int selector;
    public final CTAdjustHandleListImpl list;

    public AdjustHandleIndexFunction(CTAdjustHandleListImpl list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public Object apply(Object o) {
        // Unboxes the argument, so a null index throws NullPointerException and a non-Integer
        // throws ClassCastException.
        int idx = (Integer) o;
        return switch (selector) {
            case 0 -> list.UV(idx);
            case 1 -> list.nk(idx);
            case 2 -> list.Bh(idx);
            // Any selector other than 0, 1 or 2, such as 3 or -1, reaches sT.
            default -> list.sT(idx);
        };
    }
}
