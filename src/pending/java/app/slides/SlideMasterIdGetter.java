/*
 * Reads slide master ID list entries by Integer position. Both modes lock list.monitor() and call
 * check_orphaned before touching the store, keyed by CTSlideMasterIdListImpl.c[0].
 */
package app.slides;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;

public final class SlideMasterIdGetter implements Function {
	public final CTSlideMasterIdListImpl list;
	public final int mode;

	public SlideMasterIdGetter(CTSlideMasterIdListImpl list, int mode) {
		this.mode = mode;
		this.list = list;
	}

	@Override
	public final Object apply(Object index) {
		CTSlideMasterIdListEntry entry;
		switch (mode) {
		case 0:
			synchronized (list.monitor()) {
				list.check_orphaned();
				entry = ((CTSlideMasterIdListEntry) list.get_store()
						.o(((Integer) index).intValue(), CTSlideMasterIdListImpl.c[0]));
				// Only mode 0 turns a missing entry into IndexOutOfBoundsException; the default
				// branch returns the result of w without this check.
				if (entry == null) {
					throw new IndexOutOfBoundsException();
				}
			}
			break;
		default:
			synchronized (list.monitor()) {
				list.check_orphaned();
				entry = (CTSlideMasterIdListEntry) list.get_store()
						.w(((Integer) index).intValue(), CTSlideMasterIdListImpl.c[0]);
				break;
			}

		}
		return entry;
	}

}
