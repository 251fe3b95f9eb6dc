/*
 * Wraps one CTRowImpl as a raw Function that maps an Integer position to a CTTc read from the
 * XmlBeans store with key c[2], under the bean's monitor. Index 0 calls o and turns a null result
 * into an IndexOutOfBoundsException. Every other index calls w and returns its result without
 * checking it.
 */
package docx.functions;

import java.util.function.Function;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

// Index 0 looks up an existing cell at a position (throwing if absent); any other index uses the store's other cell call.
public final class RowCellGetter implements Function {
    public final int index;
    public final CTRowImpl target;

    public RowCellGetter(CTRowImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (this.index) {
            case 0:
                {
                    XmlObjectBase base = this.target;
                    // A null argument or one that is not an Integer fails here, before the lock is
                    // taken or the store is read.
                    int position = (Integer) arg0;
                    CTTc cell;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        cell = (CTTc) base.get_store().o(position, CTRowImpl.c[2]);
                        if (cell == null) {
                            throw new IndexOutOfBoundsException();
                        }
                    }
                    return cell;
                }
            default:
                {
                    XmlObjectBase base = this.target;
                    int position = (Integer) arg0;
                    CTTc cell;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        // Unlike index 0, a null result from w is passed straight to the caller.
                        cell = (CTTc) base.get_store().w(position, CTRowImpl.c[2]);
                    }
                    return cell;
                }
        }
    }
}
