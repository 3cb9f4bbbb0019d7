/*
 * Robolectric tests for the recommended-apps screen that the title bar's More button opens. Each
 * row shows an app's name and bundled icon, plus a mark that differs for a package that is
 * installed. Tapping a row opens that app's market link. The Back button and the Back key each
 * close the screen.
 */
package cn.com.ixnedor.flag.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ixnedor.flag.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendListActivityTest {
    @Before
    public void reset() {
        Host.reset();
    }

    /** Taps "More" on a screen and returns the apps list once its loader has filled it. */
    private static RecommendListActivity more(Activity screen) throws Exception {
        // The More button is tapped on whichever screen is passed in, and the Intent it starts
        // must name the recommend list.
        screen.findViewById(R.id.title_bar_right_button).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecommendListActivity.class.getName(), intent.getComponent().getClassName());
        RecommendListActivity apps = Host.open(intent);
        // The adapter is set only when the load's result message is handled, so it is awaited
        // rather than checked once.
        Host.await(() -> apps.listView.getAdapter() != null);
        // Laying out the list gives it child rows, which a later row click needs.
        apps.listView.layout(0, 0, 480, 800);
        return apps;
    }

    @Test
    public void moreOnContinentListShowsRecommendedApps() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.mozilla.firefox";
        GroupListActivity list = Host.continents();
        // Firefox is installed in the shadow package manager before the list opens, so it is the
        // only app marked as present.
        shadowOf(list.getPackageManager()).installPackage(installed);

        RecommendListActivity apps = more(list);

        // Each entry pairs an app's name with the stem of its icon file under the bundled icons
        // folder.
        String[][] expected = {{"Wikipedia", "wikipedia"}, {"Firefox", "firefox"}, {"VLC", "vlc"}};
        assertEquals(expected.length, apps.listView.getAdapter().getCount());
        View row = null;
        for (int i = 0; i < expected.length; i++) {
            // Each row after the first reuses the one before, as a scrolled list does.
            row = apps.listView.getAdapter().getView(i, row, apps.listView);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.skin_listview_item_title)).getText());
            ImageView icon = (ImageView) row.findViewById(R.id.skin_listview_item_imageview);
            assertEquals(Host.assetPixel(apps, "ladybug_basic/icons/" + expected[i][1] + ".png"), Host.pixel(icon));
            // Only row 1, Firefox, the package installed above, shows skin_down; the other rows
            // show skin_down_no.
            int mark = i == 1 ? R.drawable.skin_down : R.drawable.skin_down_no;
            assertSame(apps.getDrawable(mark).getConstantState(),
                    row.findViewById(R.id.skin_listview_item_down).getBackground().getConstantState());
        }
    }

    @Test
    public void moreOnFlagsScreenOpensTheListAndRowOpensItsUrl() throws Exception {
        RecommendListActivity apps = more(Host.flags(0));

        ListView rows = apps.listView;
        // Tapping row 2, VLC, must start a view Intent on that app's market URL.
        rows.performItemClick(rows.getChildAt(2), 2, 2);

        Intent view = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=org.videolan.vlc", view.getDataString());
    }

    @Test
    public void backButtonAndBackKeyCloseTheList() throws Exception {
        RecommendListActivity byButton = more(Host.continents());
        byButton.findViewById(R.id.title_bar_left_button).performClick();
        assertTrue(byButton.isFinishing());

        // A second list is opened from a fresh continent screen, so the key path is tested apart
        // from the button.
        RecommendListActivity byKey = more(Host.continents());
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(byKey.isFinishing());
    }
}
