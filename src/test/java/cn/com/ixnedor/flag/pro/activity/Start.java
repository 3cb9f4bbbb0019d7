package cn.com.ixnedor.flag.pro.activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ixnedor.flag.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would (README: mvn -B -q test -Dtest=Start) and prints the screen that
 * the splash opens. Not a test: no surefire pattern picks this class up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = Host.continents();

        System.out.println(((TextView) screen.findViewById(R.id.title_bar_title_textview)).getText());
        ListView list = (ListView) screen.findViewById(R.id.menu_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText());
        }
    }
}
