/*
 * Wraps one scatter series and maps an Integer index to the CTDPt its store yields under
 * CTScatterSerImpl.c[5], with the same lock-and-check sequence as the radar variant. Mode 0 turns
 * a null result into an exception; any other mode returns the result of w unchanged.
 */
package app.chart;

import java.util.function.Function;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;

/**
 * Resolves a data point of a scatter series by index; mode 0 requires an existing point.
 */
public final class ScatterDataPointGetter implements Function {
    /**
     * Zero picks the checked lookup through o; every other value, positive or negative, goes to
     * the default branch.
     */
    public final int mode;
    public final CTScatterSerImpl scatterSer;

    public ScatterDataPointGetter(CTScatterSerImpl _scatterSer, int _mode) {
        mode = _mode;
        scatterSer = _scatterSer;
    }

    @Override
    public final Object apply(Object o) {
        switch(mode) {
            case 0: {
                XmlObjectBase owner = scatterSer;
                // A null index throws NullPointerException here, before the monitor is taken.
                int index = (Integer) o;
                CTDPt dataPoint;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    dataPoint = (CTDPt) owner.get_store().o(index, CTScatterSerImpl.c[5]);
                    if (dataPoint == null) {
                        // Raised while the monitor is held, so the lock is released as the
                        // exception propagates.
                        throw new IndexOutOfBoundsException();
                    }
                }
                return dataPoint;
            }

            default: {
                XmlObjectBase owner = scatterSer;
                int index = (Integer) o;
                CTDPt dataPoint;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    // Differs from mode 0 only in calling w and skipping the null check.
                    dataPoint = (CTDPt) owner.get_store().w(index, CTScatterSerImpl.c[5]);
                }
                return dataPoint;
            }
        }
    }
}
