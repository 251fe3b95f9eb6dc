/*
 * Wraps a CTPieChartImpl as a raw Function over CTPieSer elements. apply unboxes an int index and,
 * while holding the owner's monitor, passes it with the name CTPieChartImpl.c[1] to the owner's
 * store. Mode 0 calls the store's o and any other mode its w.
 */
package app.chart;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;

public final class PieSerFunction implements Function {
    public final int mode;
    public final CTPieChartImpl owner;

    /**
     * Neither argument is checked here; a null owner fails only when apply first calls monitor()
     * on it.
     */
    public PieSerFunction(final CTPieChartImpl owner, final int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        // Mode 0 fails on a missing element; other modes return the store's result as is.
        switch (this.mode) {
            case 0:

                var source = owner;
                // The argument must be an Integer: null unboxes to a NullPointerException, and any
                // other type throws ClassCastException.
                var index = (int)value;
                var elementName = CTPieChartImpl.c[1];
                synchronized(source.monitor()) {
                    source.check_orphaned();
                    var found = (CTPieSer)source.get_store().o(index, elementName);
                    if (found == null) {
                        throw new IndexOutOfBoundsException();
                    } else {
                        return found;
                    }
                }

            default:
                var destination = owner;
                var destinationIndex = (int)value;
                var destinationName = CTPieChartImpl.c[1];
                synchronized(destination.monitor()) {
                    destination.check_orphaned();
                    var result = (CTPieSer)destination.get_store().w(destinationIndex, destinationName);
                    return result;
                }
        }
    }
}
