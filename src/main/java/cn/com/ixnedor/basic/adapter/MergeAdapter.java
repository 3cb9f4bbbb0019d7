package cn.com.ixnedor.basic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows several adapters as one list, in the order they were added. A merged position is mapped by
 * subtracting each adapter's count in turn: with counts 3 and 5, position 4 is position 1 of the
 * second adapter.
 */
public final class MergeAdapter extends BaseAdapter {
	private ArrayList adapters = new ArrayList();

	public final void addAdapter(ListAdapter adapter) {
		adapters.add(adapter);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		// Returning false makes ListView ask isEnabled for each position, so each child adapter
		// decides.
		return false;
	}

	@Override
	public final int getCount() {
		int i = 0;
		Iterator iterator = adapters.iterator();

		for (i = 0; iterator.hasNext(); i += ((ListAdapter) iterator.next())
				.getCount()) {
			;
		}

		return i;
	}

	@Override
	public final Object getItem(int i) {
		Iterator iterator = adapters.iterator();
		int j = 0;
		// A position beyond the total count yields null; getItemId gives -1, getItemViewType -1,
		// getView null and isEnabled false.
		Object obj = null;
		while (iterator.hasNext()) {
			ListAdapter listadapter = (ListAdapter) iterator.next();
			j = listadapter.getCount();
			if (i < j) {
				obj = listadapter.getItem(i);
				break;
			}
			i -= j;
		}
		return obj;
	}

	@Override
	public final long getItemId(int i) {
		long l = -1L;
		Iterator iterator = adapters.iterator();

		int j = 0;
		while (iterator.hasNext()) {
			ListAdapter listadapter = (ListAdapter) iterator.next();
			j = listadapter.getCount();
			if (i < j) {
				l = listadapter.getItemId(i);
				break;
			}
			i -= j;
		}
		return l;
	}

	@Override
	public final int getItemViewType(int i) {
		// offset of the view types of the preceding adapters
		int l = 0;
		Iterator iterator = adapters.iterator();
		int j = 0;
		int k = -1;
		while (iterator.hasNext()) {
			ListAdapter listadapter = (ListAdapter) iterator.next();
			j = listadapter.getCount();
			if (i < j) {
				k = listadapter.getItemViewType(i) + l;
				break;
			}
			i -= j;
			l = listadapter.getViewTypeCount() + l;
		}
		return k;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		Iterator iterator = adapters.iterator();
		int j = 0;
		View view1 = null;
		while (iterator.hasNext()) {
			ListAdapter listadapter = (ListAdapter) iterator.next();
			j = listadapter.getCount();
			if (i < j) {
				view1 = listadapter.getView(i, view, viewgroup);
				break;
			}
			i -= j;
		}
		return view1;
	}

	@Override
	public final int getViewTypeCount() {
		int i = 0;
		Iterator iterator = adapters.iterator();

		for (i = 0; iterator.hasNext(); i += ((ListAdapter) iterator.next())
				.getViewTypeCount()) {
			;
		}

		// ListView needs at least one view type, so an empty merge still reports 1.
		return Math.max(i, 1);
	}

	@Override
	public final boolean isEnabled(int i) {
		Iterator iterator = adapters.iterator();
		boolean flag1 = false;
		while (iterator.hasNext()) {
			ListAdapter listadapter = (ListAdapter) iterator.next();
			int k = listadapter.getCount();
			flag1 = false;
			if (i < k) {
				flag1 = listadapter.isEnabled(i);
				break;
			}
			i -= k;
		}
		return flag1;
	}
}
