/*
 * Exposes a group shape's child element lists as one Function from an Integer position to an
 * element, with the constructor's mode choosing both the list and the lookup. Modes 0, 2, 6 and 8
 * use the store's o and turn a null result into IndexOutOfBoundsException. Modes 1, 3, 7 and the
 * default return the result of w unchecked. Mode 4 delegates to hL, and mode 5 reads pictures
 * through w. Every store access here runs under group.monitor() after check_orphaned, so it is
 * serialized with other code that locks the same monitor.
 */
package app.slides;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.CTConnector;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGraphicalObjectFrame;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGroupShape;
import org.openxmlformats.schemas.presentationml.x2006.main.CTPicture;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeGetter implements Function {
	public final int mode;
	public final CTGroupShapeImpl group;

	public GroupShapeGetter(CTGroupShapeImpl group, int mode) {
		this.mode = mode;
		this.group = group;
	}

	/**
	 * Mode 0: looks up the entry keyed by CTGroupShapeImpl.c[2] and rejects a missing one, so a
	 * caller never receives null from this path.
	 */
	private final CTShape getShape(Object index) {
		synchronized (group.monitor()) {
			group.check_orphaned();
			CTShape shape = (CTShape) group.get_store().o(((Integer) index).intValue(),
					CTGroupShapeImpl.c[2]);
			if (shape == null) {
				throw new IndexOutOfBoundsException();
			}

			return shape;
		}
	}

	/**
	 * Mode 1: reads the same list as getShape but through w, and passes the result back without a
	 * null check.
	 */
	private final CTShape findShape(Object index) {
		synchronized (group.monitor()) {
			group.check_orphaned();
			return ((CTShape) group.get_store().w(((Integer) index).intValue(), CTGroupShapeImpl.c[2]));
		}
	}

	/**
	 * Mode 2: the connector counterpart of getShape, keyed by c[5].
	 */
	private final CTConnector getConnector(Object index) {
		synchronized (group.monitor()) {
			group.check_orphaned();
			CTConnector connector = ((CTConnector) group.get_store().o(((Integer) index).intValue(),
					CTGroupShapeImpl.c[5]));
			if (connector == null) {
				throw new IndexOutOfBoundsException();
			}

			return connector;
		}
	}

	/**
	 * Mode 3: w lookup on the c[5] list, returned as is.
	 */
	private final CTConnector findConnector(Object index) {
		synchronized (group.monitor()) {
			group.check_orphaned();
			return (CTConnector) group.get_store().w(((Integer) index).intValue(), CTGroupShapeImpl.c[5]);
		}
	}

	/**
	 * Mode 5: pictures, keyed by c[6], are read only through w here; no mode reads them through o.
	 */
	private final CTPicture getPicture(Object index) {
		synchronized (group.monitor()) {
			group.check_orphaned();
			return (CTPicture) group.get_store().w(((Integer) index).intValue(), CTGroupShapeImpl.c[6]);
		}
	}

	@Override
	public final Object apply(Object index) {
		// each mode selects one child element list and one store operation
		switch (mode) {
		case 0:
			return this.getShape(index);
		case 1:
			return this.findShape(index);
		case 2:
			return this.getConnector(index);
		case 3:
			return findConnector(index);
		case 4:
			// Mode 4 is handed to the group's own hL method, so no lock or orphan check is taken
			// in this class.
			return group.hL(((Integer) index).intValue());
		case 5:
			return this.getPicture(index);
		// Modes 6 and 7 address the nested group shapes keyed by c[3]; only mode 6 requires the
		// entry to be present.
		case 6:
			synchronized (group.monitor()) {
				group.check_orphaned();
				CTGroupShape shape = (CTGroupShape) group.get_store()
						.o(((Integer) index).intValue(), CTGroupShapeImpl.c[3]);
				if (shape == null) {
					throw new IndexOutOfBoundsException();
				}
				return shape;
			}
		case 7:

			synchronized (group.monitor()) {
				group.check_orphaned();
				CTGroupShape shape = (CTGroupShape) group.get_store()
						.w(((Integer) index).intValue(), CTGroupShapeImpl.c[3]);
				return shape;
			}
		case 8:
			synchronized (group.monitor()) {
				group.check_orphaned();
				CTGraphicalObjectFrame frame = (CTGraphicalObjectFrame) group.get_store()
						.o(((Integer) index).intValue(), CTGroupShapeImpl.c[4]);
				if (frame == null) {
					throw new IndexOutOfBoundsException();
				}
				return frame;
			}
		// Any mode outside 0 to 8 lands here and reads graphical object frames (c[4]) through w,
		// so an unexpected mode still returns a frame lookup instead of failing.
		default:
			synchronized (group.monitor()) {
				group.check_orphaned();
				CTGraphicalObjectFrame frame = (CTGraphicalObjectFrame) group.get_store()
						.w(((Integer) index).intValue(), CTGroupShapeImpl.c[4]);
				return frame;
			}
		}
	}
}
