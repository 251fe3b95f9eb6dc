/*
 * Removes one indexed child from an XML bean, with the integer mode choosing both the concrete
 * bean class that the target is cast to and how the removal is done. About half the modes call a
 * single method on the bean itself, such as k or WT. The rest take the bean's monitor, check that
 * it is still attached, and pass the index and an entry of the class's c or B array to the store's
 * F. Only the two final fields are kept, so one instance can be reused for any number of indices
 * on the same target.
 */
package app.chart;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFFDataImpl;

public final class ChartElementRemover implements Consumer {
    /**
     * Typed as the shared XmlBeans base so that one field can hold any of the 29 bean types; the
     * mode must match the runtime class, or the cast in accept throws ClassCastException before
     * anything is removed.
     */
    public final XmlComplexContentImpl target;
    /**
     * Values 0 to 28 each name one branch of accept; any other value, negatives included, falls to
     * the default branch, which expects a CTFFDataImpl target.
     */
    public final int mode;

    public ChartElementRemover(XmlComplexContentImpl _target, int _mode) {
        target = _target;
        mode = _mode;
    }

    /**
     * Mode 0. The index is unboxed before the lock is taken, so a null argument throws
     * NullPointerException without touching the store.
     */
    private final void removeRadarDataPoint(Object arg) {
        XmlObjectBase owner = (CTRadarSerImpl) target;
        int index = (Integer) arg;
        synchronized (owner.monitor()) {
            owner.check_orphaned();
            // F runs while the monitor is held, so it cannot interleave with other synchronized
            // edits on the same document.
            owner.get_store().F(index, CTRadarSerImpl.c[5]);
        }
    }

    /**
     * Mode 2, the same sequence as the radar helper but on a CTScatterSerImpl with its c[5].
     */
    private final void removeScatterDataPoint(Object arg) {
        XmlObjectBase owner = (CTScatterSerImpl) target;
        int index = (Integer) arg;
        synchronized (owner.monitor()) {
            owner.check_orphaned();
            owner.get_store().F(index, CTScatterSerImpl.c[5]);
        }
    }

    /**
     * Modes 11, 15, 17, 19 and 20 use helpers of this same shape, differing only in the cast and
     * the c entry, which is c[0] in every one except the font helper.
     */
    private final void removeFromTableStyleList(Object arg) {
        XmlObjectBase owner = (CTTableStyleListImpl) target;
        int index = (Integer) arg;
        synchronized (owner.monitor()) {
            owner.check_orphaned();
            owner.get_store().F(index, CTTableStyleListImpl.c[0]);
        }
    }

    private final void removeFromProperties(Object arg) {
        XmlObjectBase owner = (CTPropertiesImpl) target;
        int index = (Integer) arg;
        synchronized (owner.monitor()) {
            owner.check_orphaned();
            owner.get_store().F(index, CTPropertiesImpl.c[0]);
        }
    }

    private final void removeFromSlideMasterIdList(Object arg) {
        XmlObjectBase owner = (CTSlideMasterIdListImpl) target;
        int index = (Integer) arg;
        synchronized (owner.monitor()) {
            owner.check_orphaned();
            owner.get_store().F(index, CTSlideMasterIdListImpl.c[0]);
        }
    }

    private final void removeFromFont(Object arg) {
        XmlObjectBase owner = (CTFontImpl) target;
        int index = (Integer) arg;
        synchronized (owner.monitor()) {
            owner.check_orphaned();
            // The font helper is the only one that passes c[10]; the others use c[0].
            owner.get_store().F(index, CTFontImpl.c[10]);
        }
    }

    private final void removeFromIgnoredErrors(Object arg) {
        XmlObjectBase owner = (CTIgnoredErrorsImpl) target;
        int index = (Integer) arg;
        synchronized (owner.monitor()) {
            owner.check_orphaned();
            owner.get_store().F(index, CTIgnoredErrorsImpl.c[0]);
        }
    }

    /**
     * The argument is a raw Object that every branch casts to Integer, so a Long or String index
     * throws ClassCastException, and null throws NullPointerException on unboxing.
     */
    @Override
    public final void accept(Object t) {
        switch(mode) {
            case 0: removeRadarDataPoint(t);
                break;

            // Scatter chart, 3D surface chart and surface chart removals (modes 1, 3 and 4) go
            // through the bean's own k rather than straight to the store.
            case 1: ((CTScatterChartImpl) target).k((Integer) t);
                break;

            case 2: removeScatterDataPoint(t);
                break;

            case 3: ((CTSurface3DChartImpl) target).k((Integer) t);
                break;

            case 4: ((CTSurfaceChartImpl) target).k((Integer) t);
                break;

            // Modes 5 to 10, 12 to 14, 16, 18, 22 to 24, 27 and 28 likewise delegate to one method
            // on the cast bean, each under its own name.
            case 5: ((CTConnectionSiteListImpl) target).WT((Integer) t);
                break;

            case 6: ((CTDashStopListImpl) target).ID((Integer) t);
                break;

            case 7: ((CTGeomGuideListImpl) target).Al((Integer) t);
                break;

            case 8: ((CTGradientStopListImpl) target).ye((Integer) t);
                break;

            case 9: ((CTPath2DListImpl) target).vi((Integer) t);
                break;

            case 10: ((CTTableImpl) target).s7((Integer) t);
                break;

            case 11: removeFromTableStyleList(t);
                break;

            case 12: ((CTTextBodyImpl) target).t3((Integer) t);
                break;

            case 13: ((CTTextParagraphImpl) target).Ha((Integer) t);
                break;

            case 14: ((CTTextTabStopListImpl) target).fe((Integer) t);
                break;

            case 15: removeFromProperties(t);
                break;

            case 16: ((CTSlideIdListImpl) target).Aq((Integer) t);
                break;

            case 17: removeFromSlideMasterIdList(t);
                break;

            case 18: ((CTColsImpl) target).Cp((Integer) t);
                break;

            case 19: removeFromFont(t);
                break;

            case 20: removeFromIgnoredErrors(t);
                break;

            // Mode 21 repeats the lock, check and F sequence inline for CTIndexedColorsImpl with
            // c[0].
            case 21: {
                XmlObjectBase owner = (CTIndexedColorsImpl) target;
                int index = (Integer) t;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    owner.get_store().F(index, CTIndexedColorsImpl.c[0]);
                }
                break;
            }

            case 22: ((CTRowImpl) target).w4((Integer) t);
                break;

            case 23: ((CTSheetDataImpl) target).Uw((Integer) t);
                break;

            case 24: ((CTTableColumnsImpl) target).ES((Integer) t);
                break;

            // Mode 25 follows the same inline sequence for CTTableStyleImpl, again with c[0].
            case 25: {
                XmlObjectBase owner = (CTTableStyleImpl) target;
                int index = (Integer) t;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    owner.get_store().F(index, CTTableStyleImpl.c[0]);
                }
                break;
            }

            // Mode 26 is the only branch that takes its entry from the B array, using B[3] instead
            // of a c entry.
            case 26: {
                XmlObjectBase owner = (CTCommentImpl) target;
                int index = (Integer) t;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    owner.get_store().F(index, CTCommentImpl.B[3]);
                }
                break;
            }

            case 27: ((CTCommentsImpl) target).I3((Integer) t);
                break;

            case 28: ((CTEndnotesImpl) target).Yh((Integer) t);
                break;

            // Reached by mode 29 and by every unlisted mode; passes CTFFDataImpl.c[9] to F after
            // the usual lock and check.
            default: {
                XmlObjectBase owner = (CTFFDataImpl) target;
                int index = (Integer) t;
                synchronized (owner.monitor()) {
                    owner.check_orphaned();
                    owner.get_store().F(index, CTFFDataImpl.c[9]);
                }
                break;
            }
        }        
    }
}
