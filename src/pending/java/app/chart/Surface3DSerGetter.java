/*
 * Wraps one 3D surface chart and maps an Integer index to the CTSurfaceSer its store yields under
 * CTSurface3DChartImpl.c[1]. Each call locks the chart's monitor and checks that the chart is
 * still attached before the store call. Mode 0 rejects a null result with
 * IndexOutOfBoundsException; other modes return the result of w directly.
 */
package app.chart;

import java.util.function.Function;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;

/**
 * Resolves a series of a 3D surface chart by index; mode 0 requires an existing series.
 */
public final class Surface3DSerGetter implements Function {
    /**
     * Only 0 selects the checked path; 1, -1 or any other value use the default.
     */
    public final int mode;
    public final CTSurface3DChartImpl surface3DChart;

    public Surface3DSerGetter(CTSurface3DChartImpl _surface3DChart, int _mode) {
        mode = _mode;
        surface3DChart = _surface3DChart;
    }

    @Override
    public final Object apply(Object o) {
        switch(mode) {
            case 0: {
                XmlObjectBase owner = surface3DChart;
                int index = (Integer) o;
                CTSurfaceSer series;
                synchronized (owner.monitor()) {
                    // Fails if the chart is no longer attached to a document, before any index is
                    // used.
                    owner.check_orphaned();
                    series = (CTSurfaceSer) owner.get_store().o(index, CTSurface3DChartImpl.c[1]);
                    // A null from o means mode 0 has no series to return, so it throws rather than
                    // hand null to the caller.
                    if (series == null) {
                        throw new IndexOutOfBoundsException();
                    }
                }
                return series;
            }

            default: {
                XmlObjectBase owner = surface3DChart;
                int index = (Integer) o;
                CTSurfaceSer series;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    // Same lock and check as mode 0, but w is called and its result is returned
                    // without inspection.
                    series = (CTSurfaceSer) owner.get_store().w(index, CTSurface3DChartImpl.c[1]);
                }
                return series;
            }
        }
    }
}
