/*
 * Extends the base reply with the AppInfo entries RecommendHandler adds in document order; both
 * methods recreate the list if it is null, so getRecommends never returns null.
 */
package cn.com.ixnedor.basic.model;

import java.util.ArrayList;
import java.util.List;

public final class RecommendResponse extends BaseResponse {
	private List recommends = new ArrayList();

	public final List getRecommends() {
		if (recommends == null) {
			recommends = new ArrayList();
		}
		return recommends;
	}

	public final void addRecommend(AppInfo app) {
		if (recommends == null) {
			recommends = new ArrayList();
		}
		recommends.add(app);
	}
}
