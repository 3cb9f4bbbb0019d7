/*
 * Holds one static raw list shared through the class, not per instance.
 */
package cn.com.ixnedor.basic.util;

import java.util.ArrayList;
import java.util.List;

public final class ItemCache {
	public static List items = new ArrayList();
}
