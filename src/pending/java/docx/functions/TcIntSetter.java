/*
 * Wraps one CTTcImpl as a raw Consumer that unboxes an Integer and passes it to t3 for index 0, or
 * to sa for any other index. A null argument throws NullPointerException during unboxing.
 */
package docx.functions;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TcIntSetter implements Consumer {
    public final int index;
    public final CTTcImpl target;

    public TcIntSetter(CTTcImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0) {
        switch (this.index) {
            case 0:
                this.target.t3(((Integer) arg0).intValue());
                return;
            default:
                this.target.sa(((Integer) arg0).intValue());
                return;
        }
    }
}
