/*
 * Runs one SAX parse of an XML string with the given handler and returns the object that handler
 * built. isParsed reports whether the parse finished without an exception.
 */
package cn.com.ixnedor.basic.xml;

import android.util.Log;

import cn.com.ixnedor.basic.xml.handler.BaseHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class XmlParser {
	private boolean parsed = false;
	private String xmlContent=null;
	private BaseHandler handler;
	

	public XmlParser(BaseHandler handler, String xmlContent) {
		this.xmlContent=xmlContent;
		this.handler=handler;
	}

	public final Object parse() {
		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Handlers match on localName, which a parser only has to report when namespace aware.
		spf.setNamespaceAware(true);
		// Turning off external general and parameter entities keeps the parser from loading
		// outside content named in a DOCTYPE.
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// parser does not support these features; keep its defaults
		}
		Log.d("xmlContent  error",xmlContent);
		Object obj = null;
		try {
			final SAXParser sp = spf.newSAXParser();
			// The string is encoded to UTF-8 and read back through a UTF-8 reader, so the parser
			// receives characters and the source's encoding setting has no effect.
			ByteArrayInputStream bais= new ByteArrayInputStream(xmlContent.getBytes("UTF-8"));
			InputStreamReader inputStreamReader=new InputStreamReader(bais,"utf-8");
			InputSource inputSource=new InputSource(inputStreamReader);
			inputSource.setEncoding("utf-8");
			sp.parse(inputSource, handler);
			// Set only after a full parse; any exception is printed, leaves parsed false and makes
			// parse return null.
			parsed = true;
			obj = handler.getResponse();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public final boolean isParsed() {
		return this.parsed;
	}

}
