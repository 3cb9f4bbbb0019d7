/*
 * Extends BaseHandler to turn group listings into a GroupResponse. Opening a group or mito element
 * creates a fresh Group or Mito in currentGroup or currentMito, and leaf elements fill the open
 * one from textBuffer. Closing a mito adds it to the current group, and closing a group adds that
 * group to the response. Because super runs first, version, message and totalCount are still
 * handled by the base class.
 */
package cn.com.ixnedor.basic.xml.handler;

import android.util.Log;

import cn.com.ixnedor.basic.model.Group;
import cn.com.ixnedor.basic.model.GroupResponse;
import cn.com.ixnedor.basic.model.Mito;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupHandler extends BaseHandler {
	/**
	 * Tag names are compared with equalsIgnoreCase against the SAX localName.
	 */
	private final String groupTag = "group";
	private final String groupIdTag = "groupId";
	private final String groupZhNameTag = "groupZhName";
	private final String groupEnNameTag = "groupEnName";
	private final String mitoListTag = "mitoList";
	private final String mitoTag = "mito";
	private final String codeTag = "code";
	private final String zhNameTag = "zhName";
	private final String enNameTag = "enName";
	private final String detailTag = "detail";
	private final String imgUrlTag = "imgUrl";

	/**
	 * Hold the item and group being built; each is replaced at the next opening tag rather than
	 * cleared on close.
	 */
	private Mito currentMito = null;
	private Group currentGroup = null;

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// Replaces the BaseResponse the super call created, so the GroupResponse cast in
		// endElement holds.
		response = new GroupResponse();
	}

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {

		super.endElement(uri, localName, qName);

		// A group is added only when it closes, so the response lists groups in document order
		// with their mitos already attached.
		if (localName.equalsIgnoreCase(groupTag)) {
			((GroupResponse) response).addGroup(currentGroup);

		} else if (localName.equalsIgnoreCase(groupIdTag)) {
			// Each leaf hands over its text and drops the buffer, so characters between elements
			// are ignored until the next leaf opens.
			if (null != textBuffer) {
				currentGroup.setGroupId(textBuffer.toString());
				textBuffer = null;
			}
		} else if (localName.equalsIgnoreCase(groupZhNameTag)) {
			if (null != textBuffer) {
				currentGroup.setGroupZhName(textBuffer.toString());
				textBuffer = null;
			}
		} else if (localName.equalsIgnoreCase(groupEnNameTag)) {
			if (null != textBuffer) {
				currentGroup.setGroupEnName(textBuffer.toString());
				textBuffer = null;
			}

		} else if (localName.equalsIgnoreCase(mitoTag)) {
			// For example, two mito elements inside one group leave currentGroup.getMitos().size()
			// at 2, which the log line reports.
			currentGroup.addMito(currentMito);
			Log.i("MITO ", "MITO" + currentGroup.getMitos().size());
		} else if (localName.equalsIgnoreCase(codeTag)) {
			if (null != textBuffer) {
				currentMito.setCode(textBuffer.toString());
				textBuffer = null;
			}

		} else if (localName.equalsIgnoreCase(zhNameTag)) {
			if (null != textBuffer) {
				currentMito.setZhName(textBuffer.toString());
				textBuffer = null;
			}
		} else if (localName.equalsIgnoreCase(enNameTag)) {
			if (null != textBuffer) {
				currentMito.setEnName(textBuffer.toString());
				textBuffer = null;
			}
		} else if (localName.equalsIgnoreCase(imgUrlTag)) {
			if (null != textBuffer) {
				currentMito.setImgUrl(textBuffer.toString());
				textBuffer = null;
			}
		} else if (localName.equalsIgnoreCase(detailTag)) {
			if (null != textBuffer) {
				currentMito.setDetail(textBuffer.toString());
				textBuffer = null;
			}
		}
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Only one branch runs per name; buffers for version, message and totalCount are opened by
		// the super call instead.
		if (localName.equalsIgnoreCase(groupTag)) {
			currentGroup = new Group();
		} else if (localName.equalsIgnoreCase(groupIdTag)) {
			textBuffer = new StringBuilder();
		} else if (localName.equalsIgnoreCase(groupZhNameTag)) {
			textBuffer = new StringBuilder();
		} else if (localName.equalsIgnoreCase(groupEnNameTag)) {
			textBuffer = new StringBuilder();
		}
		else if (localName.equalsIgnoreCase(mitoTag)) {
			currentMito = new Mito();
		} else if (localName.equalsIgnoreCase(codeTag)) {
			textBuffer = new StringBuilder();
		} else if (localName.equalsIgnoreCase(zhNameTag)) {
			textBuffer = new StringBuilder();
		} else if (localName.equalsIgnoreCase(enNameTag)) {
			textBuffer = new StringBuilder();
		} else if (localName.equalsIgnoreCase(imgUrlTag)) {
			textBuffer = new StringBuilder();
		} else if (localName.equalsIgnoreCase(detailTag)) {
			textBuffer = new StringBuilder();
		}
	}
}
