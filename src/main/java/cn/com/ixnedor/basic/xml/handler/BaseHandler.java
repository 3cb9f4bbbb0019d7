/*
 * Base SAX handler that collects version, message and totalCount text into a BaseResponse.
 * Subclasses call each super method first and then handle their own elements, sharing textBuffer
 * and response.
 */
package cn.com.ixnedor.basic.xml.handler;

import cn.com.ixnedor.basic.model.BaseResponse;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BaseHandler extends DefaultHandler {
	/**
	 * Non-null only while a tracked element is open, so text outside one is dropped.
	 */
	StringBuilder textBuffer = null;
	BaseResponse response;

	public final Object getResponse() {
		return response;
	}

	@Override
	public void characters(char[] buff, int offset, int length)
			throws SAXException {
		super.characters(buff, offset, length);
		// SAX may split one text node across several characters calls, so each chunk is appended.
		if (null != textBuffer) {
			textBuffer.append(buff, offset, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Names match case-insensitively; clearing the buffer keeps later text out of a value
		// already stored.
		if (localName.equalsIgnoreCase("version") && null != textBuffer) {
			response.setVersion(textBuffer.toString());
			textBuffer = null;
		}
		if (localName.equalsIgnoreCase("message") && null != textBuffer) {
			response.setMessage(textBuffer.toString());
			textBuffer = null;
		}
		if (localName.equalsIgnoreCase("totalCount") && null != textBuffer) {
			response.setTotalCount(textBuffer.toString());
			textBuffer = null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh response per document keeps a reused handler from carrying values between
		// parses.
		response = new BaseResponse();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("version") || localName.equalsIgnoreCase("message")
				|| localName.equalsIgnoreCase("totalCount")) {
			textBuffer = new StringBuilder();
		}
	}
}
