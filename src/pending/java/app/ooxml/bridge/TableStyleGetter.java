/*
 * Reads one CTTableStyle from a drawingml table style list by position, going straight to the
 * list's store. Both branches take the list's monitor, call check_orphaned, then fetch entry c[0]
 * at the index. Selector 0 uses the store's o and throws IndexOutOfBoundsException when that
 * returns null. Every other selector uses w and returns its result unchecked.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;

public final class TableStyleGetter implements Function< Object, Object > {

    public final CTTableStyleListImpl list;

    public final int selector;

    public TableStyleGetter(final CTTableStyleListImpl list, final int selector ) {
        this.selector = selector;
        this.list = list;
    }

    public Object apply(final Object t) {
        CTTableStyle target = null;
        switch ( this.selector ) {
        case 0:
        {
            final CTTableStyleListImpl list = this.list;
            final int index = ( (Integer)t ).intValue();
            final Object monitor = list.monitor();
            // The orphan check and the store read run under one lock, so code holding the same
            // monitor cannot change the list between them.
            synchronized ( monitor ) {
                list.check_orphaned();
                final CTTableStyle get_target = (CTTableStyle) list.get_store().o( index, CTTableStyleListImpl.c[ 0 ] );
                target = get_target;
                if ( target == null ) {
                    throw new IndexOutOfBoundsException();
                }
            }
            break;
        }
        default:
        {
            final CTTableStyleListImpl list = this.list;
            final int index = ( (Integer)t ).intValue();
            final Object monitor = list.monitor();
            synchronized ( monitor ) {
                list.check_orphaned();
                final CTTableStyle get_target = (CTTableStyle) list.get_store().w( index, CTTableStyleListImpl.c[ 0 ] );
                target = get_target;
            }
            break;
        }
        }
        return target;
    }

}
