/*
 * Gives one Supplier type that yields a count from many XmlBeans list types across DrawingML,
 * PresentationML, SpreadsheetML, WordprocessingML and custom properties, so callers can hold
 * counts from different beans uniformly. The selector picks both the cast applied to target and
 * the counting path. Some cases call the bean's own method, while others lock the bean and query
 * its store directly, either inline or through a private helper. Each selector must be paired with
 * a target of the matching type, since target is typed only as XmlComplexContentImpl.
 */
package app.ooxml.bridge;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

/** Supplies a count from one of many XML bean types, chosen by {@code selector}. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListCountSupplier implements Supplier {

    public final int selector;
    // Typed as the common XmlBeans base so any of the listed beans fits; the cast in get checks
    // the real type only when a count is requested.
    public final XmlComplexContentImpl target;

    public ListCountSupplier(XmlComplexContentImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object get() {
        // Example: selector 3 with a CTGradientStopListImpl target returns the result of IK(),
        // while the same selector with a CTColsImpl target throws ClassCastException at the cast,
        // before any method runs.
        return switch (selector) {
            case 0 -> connectionSiteCount();
            case 1 -> ((CTDashStopListImpl) target).He();
            case 2 -> geomGuideCount();
            case 3 -> ((CTGradientStopListImpl) target).IK();
            case 4 -> path2DCount();
            // Case 5 and the default both call n6, but on different classes: CTTableImpl here and
            // CTTblImpl in the default.
            case 5 -> ((CTTableImpl) target).n6();
            case 6 -> tableStyleListCount();
            // Cases 1, 3, 5, 7 to 9, 13, 14, 19, 22, 23, 25, 27 and the default delegate to the
            // bean's own method and take no lock here.
            case 7 -> ((CTTextBodyImpl) target).k3();
            case 8 -> ((CTTextParagraphImpl) target).z2();
            case 9 -> ((CTTextTabStopListImpl) target).gg();
            case 10 -> propertiesCount();
            case 11 -> slideIdCount();
            case 12 -> slideMasterIdCount();
            case 13 -> ((CTColsImpl) target).XG();
            case 14 -> ((CTFontImpl) target).I0();
            case 15 -> ignoredErrorCount();
            case 16 -> indexedColorCount();
            case 17 -> rowCount();
            case 18 -> sheetDataCount();
            case 19 -> ((CTTableColumnsImpl) target).dy();
            // Cases 20, 21, 24 and 26 repeat the helpers' locked store query inline, each with its
            // own class's index: c[0], B[3], c[9] and c[3].
            case 20 -> {
                XmlObjectBase x = (CTTableStyleImpl) target;
                // The monitor lock makes the orphan check and the store read one step with respect
                // to other threads on the same document.
                synchronized (x.monitor()) {
                    x.check_orphaned();
                    yield x.get_store().e(CTTableStyleImpl.c[0]);
                }
            }
            case 21 -> {
                XmlObjectBase x = (CTCommentImpl) target;
                synchronized (x.monitor()) {
                    x.check_orphaned();
                    // This case reads from the B array of CTCommentImpl, not from a c array like
                    // the others.
                    yield x.get_store().e(CTCommentImpl.B[3]);
                }
            }
            case 22 -> ((CTCommentsImpl) target).f7();
            case 23 -> ((CTEndnotesImpl) target).xg();
            case 24 -> {
                XmlObjectBase x = (CTFFDataImpl) target;
                synchronized (x.monitor()) {
                    x.check_orphaned();
                    yield x.get_store().e(CTFFDataImpl.c[9]);
                }
            }
            case 25 -> ((CTFootnotesImpl) target).vq();
            case 26 -> {
                XmlObjectBase x = (CTFtnEdnImpl) target;
                synchronized (x.monitor()) {
                    x.check_orphaned();
                    yield x.get_store().e(CTFtnEdnImpl.c[3]);
                }
            }
            // the WordprocessingML row, not the SpreadsheetML one imported above
            case 27 -> ((org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl) target).n7();
            // Every selector outside 0 to 27, such as 28 or -1, lands here and expects a CTTblImpl
            // target.
            default -> ((CTTblImpl) target).n6();
        };
    }

    // The helpers behind cases 0, 2, 4, 6, 10, 11, 12, 15, 16, 17 and 18 share one shape: cast
    // target, lock its monitor, fail if orphaned, then return the store's result for that class's
    // c[0], boxed to Integer.
    private Integer connectionSiteCount() {
        XmlObjectBase x = (CTConnectionSiteListImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            // Returning inside synchronized still releases the lock, as does an exception from
            // check_orphaned or the store call.
            return x.get_store().e(CTConnectionSiteListImpl.c[0]);
        }
    }

    private Integer geomGuideCount() {
        XmlObjectBase x = (CTGeomGuideListImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTGeomGuideListImpl.c[0]);
        }
    }

    private Integer path2DCount() {
        XmlObjectBase x = (CTPath2DListImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTPath2DListImpl.c[0]);
        }
    }

    private Integer tableStyleListCount() {
        XmlObjectBase x = (CTTableStyleListImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTTableStyleListImpl.c[0]);
        }
    }

    private Integer propertiesCount() {
        XmlObjectBase x = (CTPropertiesImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTPropertiesImpl.c[0]);
        }
    }

    private Integer slideIdCount() {
        XmlObjectBase x = (CTSlideIdListImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTSlideIdListImpl.c[0]);
        }
    }

    private Integer slideMasterIdCount() {
        XmlObjectBase x = (CTSlideMasterIdListImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTSlideMasterIdListImpl.c[0]);
        }
    }

    private Integer ignoredErrorCount() {
        XmlObjectBase x = (CTIgnoredErrorsImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTIgnoredErrorsImpl.c[0]);
        }
    }

    private Integer indexedColorCount() {
        XmlObjectBase x = (CTIndexedColorsImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTIndexedColorsImpl.c[0]);
        }
    }

    private Integer rowCount() {
        // This is the SpreadsheetML CTRowImpl imported at the top, while case 27 casts to the
        // WordprocessingML row.
        XmlObjectBase x = (CTRowImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTRowImpl.c[0]);
        }
    }

    private Integer sheetDataCount() {
        XmlObjectBase x = (CTSheetDataImpl) target;
        synchronized (x.monitor()) {
            x.check_orphaned();
            return x.get_store().e(CTSheetDataImpl.c[0]);
        }
    }

}
