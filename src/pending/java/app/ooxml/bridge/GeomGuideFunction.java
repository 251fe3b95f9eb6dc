/*
 * Binds sS or ik of a geometry guide list to a Function: apply unboxes the index and returns the
 * chosen method's result, the choice fixed by the final selector.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;

/** Calls {@code sS} or {@code ik} with an index on {@link CTGeomGuideListImpl}. */
@SuppressWarnings("rawtypes")
public final class GeomGuideFunction implements Function {

    public final int selector;
    public final CTGeomGuideListImpl list;

    public GeomGuideFunction(CTGeomGuideListImpl list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public Object apply(Object o) {
        int idx = (Integer) o;
        return switch (selector) {
            case 0 -> list.sS(idx);
            // Selectors other than 0, negatives included, fall through to ik.
            default -> list.ik(idx);
        };
    }
}
