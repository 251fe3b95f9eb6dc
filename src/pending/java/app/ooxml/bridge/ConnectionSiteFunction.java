/*
 * Exposes Ex or EO of a connection site list as a Function from a boxed index to that method's
 * result, the choice fixed per instance by selector.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;

/** Calls {@code Ex} or {@code EO} with an index on {@link CTConnectionSiteListImpl}. */
@SuppressWarnings("rawtypes")
public final class ConnectionSiteFunction implements Function {

    public final int selector;
    public final CTConnectionSiteListImpl list;

    public ConnectionSiteFunction(CTConnectionSiteListImpl list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public Object apply(Object o) {
        // A null index fails here with NullPointerException during unboxing.
        int idx = (Integer) o;
        return switch (selector) {
            case 0 -> list.Ex(idx);
            default -> list.EO(idx);
        };
    }
}
