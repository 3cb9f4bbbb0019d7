/*
 * Extends the base reply with the ordered groups GroupHandler builds; both methods recreate the
 * list if it is null.
 */
package cn.com.ixnedor.basic.model;

import java.util.ArrayList;
import java.util.List;

public final class GroupResponse extends BaseResponse {
	private List groups = new ArrayList();

	public final List getGroups() {
		if (groups == null) {
			groups = new ArrayList();
		}
		return groups;
	}

	public final void addGroup(Group group) {
		if (groups == null) {
			groups = new ArrayList();
		}
		groups.add(group);
	}
}
