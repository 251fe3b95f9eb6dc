/*
 * Wraps a CTRadarChartImpl as a raw Function over CTRadarSer elements. apply unboxes an int index
 * and, while holding the owner's monitor, passes it with the name CTRadarChartImpl.c[2] to the
 * owner's store. Mode 0 calls the store's o and any other mode its w.
 */
package app.chart;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTRadarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;

public final class RadarSerFunction implements Function {
    /**
     * Fixed for the object's life: 0 picks the o branch, and any other value, such as 1 or -1,
     * picks the w branch.
     */
    public final int mode;
    public final CTRadarChartImpl owner;

    public RadarSerFunction(final CTRadarChartImpl owner, final int mode) {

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
                var elementName = CTRadarChartImpl.c[2];
                synchronized(source.monitor()) {
                    source.check_orphaned();
                    // If the store returns something that is not a CTRadarSer, this cast throws
                    // ClassCastException, and leaving the block still releases the monitor.
                    var found = (CTRadarSer)source.get_store().o(index, elementName);
                    if (found == null) {
                        throw new IndexOutOfBoundsException();
                    } else {
                        return found;
                    }
                }

            default:
                var destination = owner;
                var destinationIndex = (int)value;
                var destinationName = CTRadarChartImpl.c[2];
                synchronized(destination.monitor()) {
                    destination.check_orphaned();
                    var result = (CTRadarSer)destination.get_store().w(destinationIndex, destinationName);
                    return result;
                }
        }
    }
}
