/*
 * Supplies the result of the store's e call for one of a group shape's child lists, read under the
 * group's monitor after check_orphaned.
 */
package app.slides;

import java.util.function.Supplier;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeSizer implements Supplier {
	public final CTGroupShapeImpl group;
	public final int mode;

	public GroupShapeSizer(CTGroupShapeImpl group, int mode) {
		this.mode = mode;
		this.group = group;
	}

	@Override
	public final Object get() {
		switch (mode) {
		case 0:
			synchronized (group.monitor()) {

				group.check_orphaned();
				return group.get_store().e(CTGroupShapeImpl.c[2]);

			}
		case 1:
			synchronized (group.monitor()) {

				group.check_orphaned();
				return group.get_store().e(CTGroupShapeImpl.c[5]);
			}
		case 2:
			// Mode 2 has no c[6] lookup. It defers to the group's HA method without taking the
			// lock here, and any mode above 3 falls through to the c[4] list.
			return group.HA();
		case 3:
			synchronized (group.monitor()) {
				group.check_orphaned();
				return group.get_store().e(CTGroupShapeImpl.c[3]);
			}
		default:
			synchronized (group.monitor()) {
				group.check_orphaned();
				return group.get_store().e(CTGroupShapeImpl.c[4]);
			}

		}

	}

}
