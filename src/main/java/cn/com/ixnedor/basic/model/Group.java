/*
 * Holds one group and the Mito entries GroupHandler adds to it, in the order they were added.
 */
package cn.com.ixnedor.basic.model;

import java.util.ArrayList;
import java.util.List;

public final class Group {
	private String groupId = "";
	private String groupZhName = "";
	private String groupEnName = "";
	private List mitos = new ArrayList();

	public final String getGroupId() {
		return groupId;
	}

	/**
	 * This null guard and the one in getMitos recreate the list when needed, so getMitos never
	 * returns null.
	 */
	public final void addMito(Mito mito) {
		if (mitos == null) {
			mitos = new ArrayList();
		}
		mitos.add(mito);
	}

	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public final String getGroupEnName() {
		return groupEnName;
	}

	public final void setGroupZhName(String groupZhName) {
		this.groupZhName = groupZhName;
	}

	/**
	 * Returns the live list, so changes made through it alter this group.
	 */
	public final List getMitos() {
		if (mitos == null) {
			mitos = new ArrayList();
		}
		return mitos;
	}

	public final void setGroupEnName(String groupEnName) {
		this.groupEnName = groupEnName;
	}
}
