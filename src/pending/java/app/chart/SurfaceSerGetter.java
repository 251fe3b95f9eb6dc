/*
 * Wraps one surface chart and maps an Integer index to the CTSurfaceSer its store yields under
 * CTSurfaceChartImpl.c[1]. Every call locks the chart's monitor and checks that the chart is still
 * attached. Mode 0 turns a null result into IndexOutOfBoundsException; any other mode returns the
 * result of w unchanged.
 */
package app.chart;

import java.util.function.Function;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

/**
 * Resolves a series of a surface chart by index; mode 0 requires an existing series.
 */
public final class SurfaceSerGetter implements Function {
    /**
     * Chosen once at construction; zero gives the checked path, and every other value gives the
     * default.
     */
    public final int mode;
    public final CTSurfaceChartImpl surfaceChart;

    public SurfaceSerGetter(CTSurfaceChartImpl _surfaceChart, int _mode) {
        mode = _mode;
        surfaceChart = _surfaceChart;
    }

    @Override
    public final Object apply(Object o) {
        switch(mode) {
            case 0: {
                XmlObjectBase owner = surfaceChart;
                // Unboxed outside the lock, so a null or non-Integer argument fails before the
                // store is touched.
                int index = (Integer) o;
                CTSurfaceSer series;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    series = (CTSurfaceSer) owner.get_store().o(index, CTSurfaceChartImpl.c[1]);
                    // With mode 0, a null from o for index 2, for example, surfaces as
                    // IndexOutOfBoundsException, never as a null return.
                    if (series == null) {
                        throw new IndexOutOfBoundsException();
                    }
                }
                return series;
            }

            default: {
                XmlObjectBase owner = surfaceChart;
                int index = (Integer) o;
                CTSurfaceSer series;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    // No null check follows, so callers of the default mode receive whatever w
                    // yields.
                    series = (CTSurfaceSer) owner.get_store().w(index, CTSurfaceChartImpl.c[1]);
                }
                return series;
            }
        }
    }
}
