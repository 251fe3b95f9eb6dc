/*
 * Wraps one CTTcImpl as a raw BiConsumer that takes an Integer position and a child element. Index
 * 0 passes a CTP to s2. Any other index writes a CTTbl at that position under key c[4] through
 * generatedSetterHelperImpl.
 */
package docx.functions;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TcChildSetter implements BiConsumer {
    public final int index;
    public final CTTcImpl target;

    public TcChildSetter(CTTcImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        switch (this.index) {
            case 0:
                this.target.s2(((Integer) arg0).intValue(), (CTP) arg1);
                return;
            default:
                // Arguments are evaluated left to right, so a wrong arg1 type fails before arg0 is
                // unboxed.
                this.target.generatedSetterHelperImpl((CTTbl) arg1, CTTcImpl.c[4], ((Integer) arg0).intValue(), (short) 2);
                return;
        }
    }
}
