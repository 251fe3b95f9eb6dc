/*
 * Wraps one CTTcImpl as a raw Supplier. Index 0 returns the result of k3() unchanged. Any other
 * index returns a boxed int read from the store with key c[4] under the monitor.
 */
package docx.functions;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TcGetter implements Supplier {
    public final int index;
    public final CTTcImpl target;

    public TcGetter(CTTcImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return this.target.k3();
            default:
                {
                    // Counts the cell's c[4] (table) children
                    XmlObjectBase base = this.target;
                    int count;
                    synchronized (base.monitor()) {
                        // A detached cell throws here rather than reporting a stale value.
                        base.check_orphaned();
                        count = base.get_store().e(CTTcImpl.c[4]);
                    }
                    return count;
                }
        }
    }
}
