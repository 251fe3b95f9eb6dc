/*
 * Reads an item of a drawingml gradient stop list at an Integer position. Selector 0 calls Db and
 * every other selector calls dd, both on the same list.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl;

public final class GradientStopGetter implements Function< Object, Object > {

    public final CTGradientStopListImpl list;

    public final int selector;

    public GradientStopGetter(final CTGradientStopListImpl list, final int selector ) {
        this.list = list;
        this.selector = selector;
    }

    @Override
    public Object apply( final Object t ) {
        // The argument must be an Integer, or the cast fails before either method runs.
        switch ( this.selector ) {
        case 0:
            return this.list.Db( (Integer)t );
        default:
            return this.list.dd( (Integer)t );
        }
    }

}
