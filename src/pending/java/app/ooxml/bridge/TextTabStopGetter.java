/*
 * Reads from a CTTextTabStopListImpl at an Integer position, calling Ae when the selector is 0 and
 * bm otherwise.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;

public final class TextTabStopGetter implements Function< Object, Object > {

    public final CTTextTabStopListImpl list;

    public final int selector;

    public TextTabStopGetter(final CTTextTabStopListImpl list, final int selector ) {
        this.list = list;
        this.selector = selector;
    }

    @Override
    public Object apply( final Object t ) {
        // The index is unboxed before the call, so t must be a non-null Integer.
        switch ( this.selector ) {
        case 0:
            return this.list.Ae( ( (Integer)t ).intValue() );
        default:
            return this.list.bm( ( (Integer)t ).intValue() );
        }
    }
}
