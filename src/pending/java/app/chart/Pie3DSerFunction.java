/*
 * Wraps a CTPie3DChartImpl as a raw Function over CTPieSer elements. apply unboxes an int index
 * and, while holding the owner's monitor, passes it with the name CTPie3DChartImpl.c[1] to the
 * owner's store. Mode 0 calls the store's o and any other mode its w.
 */
package app.chart;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;

public final class Pie3DSerFunction implements Function {
    /**
     * Fixed for the object's life: 0 picks the o branch, and any other value, such as 1 or -1,
     * picks the w branch.
     */
    public final int mode;
    public final CTPie3DChartImpl owner;

    public Pie3DSerFunction(final CTPie3DChartImpl owner, final int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        // Mode 0 fails on a missing element; other modes return the store's result as is.
        switch (this.mode) {
            case 0:

                var source = owner;
                var index = (int)value;
                var elementName = CTPie3DChartImpl.c[1];
                synchronized(source.monitor()) {
                    source.check_orphaned();
                    // If the store returns something that is not a CTPieSer, this cast throws
                    // ClassCastException, and leaving the block still releases the monitor.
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
                var destinationName = CTPie3DChartImpl.c[1];
                synchronized(destination.monitor()) {
                    destination.check_orphaned();
                    var result = (CTPieSer)destination.get_store().w(destinationIndex, destinationName);
                    return result;
                }
        }
    }
}
