/*
 * Writes an element into one of a group shape's child lists at a given position, acting as a
 * BiConsumer of index and element. The mode picks the list: 0 for shapes (c[2]), 1 for connectors
 * (c[5]), 2 for pictures (c[6]), 3 for nested groups (c[3]), and anything else for graphical
 * frames (c[4]). Every case delegates to generatedSetterHelperImpl with the same trailing (short)
 * 2 argument, so the cases differ only in their cast and key.
 */
package app.slides;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.presentationml.x2006.main.CTConnector;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGraphicalObjectFrame;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGroupShape;
import org.openxmlformats.schemas.presentationml.x2006.main.CTPicture;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeSetter implements BiConsumer {
	public final int mode;
	public final CTGroupShapeImpl target;

	public GroupShapeSetter(CTGroupShapeImpl target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void accept(Object index, Object element) {
		switch (mode) {
		case 0: {
			// The unboxing and cast run before the helper is called, so a null index or an element
			// of the wrong type fails here with NullPointerException or ClassCastException, and
			// nothing is written.
			int i = (Integer) index;
			CTShape shape = (CTShape) element;
			target.generatedSetterHelperImpl(shape, CTGroupShapeImpl.c[2], i, (short) 2);
			break;
		}
		case 1: {
			int i = (Integer) index;
			CTConnector connector = (CTConnector) element;
			target.generatedSetterHelperImpl(connector, CTGroupShapeImpl.c[5], i, (short) 2);
			break;
		}
		case 2: {
			int i = (Integer) index;
			CTPicture picture = (CTPicture) element;
			target.generatedSetterHelperImpl(picture, CTGroupShapeImpl.c[6], i, (short) 2);
			break;
		}
		case 3: {
			int i = (Integer) index;
			CTGroupShape groupShape = (CTGroupShape) element;
			target.generatedSetterHelperImpl(groupShape, CTGroupShapeImpl.c[3], i, (short) 2);
			break;
		}
		default: {
			int i = (Integer) index;
			CTGraphicalObjectFrame frame = (CTGraphicalObjectFrame) element;
			target.generatedSetterHelperImpl(frame, CTGroupShapeImpl.c[4], i, (short) 2);
			break;
		}

		}
	}
}
