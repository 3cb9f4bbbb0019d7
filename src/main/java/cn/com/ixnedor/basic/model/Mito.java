/*
 * Holds one item inside a group, filled from the text of its leaf elements by GroupHandler.
 */
package cn.com.ixnedor.basic.model;

public final class Mito {
	/**
	 * Fields default to "", so an absent element reads as an empty string; setters store values
	 * unchanged.
	 */
	private String code = "";
	private String zhName = "";
	private String enName = "";
	private String detail = "";
	private String imgUrl = "";

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getEnName() {
		return enName;
	}

	public final void setZhName(String zhName) {
		this.zhName = zhName;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final void setEnName(String enName) {
		this.enName = enName;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
