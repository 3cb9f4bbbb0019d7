/*
 * Robolectric tests for the app's start path and its continent list. The splash loads its data on
 * its own thread and opens the list, each row shows its group's name and image, and exiting from
 * the title bar or from the Back-key dialog finishes the open screens and ends the process with
 * status 0. Host drives the launching and waiting between screens. reset runs first because
 * Splash.mitoConfig and ItemCache.items keep their values between tests in one sandbox.
 */
package cn.com.ixnedor.flag.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.ixnedor.basic.util.ItemCache;
import cn.com.ixnedor.basic.view.ViewValueBinder;
import cn.com.ixnedor.flag.pro.R;

import java.security.Permission;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {
    @Before
    public void reset() {
        Host.reset();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensContinentListOfMitoListXml() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The splash hands over from a background thread, so the started activity is polled while
        // the main looper is idled, not checked just once.
        Host.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself rather than stay under the list.
        assertTrue(splash.isFinishing());

        GroupListActivity list = Host.open(next);
        View title = list.getWindow().getDecorView();
        assertEquals("Continent List", text(title, R.id.title_bar_title_textview));
        assertEquals("Exit", text(title, R.id.title_bar_left_button));
        assertEquals("More", text(title, R.id.title_bar_right_button));
        assertEquals(View.VISIBLE, list.findViewById(R.id.title_bar_right_button).getVisibility());
        ListView rows = (ListView) list.findViewById(R.id.menu_listview);
        String[][] expected = {{"Asia", "cn.png"}, {"Europe", "fr.png"}, {"Africa", "eg.png"},
                {"Americas", "br.png"}, {"Oceania", "au.png"}};
        assertEquals(expected.length, rows.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.txtName));
            ImageView icon = (ImageView) row.findViewById(R.id.imageIcon);
            // Each row's icon must come from the asset named for its group, not merely show some
            // bitmap.
            assertEquals(Host.assetPixel(list, "mito/" + expected[i][1]), Host.pixel(icon));
        }
    }

    @Test
    public void rowReusedAfterARowWithoutImageShowsItsImage() throws Exception {
        GroupListActivity list = Host.continents();
        Bitmap flag = BitmapFactory.decodeStream(list.getAssets().open("mito/fr.png"));
        // Row 0 gives an empty string as its image and row 1 gives a Bitmap, so ViewValueBinder
        // must handle both kinds of value.
        List<Map<String, Object>> groups = List.of(Map.of("img", "", "name", "None"), Map.of("img", flag, "name", "Europe"));
        SimpleAdapter adapter = new SimpleAdapter(list, groups, R.layout.group_list_item,
                new String[] {"img", "name"}, new int[] {R.id.imageIcon, R.id.txtName});
        adapter.setViewBinder(new ViewValueBinder());
        ListView rows = (ListView) list.findViewById(R.id.menu_listview);

        // Row 1 is bound into the view made for row 0, so whatever was done to the icon for the
        // imageless row must be undone.
        View row = adapter.getView(1, adapter.getView(0, null, rows), rows);

        ImageView icon = (ImageView) row.findViewById(R.id.imageIcon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The very same Bitmap object must be shown on the reused row.
        assertSame(flag, ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    /** Runs the action and returns the status that System.exit was called with, or -1. */
    private static int exitStatus(Runnable action) {
        // Stays at -1 if the action never calls System.exit.
        int[] status = {-1};
        // checkPermission is overridden to do nothing, so only exit is intercepted and other
        // checks made while the action runs are not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Recording the code and then throwing keeps the test JVM alive instead of letting
                // the process end.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } finally {
            // Always removed, even when the action throws, so later tests run without this exit
            // hook.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void exitButtonFinishesEveryActivityAndEndsProcess() throws Exception {
        GroupListActivity list = Host.continents();
        // A flags screen is opened above the list, so the test covers screens beyond the one whose
        // button is clicked.
        MitoList flags = Host.flags(2);

        int status = exitStatus(() -> list.findViewById(R.id.title_bar_left_button).performClick());

        assertEquals(0, status);
        // ItemCache.items is read as the app's list of open activities; each one must be finishing
        // after the exit.
        for (Object activity : ItemCache.items) {
            assertTrue(activity + " still open", ((android.app.Activity) activity).isFinishing());
        }
        assertTrue(flags.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeExit() throws Exception {
        GroupListActivity list = Host.continents();

        // Only the key-down event is sent; it alone must bring up the dialog.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(cancelled).getMessage().toString());
        cancelled.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs any posted work before the dialog's and the list's state are read.
        Host.idle();
        assertFalse(cancelled.isShowing());
        // Cancelling must leave the list open.
        assertFalse(list.isFinishing());

        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirmed = ShadowAlertDialog.getLatestAlertDialog();
        // Both the click and the idle run inside exitStatus, because the exit may be reached
        // during either one.
        int status = exitStatus(() -> {
            confirmed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.idle();
        });
        assertEquals(0, status);
        assertTrue(list.isFinishing());
    }
}
