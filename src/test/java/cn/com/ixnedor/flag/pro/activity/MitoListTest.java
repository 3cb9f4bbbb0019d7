/*
 * Robolectric tests for the flags screen that a continent row opens. Three image views show the
 * previous, current and next flag together with a position title and a name. Swipes, tilts, the
 * voice switch, text-to-speech setup and leaving the screen are each checked for how they change
 * that state. The screen opens on the second flag of its group, and moving past either end wraps
 * round. In the loaded data, group 0 holds five Asian flags and group 1 five European ones.
 * Host.reset runs first, so no config or list of open activities carries over from an earlier
 * test.
 */
package cn.com.ixnedor.flag.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.tts.TextToSpeech;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.com.ixnedor.basic.model.Group;
import cn.com.ixnedor.flag.pro.R;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MitoListTest {
    @Before
    public void reset() {
        Host.reset();
    }

    /** Robolectric's ViewAnimator shadow keeps its own displayed index, so read both children. */
    private static String texts(MitoList flags, int switcherId) {
        TextSwitcher switcher = (TextSwitcher) flags.findViewById(switcherId);
        // Wrapping each child's text in bars lets callers match a whole text, so a name cannot
        // match inside a longer one.
        return "|" + ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText() + "|";
    }

    private static int flagColour(Context context, String imgUrl) throws Exception {
        return Host.assetPixel(context, "mito/" + imgUrl);
    }

    private static void assertShows(MitoList flags, String title, String name, String imgUrl) throws Exception {
        // The centre image must show the flag's asset, and each switcher's title and name must be
        // on one of its two children.
        assertEquals(flagColour(flags, imgUrl), Host.pixel((ImageView) flags.mitoViews.get(1)));
        assertTrue(texts(flags, R.id.textSwitcher), texts(flags, R.id.textSwitcher).contains("|" + title + "|"));
        assertTrue(texts(flags, R.id.textSwitcherMitoName), texts(flags, R.id.textSwitcherMitoName).contains("|" + name + "|"));
    }

    @Test
    public void opensTheTappedContinentWithItsFirstFlags() throws Exception {
        // Row 1 of the continent list is Europe.
        MitoList flags = Host.flags(1);

        assertFalse(flags.isFinishing());
        assertEquals("Europe", ((TextView) flags.findViewById(R.id.title_bar_title_textview)).getText());
        // Germany is Europe's second flag, with France to its left and Italy to its right.
        assertShows(flags, "2/5", "Germany", "de.png");
        assertEquals(flagColour(flags, "fr.png"), Host.pixel((ImageView) flags.findViewById(R.id.image1)));
        assertEquals(flagColour(flags, "it.png"), Host.pixel((ImageView) flags.findViewById(R.id.image3)));
        // The loading dialog must already be closed once the flags are on screen.
        assertFalse(flags.loadingDialog.isShowing());
    }

    @Test
    public void swipePastSixtyPixelsSwitchesFlagAndShortDragSwingsBack() throws Exception {
        MitoList flags = Host.flags(0);

        // A 100-pixel drag to the left is past the threshold, so the screen moves forward one
        // flag, from Japan to India.
        Host.swipe(flags, -100);
        assertShows(flags, "3/5", "India", "in.png");
        // The right-hand image now holds the flag after India.
        assertEquals(flagColour(flags, "kr.png"), Host.pixel((ImageView) flags.mitoViews.get(2)));

        Host.swipe(flags, 100);
        Host.swipe(flags, 100);
        // Two drags to the right go back past Japan to China, and the left-hand image then wraps
        // round to Thailand, the last flag.
        assertShows(flags, "1/5", "China", "cn.png");
        assertEquals(flagColour(flags, "th.png"), Host.pixel((ImageView) flags.mitoViews.get(0)));

        // 30 pixels is under the threshold, so the flag swings back and nothing changes.
        Host.swipe(flags, 30);
        assertShows(flags, "1/5", "China", "cn.png");

        // A long drag still moves only one step; from the first flag that step reaches the last
        // flag, 5/5.
        Host.swipe(flags, 500);
        assertShows(flags, "5/5", "Thailand", "th.png");
    }

    @Test
    public void threeFlagGroupShowsAndSwingsThroughItsFlags() throws Exception {
        // The config is loaded here before the screen opens, so the screen reads the list as
        // trimmed below.
        Splash.mitoConfig = Splash.loadMitoConfig();
        List asia = ((Group) Splash.mitoConfig.getGroups().get(0)).getMitos();
        // The Asia list is cut to its first three flags: China, Japan and India.
        asia.subList(3, asia.size()).clear();
        // Opening by Intent with group_index skips the splash, which would otherwise load the
        // config again.
        MitoList flags = Host.open(new Intent(RuntimeEnvironment.getApplication(), MitoList.class).putExtra("group_index", 0));
        Host.idle();
        assertShows(flags, "2/3", "Japan", "jp.png");

        Host.swipe(flags, -100);
        assertShows(flags, "3/3", "India", "in.png");
        // With three flags, the right-hand neighbour of the last flag wraps round to the first,
        // China.
        assertEquals(flagColour(flags, "cn.png"), Host.pixel((ImageView) flags.mitoViews.get(2)));
    }

    @Test
    public void tiltSwitchesOncePerTilt() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the screen opens, so the screen finds a sensor to
        // register with.
        shadowOf(sensors).addSensor(accelerometer);
        MitoList flags = Host.flags(0);

        // An x of -8 is a tilt to the right, which moves forward like a swipe to the left.
        tilt(sensors, accelerometer, -8, flags);
        assertShows(flags, "3/5", "India", "in.png");
        Animation swing = ((ImageView) flags.mitoViews.get(1)).getAnimation();
        // A second reading while the phone is still tilted must not start a new swing, so the
        // centre view keeps the same Animation object.
        tilt(sensors, accelerometer, -9, null);
        assertSame(swing, ((ImageView) flags.mitoViews.get(1)).getAnimation());

        // A level reading clears the latch; after it, a tilt the other way goes back one flag.
        tilt(sensors, accelerometer, 0, null);
        tilt(sensors, accelerometer, 8, flags);
        assertShows(flags, "2/5", "Japan", "jp.png");
    }

    /**
     * When a screen is passed, its swing is run to the end so that the switch takes place; null is
     * passed for readings that must start no swing.
     */
    private static void tilt(SensorManager sensors, Sensor accelerometer, float x, MitoList flags) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, 0, 9.8F}).build());
        if (flags != null) {
            Host.endAnimation((ImageView) flags.mitoViews.get(1));
        }
    }

    @Test
    public void voiceSwitchIsStoredAndReadBackOnNextOpen() throws Exception {
        MitoList flags = Host.flags(0);
        ImageView icon = (ImageView) flags.findViewById(R.id.voiceSwitch);

        // Tapping the icon turns voice off.
        icon.performClick();

        // The choice is stored under "Switch" in the app's private preferences; true is the
        // default read here, so a missing value would fail the check.
        assertFalse(flags.getSharedPreferences("cn.com.ixnedor.flag.pro", Context.MODE_PRIVATE).getBoolean("Switch", true));
        assertSame(flags.getDrawable(R.drawable.voice_off).getConstantState(), icon.getDrawable().getConstantState());
        // A new flags screen must read the stored off value and show the off icon.
        MitoList reopened = Host.flags(0);
        assertFalse(reopened.voiceOn);
        assertSame(flags.getDrawable(R.drawable.voice_off).getConstantState(),
                ((ImageView) reopened.findViewById(R.id.voiceSwitch)).getDrawable().getConstantState());
    }

    @Test
    public void speaksCentreNameOnceTtsDataPasses() throws Exception {
        MitoList flags = Host.flags(0);
        // Opening the screen first asks the TTS engine whether its voice data is installed.
        ShadowActivity.IntentForResult check = shadowOf(flags).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());

        // The check passes, and the engine then reports that it started; the screen must set US
        // English.
        shadowOf(flags).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        shadowOf(flags.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(flags.tts).getCurrentLanguage());
        // After a swipe, the new centre name is spoken.
        Host.swipe(flags, -100);
        assertEquals("India", shadowOf(flags.tts).getLastSpokenText());

        // With voice off, the swipe to Korea must speak nothing, so the last spoken text stays
        // India.
        flags.findViewById(R.id.voiceSwitch).performClick();
        Host.swipe(flags, -100);
        assertEquals("India", shadowOf(flags.tts).getLastSpokenText());
    }

    @Test
    public void missingTtsDataStartsItsInstaller() throws Exception {
        MitoList flags = Host.flags(0);
        ShadowActivity.IntentForResult check = shadowOf(flags).getNextStartedActivityForResult();

        // With missing voice data, tts must stay unset and the install activity must be started
        // instead.
        shadowOf(flags).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);

        assertNull(flags.tts);
        Intent install = shadowOf(flags).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.getAction());
    }

    @Test
    public void backClosesTheFlagsScreen() throws Exception {
        MitoList flags = Host.flags(0);

        flags.findViewById(R.id.title_bar_left_button).performClick();

        assertTrue(flags.isFinishing());
    }

    @Test
    public void leavingTheScreenStopsTiltAndSpeech() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The controller is kept so the screen can be paused, stopped and destroyed later.
        ActivityController<MitoList> screen = Robolectric.buildActivity(MitoList.class,
                new Intent(RuntimeEnvironment.getApplication(), MitoList.class).putExtra("group_index", 0)).setup();
        MitoList flags = screen.get();
        // A passing TTS check creates the engine, so there is one to shut down.
        shadowOf(flags).receiveResult(shadowOf(flags).getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        // The screen registers a sensor listener while it runs.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());

        screen.pause().stop().destroy();

        // After pause, stop and destroy, both the sensor listener and the speech engine must be
        // released.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertTrue(shadowOf(flags.tts).isShutdown());
    }
}
