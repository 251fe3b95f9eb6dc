/*
 * Reads from a drawingml CTTableImpl at an Integer position. Selector 0 calls R9 and all other
 * selectors call O7.
 */
package app.ooxml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;

public final class TableRowGetter implements Function< Object, Object > {

    public final CTTableImpl table;

    public final int selector;

    public TableRowGetter( final CTTableImpl table, final int selector ) {
        this.table = table;
        this.selector = selector;
    }

    @Override
    public final Object apply( final Object t ) {
        final int i;
        // t is unboxed in either branch, so a null or non-Integer argument throws before the table
        // is touched.
        switch ( this.selector ) {
        case 0:
            i = ( (Integer)t ).intValue();
            return this.table.R9( i );
        default:
            i = ( (Integer)t ).intValue();
            return this.table.O7( i );
        }
    }

}
