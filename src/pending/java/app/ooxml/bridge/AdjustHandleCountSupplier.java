/*
 * Supplies, as a boxed Integer, the store's result for one of two entries of
 * CTAdjustHandleListImpl.c, read under the object's lock so it stays consistent with other threads
 * using the same document.
 */
package app.ooxml.bridge;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

/** Counts the list's elements of the first or second property, chosen by {@code selector}. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class AdjustHandleCountSupplier implements Supplier {

    public final int selector;
    public final CTAdjustHandleListImpl list;

    public AdjustHandleCountSupplier(CTAdjustHandleListImpl list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public Object get() {
        return switch (selector) {
            case 0 -> {
                XmlObjectBase x = (XmlObjectBase) list;
                // Holds the XmlBeans monitor across the orphan check and the store query;
                // check_orphaned throws if the list is no longer attached, so a stale object fails
                // instead of reading.
                synchronized (x.monitor()) {
                    x.check_orphaned();
                    yield x.get_store().e(CTAdjustHandleListImpl.c[0]);
                }
            }
            // Any selector other than 0 reads c[1].
            default -> {
                XmlObjectBase x = (XmlObjectBase) list;
                synchronized (x.monitor()) {
                    x.check_orphaned();
                    yield x.get_store().e(CTAdjustHandleListImpl.c[1]);
                }
            }
        };
    }
}
