/*
 * Supplies one value read from a single wrapped object, where an integer kind chosen at
 * construction picks both the runtime type the target must have and how it is read. Kinds 1 to 6
 * call one accessor on a CTShapeImpl, ClassID, MissingRowDummyRecord, ColorGradientThreshold,
 * FeatFormulaErr2 or FeatSmartTag. Kind 0, kinds 7 to 28 and any other number read an XmlBeans
 * chart, series, legend, shape or signature object. They lock its monitor, call check_orphaned,
 * and return an Integer from its store. Nothing is cached, so each get call reads the target
 * afresh and follows later changes to it.
 */
package chart.values;

import com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl;
import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingRowDummyRecord;
import org.apache.poi.hssf.record.cf.ColorGradientThreshold;
import org.apache.poi.hssf.record.common.FeatFormulaErr2;
import org.apache.poi.hssf.record.common.FeatSmartTag;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

/**
 * Uses the raw Supplier type, so get returns Object and callers must cast to what the kind yields:
 * a String for kind 2, and an Integer for every store read.
 */
public final class ChartValueSupplier implements Supplier
{
    /**
     * Fixed at construction and never validated; it must match target's class, and a mismatch
     * shows up only when get runs, as a ClassCastException.
     */
    public final int kind;
    /**
     * Held as Object and cast anew on every get. A null target throws NullPointerException for
     * every kind except 6, whose static FeatSmartTag.a receives it as it is.
     */
    public final Object target;

    /**
     * Stores both arguments without checking them, so a wrong kind and target pair is accepted
     * here and fails only later.
     */
    public ChartValueSupplier(final int kind, final Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get()
    {
        // Cases are matched by value, so their order here does not matter. Default catches every
        // kind outside 0 to 28, so kind 29 or -1 treats the target as a CTSurfaceChartImpl.
        switch (kind)
        {
        // Delegates to the shape's own zF without taking a lock here, unlike the store reads.
        case 1: return ((CTShapeImpl) target).zF();
        case 9: return readAreaChartValue();
        case 10: return readAreaSeriesValue();
        // The only kind that yields a String rather than a number.
        case 2: return ((ClassID) target).toString();
        // Cases 3 to 5 return one accessor's result, boxed where needed to fit the Object return
        // type.
        case 3: return ((MissingRowDummyRecord) target).getRowNumber();
        case 4: return ((ColorGradientThreshold) target).getPosition();
        case 5: return ((FeatFormulaErr2) target)._getRawErrorCheckValue();
        // Passes the target to the static FeatSmartTag.a instead of calling a method on it.
        case 6: return FeatSmartTag.a((FeatSmartTag) target);
        case 7:
            return readSignedDataValue();
        case 8:
            return readArea3DChartValue();
        case 0:
            return readGroupShapeValue();
        case 11:
            return readBar3DChartValue();
        case 12:
            return readBarChartValue();
        case 13:
            return readBarSeriesValue();
        case 14:
            return readBubbleChartValue();
        case 15:
            return readBubbleSeriesValue();
        case 16:
            return readDoughnutChartValue();
        case 17:
            return readLegendValue();
        case 18:
            return readLine3DChartValue();
        case 19:
            return readLineChartValue();
        case 20:
            return readLineSeriesValue();
        case 21:
            return readPie3DChartValue();
        case 22:
            return readPieChartValue();
        case 23:
            return readPieSeriesValue();
        case 24:
            return readRadarChartValue();
        case 25:
            return readRadarSeriesValue();
        // Cases 26 to 28 and default inline the same lock, check and read steps the helper methods
        // use; only the class and its c index differ.
        case 26:
        {
            final CTScatterChartImpl chart = (CTScatterChartImpl) target;
            // Holding the monitor makes the orphan check and the store read one step for any other
            // code that locks the same object, so it cannot change between them.
            synchronized (chart.monitor())
            {
                // Must come before get_store; in XmlBeans it rejects an object that is no longer
                // attached to its document.
                chart.check_orphaned();
                // The store's e result for this class's c[2] is boxed to an Integer. Each index
                // belongs to its own class's c table and must stay paired with it: most series
                // classes use c[5], CTBarSerImpl uses c[6], and the chart classes use c[1], c[2]
                // or c[3].
                return Integer.valueOf(chart.get_store().e(CTScatterChartImpl.c[2]));
            }
        }
        case 27:
        {
            final CTScatterSerImpl series = (CTScatterSerImpl) target;
            synchronized (series.monitor())
            {
                series.check_orphaned();
                // Same steps as case 26, but read against the scatter series' c[5].
                return Integer.valueOf(series.get_store().e(CTScatterSerImpl.c[5]));
            }
        }
        case 28:
        {
            final CTSurface3DChartImpl chart = (CTSurface3DChartImpl) target;
            synchronized (chart.monitor())
            {
                chart.check_orphaned();
                // Both surface chart variants read c[1] of their own class.
                return Integer.valueOf(chart.get_store().e(CTSurface3DChartImpl.c[1]));
            }
        }
        default:
        {
            // Reached by kind 29 and by any unlisted kind, so a stray kind with a target of
            // another class fails here with a ClassCastException.
            final CTSurfaceChartImpl chart = (CTSurfaceChartImpl) target;
            synchronized (chart.monitor())
            {
                chart.check_orphaned();
                return Integer.valueOf(chart.get_store().e(CTSurfaceChartImpl.c[1]));
            }
        }
        }
    }

    /**
     * Kind 0. Like every read helper below, it casts the target, locks its monitor, checks that it
     * is attached, and boxes the store's e result for one fixed c entry.
     */
    private Integer readGroupShapeValue()
    {
        final CTGroupShapeImpl groupShape = (CTGroupShapeImpl) target;
        synchronized (groupShape.monitor())
        {
            groupShape.check_orphaned();
            return Integer.valueOf(groupShape.get_store().e(CTGroupShapeImpl.c[2]));
        }
    }

    /**
     * Kind 7; the only read that uses c[0].
     */
    private Integer readSignedDataValue()
    {
        final SignedDataObjectPropertiesTypeImpl signedData = (SignedDataObjectPropertiesTypeImpl) target;
        synchronized (signedData.monitor())
        {
            signedData.check_orphaned();
            return Integer.valueOf(signedData.get_store().e(SignedDataObjectPropertiesTypeImpl.c[0]));
        }
    }

    /**
     * Kind 8 reads c[2], and so does kind 9, each from its own class's table.
     */
    private Integer readArea3DChartValue()
    {
        final CTArea3DChartImpl chart = (CTArea3DChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTArea3DChartImpl.c[2]));
        }
    }

    private Integer readAreaChartValue()
    {
        final CTAreaChartImpl chart = (CTAreaChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTAreaChartImpl.c[2]));
        }
    }

    /**
     * Kind 10 reads the area series' c[5].
     */
    private Integer readAreaSeriesValue()
    {
        final CTAreaSerImpl series = (CTAreaSerImpl) target;
        synchronized (series.monitor())
        {
            series.check_orphaned();
            return Integer.valueOf(series.get_store().e(CTAreaSerImpl.c[5]));
        }
    }

    /**
     * Kinds 11 and 12 both read c[3], the highest chart index used here.
     */
    private Integer readBar3DChartValue()
    {
        final CTBar3DChartImpl chart = (CTBar3DChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTBar3DChartImpl.c[3]));
        }
    }

    private Integer readBarChartValue()
    {
        final CTBarChartImpl chart = (CTBarChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTBarChartImpl.c[3]));
        }
    }

    /**
     * Kind 13 reads c[6], one past the c[5] that the other series helpers use.
     */
    private Integer readBarSeriesValue()
    {
        final CTBarSerImpl series = (CTBarSerImpl) target;
        synchronized (series.monitor())
        {
            series.check_orphaned();
            return Integer.valueOf(series.get_store().e(CTBarSerImpl.c[6]));
        }
    }

    /**
     * Kind 14 reads c[1], like the doughnut, legend and pie chart helpers.
     */
    private Integer readBubbleChartValue()
    {
        final CTBubbleChartImpl chart = (CTBubbleChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTBubbleChartImpl.c[1]));
        }
    }

    /**
     * Kind 15 reads the bubble series' c[5].
     */
    private Integer readBubbleSeriesValue()
    {
        final CTBubbleSerImpl series = (CTBubbleSerImpl) target;
        synchronized (series.monitor())
        {
            series.check_orphaned();
            return Integer.valueOf(series.get_store().e(CTBubbleSerImpl.c[5]));
        }
    }

    /**
     * Kind 16 reads c[1].
     */
    private Integer readDoughnutChartValue()
    {
        final CTDoughnutChartImpl chart = (CTDoughnutChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTDoughnutChartImpl.c[1]));
        }
    }

    /**
     * Kind 17 is the only legend target and reads c[1].
     */
    private Integer readLegendValue()
    {
        final CTLegendImpl legend = (CTLegendImpl) target;
        synchronized (legend.monitor())
        {
            legend.check_orphaned();
            return Integer.valueOf(legend.get_store().e(CTLegendImpl.c[1]));
        }
    }

    /**
     * Kinds 18 and 19 read c[2] of their line chart classes.
     */
    private Integer readLine3DChartValue()
    {
        final CTLine3DChartImpl chart = (CTLine3DChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTLine3DChartImpl.c[2]));
        }
    }

    private Integer readLineChartValue()
    {
        final CTLineChartImpl chart = (CTLineChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTLineChartImpl.c[2]));
        }
    }

    /**
     * Kind 20 reads the line series' c[5].
     */
    private Integer readLineSeriesValue()
    {
        final CTLineSerImpl series = (CTLineSerImpl) target;
        synchronized (series.monitor())
        {
            series.check_orphaned();
            return Integer.valueOf(series.get_store().e(CTLineSerImpl.c[5]));
        }
    }

    /**
     * Kinds 21 and 22 read c[1] of their pie chart classes.
     */
    private Integer readPie3DChartValue()
    {
        final CTPie3DChartImpl chart = (CTPie3DChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTPie3DChartImpl.c[1]));
        }
    }

    private Integer readPieChartValue()
    {
        final CTPieChartImpl chart = (CTPieChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTPieChartImpl.c[1]));
        }
    }

    /**
     * Kind 23 reads the pie series' c[5].
     */
    private Integer readPieSeriesValue()
    {
        final CTPieSerImpl series = (CTPieSerImpl) target;
        synchronized (series.monitor())
        {
            series.check_orphaned();
            return Integer.valueOf(series.get_store().e(CTPieSerImpl.c[5]));
        }
    }

    /**
     * Kind 24 reads c[2].
     */
    private Integer readRadarChartValue()
    {
        final CTRadarChartImpl chart = (CTRadarChartImpl) target;
        synchronized (chart.monitor())
        {
            chart.check_orphaned();
            return Integer.valueOf(chart.get_store().e(CTRadarChartImpl.c[2]));
        }
    }

    /**
     * Kind 25 is the last helper and reads the radar series' c[5].
     */
    private Integer readRadarSeriesValue()
    {
        final CTRadarSerImpl series = (CTRadarSerImpl) target;
        synchronized (series.monitor())
        {
            series.check_orphaned();
            return Integer.valueOf(series.get_store().e(CTRadarSerImpl.c[5]));
        }
    }
}
