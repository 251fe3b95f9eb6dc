/*
 * Reads from a CTPath2DListImpl at an Integer position, calling GV when the selector is 0 and Fw
 * for any other value.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;

public final class Path2DGetter implements Function< Object, Object > {

    public final CTPath2DListImpl list;

    public final int selector;

    public Path2DGetter(final CTPath2DListImpl list, final int selector ) {
        this.list = list;
        this.selector = selector;
    }

    @Override
    public final Object apply( final Object t ) {
        final int i;
        // Both branches unbox t first, so a null argument fails with a NullPointerException before
        // either method runs.
        switch ( this.selector ) {
        case 0:
            i = ( (Integer)t ).intValue();
            return this.list.GV( i );
        default:
            i = ( (Integer)t ).intValue();
            return this.list.Fw( i );
        }
    }

}
