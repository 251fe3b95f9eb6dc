/*
 * Wraps a CTLegendImpl as a raw Function over CTLegendEntry elements. apply unboxes an int index
 * and, when mode is 0, passes it to the owner's KK. For any other mode it passes the index, with
 * the name CTLegendImpl.c[1], to the store's w while holding the owner's monitor.
 */
package app.chart;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTLegendEntry;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;

public final class LegendEntryFunction implements Function {
    public final int mode;
    public final CTLegendImpl owner;

    public LegendEntryFunction(final CTLegendImpl owner, final int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        // Mode 0 delegates to the owner; other modes return the store's result as is.
        switch (this.mode) {
            case 0:

                // The argument must be an Integer: null unboxes to a NullPointerException, and any
                // other type throws ClassCastException.
                var index = (int)value;
                // Unlike the default branch, this path takes no lock and calls no check_orphaned
                // itself; whatever KK returns is passed straight back.
                return owner.KK(index);

            default:
                var destination = owner;
                var destinationIndex = (int)value;
                var destinationName = CTLegendImpl.c[1];
                synchronized(destination.monitor()) {
                    destination.check_orphaned();
                    var result = (CTLegendEntry)destination.get_store().w(destinationIndex, destinationName);
                    return result;
                }
        }
    }
}
