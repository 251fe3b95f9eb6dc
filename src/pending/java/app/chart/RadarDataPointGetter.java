/*
 * Wraps one radar series and, given an Integer index, returns the CTDPt that the series' store
 * yields for that index under CTRadarSerImpl.c[5]. Each lookup holds the series' monitor and first
 * checks that the series is still attached. The mode fixed at construction picks between a checked
 * and an unchecked lookup.
 */
package app.chart;

import java.util.function.Function;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;

/**
 * Resolves a data point of a radar series by index; mode 0 requires an existing point.
 */
public final class RadarDataPointGetter implements Function {
    /**
     * Zero selects the store call o with a null check; every other value, not only 1, takes the
     * default branch.
     */
    public final int mode;
    public final CTRadarSerImpl radarSer;

    public RadarDataPointGetter(CTRadarSerImpl _radarSer, int _mode) {
        mode = _mode;
        radarSer = _radarSer;
    }

    @Override
    public final Object apply(Object o) {
        switch(mode) {
            case 0: {
                XmlObjectBase owner = radarSer;
                int index = (Integer) o;
                CTDPt dataPoint;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    dataPoint = (CTDPt) owner.get_store().o(index, CTRadarSerImpl.c[5]);
                    if (dataPoint == null) {
                        // A null from o becomes IndexOutOfBoundsException, so mode 0 callers never
                        // receive null; the throw also releases the monitor.
                        throw new IndexOutOfBoundsException();
                    }
                }
                return dataPoint;
            }

            default: {
                XmlObjectBase owner = radarSer;
                int index = (Integer) o;
                CTDPt dataPoint;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    // No null check here: whatever w returns is handed back as is.
                    dataPoint = (CTDPt) owner.get_store().w(index, CTRadarSerImpl.c[5]);
                }
                return dataPoint;
            }
        }
    }
}
