/*
 * Reads a regular text run from a drawingml paragraph by position. Selector 0 delegates to C9. Any
 * other selector reads the store directly under the paragraph's monitor, after check_orphaned,
 * using entry c[1].
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class TextParagraphRunGetter implements Function< Object, Object > {

    public final CTTextParagraphImpl paragraph;

    public final int selector;

    public TextParagraphRunGetter(final CTTextParagraphImpl paragraph, final int selector ) {
        this.paragraph = paragraph;
        this.selector = selector;
    }

    @Override
    public final Object apply(final Object t) {
        final int index;
        switch ( this.selector ) {
        case 0:
            // (int)t casts the Object to Integer and unboxes it, so a null argument throws a
            // NullPointerException and a non-Integer one throws a ClassCastException.
            index = (int)t;
            return this.paragraph.C9( index );
        default:
            final CTTextParagraphImpl p = this.paragraph;
            index = (int)t;
            final Object monitor = p.monitor();
            // Unlike selector 0 in TableStyleGetter, nothing here rejects a missing entry:
            // whatever w returns is cast and handed back.
            synchronized ( monitor ) {
                p.check_orphaned();
                return (CTRegularTextRun) p.get_store().w( index, CTTextParagraphImpl.c[ 1 ] );
            }
        }
    }

}
