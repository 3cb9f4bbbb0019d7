/*
 * Holds the header values shared by every parsed reply.
 */
package cn.com.ixnedor.basic.model;

public class BaseResponse {
	private String version = "";
	private String message = "";
	private int totalCount = 0;

	public final void setVersion(String version) {
		this.version = version;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Text that Integer.parseInt rejects, such as null, " 42" or "4x", leaves 0, while "42" gives
	 * 42.
	 */
	public final void setTotalCount(String totalCount) {
		try {
			this.totalCount = Integer.parseInt(totalCount);
		} catch (Exception e) {
			this.totalCount = 0;
		}
	}

}
