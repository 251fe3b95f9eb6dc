/*
 * Reads from a CTTextBodyImpl at an Integer position, with selector 0 calling zy and any other
 * selector calling CH.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;

public final class TextBodyParagraphGetter implements Function< Object, Object > {

    public final CTTextBodyImpl body;

    public final int selector;

    public TextBodyParagraphGetter(final CTTextBodyImpl body, final int selector ) {
        this.body = body;
        this.selector = selector;
    }

    @Override
    public final Object apply( final Object t ) {
        final int i;
        // t must be a non-null Integer, because it is unboxed before either call.
        switch ( this.selector ) {
        case 0:
            i = ( (Integer)t ).intValue();
            return this.body.zy( i );
        default:
            i = ( (Integer)t ).intValue();
            return this.body.CH( i );
        }
    }

}
