/*
 * Wraps one scatter chart and maps an Integer index to the CTScatterSer its store yields under
 * CTScatterChartImpl.c[2]. Both paths unbox the index, lock the chart's monitor, and confirm the
 * chart is still attached before the store is touched. Mode 0 refuses a missing series, while any
 * other mode passes through whatever the store returns.
 */
package app.chart;

import java.util.function.Function;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;

/**
 * Resolves a series of a scatter chart by index; mode 0 requires an existing series.
 */
public final class ScatterSerGetter implements Function {
    /**
     * Read on every apply call; only 0 enables the null check, and any other number behaves like
     * 1.
     */
    public final int mode;
    public final CTScatterChartImpl scatterChart;

    public ScatterSerGetter(CTScatterChartImpl _scatterChart, int _mode) {
        mode = _mode;
        scatterChart = _scatterChart;
    }

    @Override
    public final Object apply(Object o) {
        switch(mode) {
            case 0: {
                XmlObjectBase owner = scatterChart;
                int index = (Integer) o;
                CTScatterSer series;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    series = (CTScatterSer) owner.get_store().o(index, CTScatterChartImpl.c[2]);
                    if (series == null) {
                        // For example, with mode 0 and index 3, if o yields null the caller gets
                        // IndexOutOfBoundsException instead of a null series.
                        throw new IndexOutOfBoundsException();
                    }
                }
                return series;
            }

            default: {
                XmlObjectBase owner = scatterChart;
                int index = (Integer) o;
                CTScatterSer series;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    // The lock covers only the store call; the returned series is used by the
                    // caller outside it.
                    series = (CTScatterSer) owner.get_store().w(index, CTScatterChartImpl.c[2]);
                }
                return series;
            }
        }
    }
}
