/*
 * Wraps vB or Xt of an adjust handle list as a Consumer of a boxed index, with the choice fixed by
 * the final selector field.
 */
package app.ooxml.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

/** Passes an index to {@code vB} or {@code Xt} of the list, chosen by {@code selector}. */
@SuppressWarnings("rawtypes")
public final class AdjustHandleConsumer implements Consumer {

    public final int selector;
    public final CTAdjustHandleListImpl list;

    public AdjustHandleConsumer(CTAdjustHandleListImpl list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public void accept(Object o) {
        int i = (Integer) o;
        switch (selector) {
            case 0 -> list.vB(i);
            // Every selector except 0, negative ones included, routes to Xt.
            default -> list.Xt(i);
        }
    }
}
