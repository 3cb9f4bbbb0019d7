/*
 * Checks that MergeAdapter chains two ArrayAdapters into one list and maps a merged position to
 * the right adapter and item. A position past the end is answered with null, -1 or false rather
 * than an exception.
 */
package cn.com.ixnedor.basic.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MergeAdapterTest {
    @Test
    public void positionsRunThroughTheAdaptersInTurn() {
        MergeAdapter merged = new MergeAdapter();
        // An empty merge still reports one view type, because ListView needs at least one.
        assertEquals(1, merged.getViewTypeCount());
        merged.addAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0, new String[] {"a", "b", "c"}));
        merged.addAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0, new String[] {"d", "e"}));

        assertEquals(5, merged.getCount());
        assertEquals("a", merged.getItem(0));
        assertEquals("d", merged.getItem(3));
        // Position 4 is 3 + 1, the second item of the second adapter, so its local id is 1. Its
        // view type 1 sits after the first adapter's single type, which is why the total becomes
        // 2.
        assertEquals(1L, merged.getItemId(4));
        assertEquals(1, merged.getItemViewType(4));
        assertEquals(2, merged.getViewTypeCount());
        assertTrue(merged.isEnabled(4));

        // Position 5 is one past the five items, so each lookup must give its out-of-range answer.
        assertNull(merged.getItem(5));
        assertEquals(-1L, merged.getItemId(5));
        assertEquals(-1, merged.getItemViewType(5));
        assertNull(merged.getView(5, null, null));
        assertFalse(merged.isEnabled(5));
    }
}
