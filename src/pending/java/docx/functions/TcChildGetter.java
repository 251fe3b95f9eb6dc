/*
 * Wraps one CTTcImpl as a raw Function that maps an Integer position to a child element read from
 * its XmlBeans store under the bean's monitor. Indexes 0 and 1 use key c[3] and cast the result to
 * CTP; index 2 and every other value use key c[4] and cast to CTTbl. Indexes 0 and 2 call o and
 * throw IndexOutOfBoundsException when it returns null. Index 1 and the default call w and return
 * its result without a check.
 */
package docx.functions;

import java.util.function.Function;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

// Even cases look up an existing paragraph or table at a position (throwing if absent); odd cases use the store's other call.
public final class TcChildGetter implements Function {
    /**
     * This is set once at construction. Values above 3 or below 0 behave like 3, reading c[4]
     * through w.
     */
    public final int index;
    public final CTTcImpl target;

    public TcChildGetter(CTTcImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (this.index) {
            case 0:
                {
                    XmlObjectBase base = this.target;
                    int position = (Integer) arg0;
                    CTP paragraph;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        paragraph = (CTP) base.get_store().o(position, CTTcImpl.c[3]);
                        // check_orphaned runs first, so a cell detached from its document throws
                        // before the store is asked for the paragraph.
                        if (paragraph == null) {
                            throw new IndexOutOfBoundsException();
                        }
                    }
                    return paragraph;
                }
            case 1:
                {
                    XmlObjectBase base = this.target;
                    int position = (Integer) arg0;
                    CTP paragraph;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        paragraph = (CTP) base.get_store().w(position, CTTcImpl.c[3]);
                    }
                    return paragraph;
                }
            case 2:
                {
                    XmlObjectBase base = this.target;
                    int position = (Integer) arg0;
                    CTTbl table;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        // Because of the cast to CTTbl, a c[4] entry of any other type raises
                        // ClassCastException while the lock is still held.
                        table = (CTTbl) base.get_store().o(position, CTTcImpl.c[4]);
                        if (table == null) {
                            throw new IndexOutOfBoundsException();
                        }
                    }
                    return table;
                }
            default:
                {
                    XmlObjectBase base = this.target;
                    int position = (Integer) arg0;
                    CTTbl table;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        table = (CTTbl) base.get_store().w(position, CTTcImpl.c[4]);
                    }
                    return table;
                }
        }
    }
}
