/*
 * Maps an Integer index to a value taken from one CTShapeImpl, with the kind chosen at
 * construction picking the route. Kind 0 delegates to the shape's AN. Any other kind locks the
 * shape, checks that it is attached, and returns the store's w entry for that position and c[21],
 * cast to CTClientData.
 */
package vml.shape;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final class ShapeClientDataFunction implements Function
{
    public final int kind;
    public final CTShapeImpl shape;

    public ShapeClientDataFunction(final CTShapeImpl shape, final int kind)
    {
        this.kind = kind;
        this.shape = shape;
    }

    @Override
    public final Object apply(final Object index)
    {
        switch (kind)
        {
        case 0: return shape.AN(((Integer) index).intValue());
        default:
        {
            // A non-Integer index throws ClassCastException, and a null index throws
            // NullPointerException when it is unboxed.
            final int position = ((Integer) index).intValue();
            synchronized (shape.monitor())
            {
                shape.check_orphaned();
                return (CTClientData) shape.get_store().w(position, CTShapeImpl.c[21]);
            }
        }
        }
    }
}
