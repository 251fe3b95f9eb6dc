/*
 * Removes the child element at a position from one of a group shape's lists, acting as a Consumer
 * of an Integer index. Every branch locks group.monitor(), calls check_orphaned, then calls the
 * store's F with the list key. The modes map as in GroupShapeSetter: 0 to c[2], 1 to c[5], 2 to
 * c[6], 3 to c[3], and the default to c[4].
 */
package app.slides;

import java.util.function.Consumer;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeRemover implements Consumer {
	public final CTGroupShapeImpl group;
	public final int mode;

	public GroupShapeRemover(CTGroupShapeImpl group, int mode) {
		this.mode = mode;
		this.group = group;
	}

	private final void removeShape(Object index) {
		synchronized (group.monitor()) {
			group.check_orphaned();
			group.get_store().F(((Integer) index).intValue(), CTGroupShapeImpl.c[2]);
			return;
		}
	}

	@Override
	public final void accept(Object index) {
		switch (mode) {
		case 0:
			this.removeShape(index);
			break;
		// Cases 1 to 3 return from inside the synchronized block, so they need no break, and the
		// lock is still released on return.
		case 1:
			synchronized (group.monitor()) {
				group.check_orphaned();
				group.get_store().F(((Integer) index).intValue(), CTGroupShapeImpl.c[5]);
				return;
			}
		case 2:
			synchronized (group.monitor()) {
				group.check_orphaned();
				group.get_store().F(((Integer) index).intValue(), CTGroupShapeImpl.c[6]);
				return;
			}
		case 3:
			synchronized (group.monitor()) {
				group.check_orphaned();
				group.get_store().F(((Integer) index).intValue(), CTGroupShapeImpl.c[3]);
				return;
			}
		default:
			synchronized (group.monitor()) {
				group.check_orphaned();
				group.get_store().F(((Integer) index).intValue(), CTGroupShapeImpl.c[4]);
			}

		}

	}

}
