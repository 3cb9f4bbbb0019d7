/*
 * Combines several ListAdapters into one list. Each merged position is resolved by walking the
 * adapters in the order they were added, subtracting each adapter's count until the position falls
 * inside one. That adapter then answers for the item, id, view, enabled flag or view type. View
 * types stay distinct because each adapter's types are shifted by the total type count of the
 * adapters before it, which makes getViewTypeCount the sum over all adapters. Adapters can only be
 * appended, never removed.
 */
package cn.com.ixnedor.basic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class MergeAdapter extends BaseAdapter {
	/**
	 * Order matters: positions are mapped onto adapters in the order they were added here, and
	 * each element is cast back to ListAdapter on every read.
	 */
	private ArrayList adapters = new ArrayList();

	public final void addAdapter(ListAdapter adapter) {
		adapters.add(adapter);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled per position, so a disabled row of any
		// child adapter stays disabled.
		return false;
	}

	@Override
	public final int getCount() {
		int count = 0;
		Iterator iterator = adapters.iterator();

		for (count = 0; iterator.hasNext(); count += ((ListAdapter) iterator.next())
				.getCount()) {
			;
		}

		return count;
	}

	@Override
	public final Object getItem(int position) {
		Iterator iterator = adapters.iterator();
		int count = 0;
		Object item = null;
		while (iterator.hasNext()) {
			ListAdapter adapter = (ListAdapter) iterator.next();
			count = adapter.getCount();
			if (position < count) {
				item = adapter.getItem(position);
				break;
			}
			// Example with adapters of 3 and 5 items and position 4: 4 is not below 3, so position
			// becomes 1 and the second adapter returns its item 1.
			position -= count;
		}
		// A position at or past getCount() falls through every adapter and yields null.
		return item;
	}

	@Override
	public final long getItemId(int position) {
		// Stays -1 when the position is at or past the total count.
		long itemId = -1L;
		Iterator iterator = adapters.iterator();

		int count = 0;
		while (iterator.hasNext()) {
			ListAdapter adapter = (ListAdapter) iterator.next();
			count = adapter.getCount();
			if (position < count) {
				itemId = adapter.getItemId(position);
				break;
			}
			position -= count;
		}
		return itemId;
	}

	@Override
	public final int getItemViewType(int position) {
		// offset of the view types of the preceding adapters
		int typeOffset = 0;
		Iterator iterator = adapters.iterator();
		int count = 0;
		int viewType = -1;
		while (iterator.hasNext()) {
			ListAdapter adapter = (ListAdapter) iterator.next();
			count = adapter.getCount();
			if (position < count) {
				viewType = adapter.getItemViewType(position) + typeOffset;
				break;
			}
			position -= count;
			// Example: if the first adapter has 2 view types, a row of the second adapter whose
			// own type is 0 reports 2.
			typeOffset = adapter.getViewTypeCount() + typeOffset;
		}
		return viewType;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Iterator iterator = adapters.iterator();
		int count = 0;
		View itemView = null;
		while (iterator.hasNext()) {
			ListAdapter adapter = (ListAdapter) iterator.next();
			count = adapter.getCount();
			if (position < count) {
				// convertView is passed through unchanged, which is sound because the shifted view
				// types keep one child's recycled rows apart from another's.
				itemView = adapter.getView(position, convertView, parent);
				break;
			}
			position -= count;
		}
		return itemView;
	}

	@Override
	public final int getViewTypeCount() {
		int typeCount = 0;
		Iterator iterator = adapters.iterator();

		for (typeCount = 0; iterator.hasNext(); typeCount += ((ListAdapter) iterator.next())
				.getViewTypeCount()) {
			;
		}

		// With no adapters the sum is 0, and the max turns that into 1.
		return Math.max(typeCount, 1);
	}

	@Override
	public final boolean isEnabled(int position) {
		Iterator iterator = adapters.iterator();
		// Positions past the total count are reported as disabled.
		boolean enabled = false;
		while (iterator.hasNext()) {
			ListAdapter adapter = (ListAdapter) iterator.next();
			int count = adapter.getCount();
			if (position < count) {
				enabled = adapter.isEnabled(position);
				break;
			}
			position -= count;
		}
		return enabled;
	}
}
