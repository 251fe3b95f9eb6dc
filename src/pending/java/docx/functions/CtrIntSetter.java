/*
 * Wraps one CTRImpl as a raw Consumer that writes an Integer into its XmlBeans store with F, using
 * key c[28] or c[29] depending on the index fixed at construction. Each call takes the bean's
 * monitor lock and runs check_orphaned before writing, so a run detached from its document throws
 * instead of being changed.
 */
package docx.functions;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

// Applies an int to one of two child elements of a run: index 0 uses c[28], any other index c[29].
public final class CtrIntSetter implements Consumer {
    public final int index;
    public final CTRImpl target;

    public CtrIntSetter(CTRImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.index) {
            case 0:
                {
                    XmlObjectBase base = this.target;
                    // Unboxing happens before the lock is taken, so a null argument throws
                    // NullPointerException and a non-Integer argument throws ClassCastException
                    // without touching the store.
                    int value = (Integer) arg;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        base.get_store().F(value, CTRImpl.c[28]);
                        return;
                    }
                }
            default:
                {
                    XmlObjectBase base = this.target;
                    int value = (Integer) arg;
                    synchronized (base.monitor()) {
                        base.check_orphaned();
                        base.get_store().F(value, CTRImpl.c[29]);
                        return;
                    }
                }
        }
    }
}
