/*
 * Holds one app entry as plain string fields, which RecommendHandler fills from the text of leaf
 * elements inside each recommend element.
 */
package cn.com.ixnedor.basic.model;

public final class AppInfo {
	/**
	 * Every field starts as an empty string, so a field whose element never appeared reads as ""
	 * rather than null; setters store values unchanged.
	 */
	private String code = "";
	private String appName = "";
	private String packageName = "";
	private String url = "";
	private String imgUrl = "";
	private String versionCode = "";

	public final String getAppName() {
		return appName;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final String getUrl() {
		return url;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getVersionCode() {
		return versionCode;
	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public final void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

}
