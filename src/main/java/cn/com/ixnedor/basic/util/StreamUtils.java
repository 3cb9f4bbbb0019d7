/*
 * Reads a whole byte stream as UTF-8 text into one string.
 */
package cn.com.ixnedor.basic.util;

import cn.com.ixnedor.basic.model.RecommendResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public final class StreamUtils {
	public static RecommendResponse response = null;
	private static DecimalFormat priceFormat = new DecimalFormat(
			"##,###,###,##0.00");

	/**
	 * 把输入流转换成字符串
	 * 
	 * @param inputStream
	 *            输入流
	 * @return 字符串内容
	 * @throws IOException
	 */
	public static String readStream(InputStream inputStream) throws IOException {
		String str = "";
		// A null stream yields "" and nothing is closed.
		if (null != inputStream) {
			StringBuilder text = new StringBuilder();
			try {
				String line;
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
						"UTF-8"));
				// readLine strips each line terminator and the loop appends "\n", so "a\r\nb"
				// becomes "a\nb\n".
				while ((line = reader.readLine()) != null) {
					text.append(line).append("\n");
				}
			} finally {
				// Runs even when reading throws; the exception still propagates to the caller.
				inputStream.close();
			}
			str = text.toString();
		}
		return str;
	}
}
