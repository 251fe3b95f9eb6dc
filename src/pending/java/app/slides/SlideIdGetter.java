/*
 * Looks up a CTSlideIdListEntry by Integer position in a slide ID list. Mode 0 uses o and throws
 * IndexOutOfBoundsException when nothing is found, while any other mode returns whatever w yields,
 * both under the list's monitor.
 */
package app.slides;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;

public final class SlideIdGetter implements Function {
	public final CTSlideIdListImpl list;
	public final int mode;

	public SlideIdGetter(CTSlideIdListImpl list, int mode) {
		this.mode = mode;
		this.list = list;
	}

	@Override
	public final Object apply(Object index) {
		CTSlideIdListEntry entry;
		switch (mode) {
		case 0:
			synchronized (list.monitor()) {
				list.check_orphaned();
				entry = (CTSlideIdListEntry) list.get_store().o(((Integer) index).intValue(),
						CTSlideIdListImpl.c[0]);
				if (entry == null) {
					throw new IndexOutOfBoundsException();
				}
			}
			break;
		default:
			synchronized (list.monitor()) {
				list.check_orphaned();
				entry = (CTSlideIdListEntry) list.get_store().w(((Integer) index).intValue(),
						CTSlideIdListImpl.c[0]);
				// This break leaves the switch and releases the monitor, with entry already
				// assigned for the return below.
				break;
			}
		}
		return entry;

	}

}
