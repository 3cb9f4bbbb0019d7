/*
 * Extends BaseHandler to collect AppInfo entries into a RecommendResponse. A recommend element
 * counts only while an open recommendList has set inRecommendList. Each such element starts a
 * fresh AppInfo, its leaf elements fill it from textBuffer, and closing it appends the app to the
 * response.
 */
package cn.com.ixnedor.basic.xml.handler;

import cn.com.ixnedor.basic.model.AppInfo;
import cn.com.ixnedor.basic.model.RecommendResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RecommendHandler extends BaseHandler {
	private AppInfo currentApp = null;
	/**
	 * True between recommendList start and end; recommend elements outside that span are neither
	 * created nor added.
	 */
	private boolean inRecommendList = false;

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase("recommendList")) {
			inRecommendList = false;
		}
		if (localName.equalsIgnoreCase("recommend") && inRecommendList) {
			((RecommendResponse) response).addRecommend(currentApp);
			// Cleared once added, so each app object goes into the response exactly once.
			currentApp = null;
		}
		if (localName.equalsIgnoreCase("code")) {
			currentApp.setCode(textBuffer.toString());
			textBuffer = null;
		}
		if (localName.equalsIgnoreCase("appName")) {
			currentApp.setAppName(textBuffer.toString());
			textBuffer = null;
		}
		if (localName.equalsIgnoreCase("packageName")) {
			currentApp.setPackageName(textBuffer.toString());
			textBuffer = null;
		}
		if (localName.equalsIgnoreCase("versionCode")) {
			currentApp.setVersionCode(textBuffer.toString());
			textBuffer = null;
		}
		if (localName.equalsIgnoreCase("imgUrl")) {
			currentApp.setImgUrl(textBuffer.toString());
			textBuffer = null;
		}
		if (localName.equalsIgnoreCase("url")) {
			currentApp.setUrl(textBuffer.toString());
			textBuffer = null;
		}
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// Replaces the base response so the cast to RecommendResponse in endElement holds.
		response = new RecommendResponse();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// These six leaf names open a fresh buffer; base tags get theirs from the super call.
		if (localName.equalsIgnoreCase("code") || localName.equalsIgnoreCase("appName")
				|| localName.equalsIgnoreCase("imgUrl")
				|| localName.equalsIgnoreCase("packageName")
				|| localName.equalsIgnoreCase("versionCode")
				|| localName.equalsIgnoreCase("url")) {
			textBuffer = new StringBuilder();
		}
		if (localName.equalsIgnoreCase("recommendList")) {
			inRecommendList = true;
		}
		if (localName.equalsIgnoreCase("recommend") && inRecommendList) {
			currentApp = new AppInfo();
		}
	}
}
