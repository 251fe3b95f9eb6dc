/*
 * Wraps a CTBubbleChartImpl as a raw Function over CTBubbleSer elements. apply unboxes an int
 * index and, while holding the owner's monitor, passes it with the name CTBubbleChartImpl.c[1] to
 * the owner's store. Mode 0 calls the store's o and any other mode its w.
 */
package app.chart;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;

public final class BubbleSerFunction implements Function {
    /**
     * Fixed for the object's life: 0 picks the o branch, and any other value, such as 1 or -1,
     * picks the w branch.
     */
    public final int mode;
    public final CTBubbleChartImpl owner;

    public BubbleSerFunction(final CTBubbleChartImpl owner, final int mode) {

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
                var elementName = CTBubbleChartImpl.c[1];
                synchronized(source.monitor()) {
                    source.check_orphaned();
                    // If the store returns something that is not a CTBubbleSer, this cast throws
                    // ClassCastException, and leaving the block still releases the monitor.
                    var found = (CTBubbleSer)source.get_store().o(index, elementName);
                    if (found == null) {
                        throw new IndexOutOfBoundsException();
                    } else {
                        return found;
                    }
                }

            default:
                var destination = owner;
                var destinationIndex = (int)value;
                var destinationName = CTBubbleChartImpl.c[1];
                synchronized(destination.monitor()) {
                    destination.check_orphaned();
                    var result = (CTBubbleSer)destination.get_store().w(destinationIndex, destinationName);
                    return result;
                }
        }
    }
}
