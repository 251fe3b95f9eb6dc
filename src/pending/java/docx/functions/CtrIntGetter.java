/*
 * Wraps one CTRImpl as a raw Supplier that reads an int from its XmlBeans store through e and
 * returns it boxed as an Integer. Index 0 uses key c[28] and any other index uses c[29].
 */
package docx.functions;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

// Reads an int from the run's store: index 0 uses c[28], any other index c[29].
public final class CtrIntGetter implements Supplier {
    public final int index;
    public final CTRImpl target;

    public CtrIntGetter(CTRImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                {
                    XmlObjectBase base = this.target;
                    int count;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        // The read runs under the monitor after check_orphaned, so a detached run
                        // throws instead of returning a value; the result is returned only after
                        // the lock is released.
                        count = base.get_store().e(CTRImpl.c[28]);
                    }
                    return count;
                }
            default:
                {
                    XmlObjectBase base = this.target;
                    int count;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        count = base.get_store().e(CTRImpl.c[29]);
                    }
                    return count;
                }
        }
    }
}
