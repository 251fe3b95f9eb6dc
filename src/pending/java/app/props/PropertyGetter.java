/*
 * Adapts a CTPropertiesImpl into a Function from an Integer position to a CTProperty, so callers
 * can read child elements by index. The mode set at construction picks which store lookup runs.
 * Both paths hold the element's monitor and call check_orphaned before they touch the store.
 */
package app.props;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperty;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;

public final class PropertyGetter implements Function {
	public final CTPropertiesImpl properties;
	public final int mode;

	public PropertyGetter(CTPropertiesImpl properties, int mode) {
		this.mode = mode;
		this.properties = properties;
	}

	@Override
	public final Object apply(Object index) {
		CTProperty property;
		// mode 0 requires an existing element at the index; any other mode goes through the store's w lookup
		switch (mode) {
		case 0:
			synchronized (properties.monitor()) {
				properties.check_orphaned();
				// Unboxing the index throws NullPointerException for a null argument and
				// ClassCastException for a non-Integer one, before any lookup happens.
				property = (CTProperty) properties.get_store().o(((Integer) index).intValue(),
						CTPropertiesImpl.c[0]);
				if (property == null) {
					throw new IndexOutOfBoundsException();
				}
			}
			break;

		default:
			synchronized (properties.monitor()) {
				properties.check_orphaned();
				// Any non-zero mode, negative values included, takes this path and returns the
				// result of w without a null check.
				property = (CTProperty) properties.get_store().w(((Integer) index).intValue(),
						CTPropertiesImpl.c[0]);
			}
			break;
		}
		return property;
	}

}
