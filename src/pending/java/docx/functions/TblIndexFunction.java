/*
 * Wraps one CTTblImpl as a raw Function that unboxes its Integer argument and passes it to R9 for
 * index 0, or to O7 for any other index, returning that call's result.
 */
package docx.functions;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TblIndexFunction implements Function {
    public final int index;
    public final CTTblImpl target;

    public TblIndexFunction(CTTblImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg0) {
        switch (this.index) {
            case 0:
                return this.target.R9((Integer) arg0);
            default:
                return this.target.O7((Integer) arg0);
        }
    }
}
