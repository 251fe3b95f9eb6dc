/*
 * Turns indexed writes of adjust handles into a BiConsumer whose first argument is the index and
 * whose second is the handle, with selector deciding whether that handle is written as XY or
 * polar.
 */
package app.ooxml.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTPolarAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTXYAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

/** Writes an XY or polar adjust handle at an index of the list, chosen by {@code selector}. */
@SuppressWarnings("rawtypes")
public final class AdjustHandleSetter implements BiConsumer {

    public final int selector;
    public final CTAdjustHandleListImpl list;

    public AdjustHandleSetter(CTAdjustHandleListImpl list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public void accept(Object i, Object v) {
        switch (selector) {
            case 0 -> {
                int index = (Integer) i;
                CTXYAdjustHandle handle = (CTXYAdjustHandle) v;
                // Both branches pass the same kind value 2; they differ only in the handle type
                // cast and the c entry used.
                list.generatedSetterHelperImpl(handle, CTAdjustHandleListImpl.c[0], index, (short) 2);
            }
            // Every selector other than 0 expects a polar handle, so passing an XY handle here
            // throws ClassCastException.
            default -> {
                int index = (Integer) i;
                CTPolarAdjustHandle handle = (CTPolarAdjustHandle) v;
                list.generatedSetterHelperImpl(handle, CTAdjustHandleListImpl.c[1], index, (short) 2);
            }
        }
    }
}
