/*
 * Wraps a CTPieSerImpl as a raw Function over CTDPt elements. apply unboxes an int index and,
 * while holding the owner's monitor, passes it with the name CTPieSerImpl.c[5] to the owner's
 * store. Mode 0 calls the store's o and any other mode its w.
 */
package app.chart;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;

public final class PieDPtFunction implements Function {
    public final int mode;
    public final CTPieSerImpl owner;

    public PieDPtFunction(final CTPieSerImpl owner, final int mode) {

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
                var elementName = CTPieSerImpl.c[5];
                // check_orphaned and the o call share one synchronized block, so they run back to
                // back under the owner's monitor.
                synchronized(source.monitor()) {
                    source.check_orphaned();
                    var found = (CTDPt)source.get_store().o(index, elementName);
                    if (found == null) {
                        throw new IndexOutOfBoundsException();
                    } else {
                        return found;
                    }
                }

            default:
                var destination = owner;
                var destinationIndex = (int)value;
                var destinationName = CTPieSerImpl.c[5];
                synchronized(destination.monitor()) {
                    destination.check_orphaned();
                    var result = (CTDPt)destination.get_store().w(destinationIndex, destinationName);
                    return result;
                }
        }
    }
}
