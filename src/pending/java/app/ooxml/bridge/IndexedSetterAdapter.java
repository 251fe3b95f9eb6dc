/*
 * Writes one element into a numbered position of a repeated child list held by an XmlBeans OOXML
 * object, and an integer fixed at construction picks which concrete list. Callers handle it as a
 * BiConsumer of (Integer index, element), so the target and element types are checked only when
 * accept runs, and a mismatch shows up as a ClassCastException. Every branch follows the same
 * path: cast the stored target to one concrete impl class, unbox the index, cast the element, then
 * write through either the generatedSetterHelperImpl inherited from XmlComplexContentImpl or a
 * typed array setter. The two public final fields are the only state, so one adapter can serve any
 * number of writes to the same list.
 */
package app.ooxml.bridge;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGeomGuide;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperty;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIgnoredError;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRgbColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFCheckBox;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFFDataImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

/**
 * Sets the element at a given index of an XmlBeans array property; the selector
 * chooses the owning type and the property.
 */
public final class IndexedSetterAdapter implements BiConsumer< Object, Object > {

    /**
     * Picks the branch in accept. Values 0 to 25 select an explicit case, and any other value,
     * negatives included, falls to the default CTTblImpl branch. It must agree with the runtime
     * class of target, because nothing compares the two.
     */
    public final int selector;

    /**
     * The object whose list is written. It is declared as the shared XmlComplexContentImpl base so
     * that one field can hold any of the impl types the branches cast to, and every call reuses
     * the same instance.
     */
    public final XmlComplexContentImpl target;

    /**
     * Stores both values without checking them, so a selector that does not fit the target's class
     * only fails later, inside accept.
     */
    public IndexedSetterAdapter( final XmlComplexContentImpl target, final int selector ) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * e1 is the position and must be a non-null Integer, because it is unboxed with intValue: null
     * gives a NullPointerException and any other type gives a ClassCastException. e2 is the new
     * element and must have the element type of the chosen branch. Nothing is returned; the list
     * is changed in place.
     */
    @Override
    public final void accept( final Object e1, final Object e2 ) {
        // Each case ends in break, so exactly one list is written per call. The numbered suffixes
        // on the locals are needed because all cases share one switch scope, where repeating a
        // name would not compile.
        switch ( this.selector ) {
        // Example: with selector 0 and arguments (Integer 3, guide), the target is read as a
        // CTGeomGuideListImpl and guide is written at index 3 through the helper, using entry c[0]
        // of that class.
        case 0:
            final CTGeomGuideListImpl v0 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl)this.target;
            final int i0 = ( (Integer)e1 ).intValue();
            final CTGeomGuide o0 = (org.openxmlformats.schemas.drawingml.x2006.main.CTGeomGuide)e2;
            // The trailing (short) 2 is the same in every helper call below. Only the element, the
            // entry taken from the impl class's static array, and the index change from branch to
            // branch.
            v0.generatedSetterHelperImpl(o0, CTGeomGuideListImpl.c[0], i0, (short) 2);
            break;
        case 1:
            final CTGradientStopListImpl v1 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl)this.target;
            final int i1 = ( (Integer)e1 ).intValue();
            final CTGradientStop o1 = (org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop)e2;
            v1.generatedSetterHelperImpl(o1, CTGradientStopListImpl.c[0], i1, (short) 2);
            break;
        case 2:
            final CTPath2DListImpl v2 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl)this.target;
            final int i2 = ( (Integer)e1 ).intValue();
            final CTPath2D o2 = (org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D)e2;
            v2.generatedSetterHelperImpl(o2, CTPath2DListImpl.c[0], i2, (short) 2);
            break;
        // This branch and cases 5, 6, 22 and 24 pass c[2], c[1], c[9] or c[3] instead of c[0].
        // Each slot number belongs to its own impl class, so it must stay paired with that class
        // whenever a branch is copied or edited.
        case 3:
            final CTTableImpl v3 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl)this.target;
            final int i3 = ( (Integer)e1 ).intValue();
            final CTTableRow o3 = (org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow)e2;
            v3.generatedSetterHelperImpl(o3, CTTableImpl.c[2], i3, (short) 2);
            break;
        // Drawingml table styles: the target is a CTTableStyleListImpl and the element a
        // CTTableStyle. TableStyleGetter reads the same list through entry c[0] as well.
        case 4:
            final CTTableStyleListImpl v4 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl)this.target;
            final int i4 = ( (Integer)e1 ).intValue();
            final CTTableStyle o4 = (org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle)e2;
            v4.generatedSetterHelperImpl(o4, CTTableStyleListImpl.c[0], i4, (short) 2);
            break;
        // Paragraphs of a drawingml text body. TextBodyParagraphGetter reads from the same
        // CTTextBodyImpl type, so the two can be paired over one body.
        case 5:
            final CTTextBodyImpl v5 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl)this.target;
            final int i5 = ((Integer)e1).intValue();
            final CTTextParagraph o5 = (org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph)e2;
            v5.generatedSetterHelperImpl(o5, CTTextBodyImpl.c[2], i5, (short) 2);
            break;
        // Regular text runs inside a drawingml paragraph, addressed through c[1].
        // TextParagraphRunGetter's default branch reads from the store with that same entry.
        case 6:
            final CTTextParagraphImpl v6 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl)this.target;
            final int i6 = ((Integer)e1).intValue();
            final CTRegularTextRun o6 = (org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun)e2;
            v6.generatedSetterHelperImpl(o6, CTTextParagraphImpl.c[1], i6, (short) 2);
            break;
        // Tab stops of a drawingml tab stop list. TextTabStopGetter reads positions of the same
        // list type.
        case 7:
            final CTTextTabStopListImpl v7 = (org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl)this.target;
            final int i7 = ((Integer)e1).intValue();
            final CTTextTabStop o7 = (org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop)e2;
            v7.generatedSetterHelperImpl(o7, CTTextTabStopListImpl.c[0], i7, (short) 2);
            break;
        // Custom document properties: position i8 of the CTPropertiesImpl list receives a
        // CTProperty.
        case 8:
            final CTPropertiesImpl v8 = (org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl)this.target;
            final int i8 = ( (Integer)e1 ).intValue();
            final CTProperty o8 = (org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperty)e2;
            v8.generatedSetterHelperImpl(o8, CTPropertiesImpl.c[0], i8, (short) 2);
            break;
        // Cases 9 and 10 handle the presentation slide id list and the slide master id list. Each
        // uses its own entry type, and the two cannot be swapped.
        case 9:
            final CTSlideIdListImpl v9 = (org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl)this.target;
            final int i9 = ( (Integer)e1 ).intValue();
            final CTSlideIdListEntry o9 = (org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry)e2;
            v9.generatedSetterHelperImpl(o9, CTSlideIdListImpl.c[0], i9, (short) 2);
            break;
        case 10:
            final CTSlideMasterIdListImpl v10 = (org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl)this.target;
            final int i10 = ( (Integer)e1 ).intValue();
            final CTSlideMasterIdListEntry o10 = (org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry)e2;
            v10.generatedSetterHelperImpl(o10, CTSlideMasterIdListImpl.c[0], i10, (short) 2);
            break;
        // Spreadsheet column definitions: a CTCol is written into a CTColsImpl.
        case 11:
            final CTColsImpl v11 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl)this.target;
            final int i11 = ( (Integer)e1 ).intValue();
            final CTCol o11 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol)e2;
            v11.generatedSetterHelperImpl(o11, CTColsImpl.c[0], i11, (short) 2);
            break;
        // Unlike most branches, this one calls the typed setColorArray of CTFontImpl instead of
        // the helper. It takes the index first and the CTColor second, the reverse of the helper's
        // argument order.
        case 12:
            final CTFontImpl v12 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl)this.target;
            final int i12 = ( (Integer)e1 ).intValue();
            final CTColor o12 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor)e2;
            v12.setColorArray(i12, o12);
            break;
        case 13:
            final CTIgnoredErrorsImpl v13 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl)this.target;
            final int i13 = ( (Integer)e1 ).intValue();
            final CTIgnoredError o13 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIgnoredError)e2;
            v13.generatedSetterHelperImpl(o13, CTIgnoredErrorsImpl.c[0], i13, (short) 2);
            break;
        // Indexed colours: each position of a CTIndexedColorsImpl holds a CTRgbColor.
        case 14:
            final CTIndexedColorsImpl v14 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl)this.target;
            final int i14 = ( (Integer)e1 ).intValue();
            final CTRgbColor o14 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRgbColor)e2;
            v14.generatedSetterHelperImpl(o14, CTIndexedColorsImpl.c[0], i14, (short) 2);
            break;
        // Spreadsheet cells go through setCArray on the spreadsheetml CTRowImpl. The
        // wordprocessing CTRowImpl in case 25 has the same simple name, which is why that one is
        // written out in full.
        case 15:
            final CTRowImpl v15 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl)this.target;
            final int i15 = ( (Integer)e1 ).intValue();
            final CTCell o15 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell)e2;
            v15.setCArray(i15, o15);
            break;
        // Rows of sheet data. The element type here is the spreadsheetml CTRow imported at the
        // top, not the wordprocessing CTRow that the default branch spells out in full.
        case 16:
            final CTSheetDataImpl v16 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl)this.target;
            final int i16 = ( (Integer)e1 ).intValue();
            final CTRow o16 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow)e2;
            v16.generatedSetterHelperImpl(o16, CTSheetDataImpl.c[0], i16, (short) 2);
            break;
        case 17:
            final CTTableColumnsImpl v17 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl)this.target;
            final int i17 = ( (Integer)e1 ).intValue();
            final CTTableColumn o17 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn)e2;
            v17.generatedSetterHelperImpl(o17, CTTableColumnsImpl.c[0], i17, (short) 2);
            break;
        case 18:
            final CTTableStyleImpl v18 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl)this.target;
            final int i18 = ( (Integer)e1 ).intValue();
            final CTTableStyleElement o18 = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement)e2;
            v18.generatedSetterHelperImpl(o18, CTTableStyleImpl.c[0], i18, (short) 2);
            break;
        // This is the only branch that reads its entry from an array named B instead of c, at slot
        // 3. The element is a CTTbl placed inside a single comment.
        case 19:
            final CTCommentImpl v19 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl)this.target;
            final int i19 = ( (Integer)e1 ).intValue();
            final CTTbl o19 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl)e2;
            v19.generatedSetterHelperImpl(o19, CTCommentImpl.B[3], i19, (short) 2);
            break;
        // Comments here, endnotes in case 21 and footnotes in case 23 each take whole entries.
        // Endnotes and footnotes share the CTFtnEdn element type, but each is written through its
        // own impl class and that class's c[0].
        case 20:
            final CTCommentsImpl v20 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl)this.target;
            final int i20 = ( (Integer)e1 ).intValue();
            final CTComment o20 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment)e2;
            v20.generatedSetterHelperImpl(o20, CTCommentsImpl.c[0], i20, (short) 2);
            break;
        case 21:
            final CTEndnotesImpl v21 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl)this.target;
            final int i21 = ( (Integer)e1 ).intValue();
            final CTFtnEdn o21 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn)e2;
            v21.generatedSetterHelperImpl(o21, CTEndnotesImpl.c[0], i21, (short) 2);
            break;
        // Check box data inside form field data, written through slot c[9] of CTFFDataImpl.
        case 22:
            final CTFFDataImpl v22 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFFDataImpl)this.target;
            final int i22 = ( (Integer)e1 ).intValue();
            final CTFFCheckBox o22 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFCheckBox)e2;
            v22.generatedSetterHelperImpl(o22, CTFFDataImpl.c[9], i22, (short) 2);
            break;
        case 23:
            final CTFootnotesImpl v23 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl)this.target;
            final int i23 = ( (Integer)e1 ).intValue();
            final CTFtnEdn o23 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn)e2;
            v23.generatedSetterHelperImpl(o23, CTFootnotesImpl.c[0], i23, (short) 2);
            break;
        // A table inside a footnote or endnote entry, written through c[3]. Case 19 writes the
        // same CTTbl type into a comment through a different array and slot.
        case 24:
            final CTFtnEdnImpl v24 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl)this.target;
            final int i24 = ((Integer)e1).intValue();
            final CTTbl o24 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl)e2;
            v24.generatedSetterHelperImpl(o24, CTFtnEdnImpl.c[3], i24, (short) 2);
            break;
        // Table cells of a wordprocessing row. Both the cast and the entry use the fully qualified
        // CTRowImpl, which keeps them apart from the imported spreadsheetml class of case 15.
        case 25:
            final org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl v25 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl)this.target;
            final int i25 = ( (Integer)e1 ).intValue();
            final CTTc o25 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc)e2;
            v25.generatedSetterHelperImpl(o25, org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl.c[2], i25, (short) 2);
            break;
        // Reached for selector 26 and for any value without its own case, so an unexpected
        // selector is not rejected up front. It still needs a CTTblImpl target, or the cast
        // throws. Rows are written with the typed setTrArray.
        default:
            final CTTblImpl v26 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl)this.target;
            final int i26 = ( (Integer)e1 ).intValue();
            final org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow o26 = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow)e2;
            v26.setTrArray(i26, o26);
            break;
        }
    }

}
