/*
 * Wraps a SignedDataObjectPropertiesTypeImpl as a raw Function over DataObjectFormatType elements.
 * apply unboxes an int index and, while holding the owner's monitor, passes it with the name
 * SignedDataObjectPropertiesTypeImpl.c[0] to the owner's store. Mode 0 calls the store's o and any
 * other mode its w, and each result is cast to DataObjectFormatType.
 */
package app.solrito;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.DataObjectFormatType;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;

public final class DataObjectFormatFunction implements Function {
    public final int mode;
    public final SignedDataObjectPropertiesTypeImpl owner;

    public DataObjectFormatFunction(final SignedDataObjectPropertiesTypeImpl owner, final int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object value) {
        // Mode 0 fails on a missing element; other modes return the store's result as is.
        switch (mode) {
            case 0:
                var source = owner;
                // The argument must be an Integer: null unboxes to a NullPointerException, and any
                // other type throws ClassCastException.
                var index = (int)value;
                var elementName = SignedDataObjectPropertiesTypeImpl.c[0];
                // check_orphaned and the o call share one synchronized block, so they run back to
                // back while the owner's monitor is held.
                synchronized (source.monitor()) {
                    source.check_orphaned();
                    DataObjectFormatType target;
                    target = (DataObjectFormatType) source.get_store().o(index, elementName);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }

            default:
                var destination = owner;
                var destinationIndex = (int)value;
                var destinationName = SignedDataObjectPropertiesTypeImpl.c[0];
                synchronized (destination.monitor())
                {
                    destination.check_orphaned();
                    DataObjectFormatType result = null;
                    result = (DataObjectFormatType)destination.get_store().w(destinationIndex, destinationName);
                    return result;
                }
        }
    }
}
