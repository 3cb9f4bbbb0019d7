/*
 * Shows the items of one group as three image views on a swinging arc, driven by touch. A drag
 * swings the center view, and a release beyond 60 pixels rotates both the item list and the view
 * list so that a neighbor becomes the center. The two lists stay aligned: mitoItems index 0, 1 and
 * 2 are the images in mitoViews index 0, 1 and 2, and index 1 is the center. The center item's
 * code, count and English name are shown and, when voice is on, spoken. onCreate posts message 1
 * to MitoHandler for the first display and starts the speech-data check whose answer creates the
 * engine in onActivityResult.
 */
package cn.com.ixnedor.flag.pro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.com.ixnedor.basic.model.Group;
import cn.com.ixnedor.basic.model.Mito;
import cn.com.ixnedor.basic.util.ItemCache;
import cn.com.ixnedor.basic.view.RotateTranslateAnimation;
import cn.com.ixnedor.basic.view.SelfImageView;
import cn.com.ixnedor.basic.view.TitleBar;
import cn.com.ixnedor.flag.pro.R;

import com.kyview.AdViewLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the release swing and as the view factory for both text switchers.
 */
public class MitoList extends Activity implements Animation.AnimationListener, ViewSwitcher.ViewFactory {

    /**
     * Raw screen coordinates of the last press; ACTION_MOVE measures the center view's offset from
     * touchX.
     */
    private int touchX;
    private int touchY;

    /**
     * Set to this in onCreate; MitoHandler uses it for its toast.
     */
    Context context;

    private SelfImageView leftImage = null;
    /**
     * Package-visible so MitoHandler can bring it to the front once data is ready; it is image2,
     * the view that starts in the center.
     */
    SelfImageView centerImage = null;
    private SelfImageView rightImage = null;
    private ImageView voiceSwitchView = null;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private int screenHeight = 0;
    private int screenWidth = 0;

    /**
     * Radius, in pixels, of the arc the images swing on; it turns drag offsets into angles and
     * angles back into offsets.
     */
    int swingRadius = 420;
    private int currentAngle = 20; // 0-30 度的正弦值在0-0.5之间，sin（30 * Pi / 180）等于0.5

    /**
     * The three image views ordered left, center, right; onAnimationEnd reorders it after each
     * switch so that index 1 is always the center view.
     */
    List mitoViews = new ArrayList();

    /**
     * The group's items, rotated in place by rotateItems; null until onCreate assigns it.
     */
    List mitoItems = null;

    // 标题和文字用TextSwitcher来实现切换效果
    private TextSwitcher titleSwitcher = null;
    private TextSwitcher nameSwitcher = null;

    // 朗读的Engine
    TextToSpeech tts;
    /**
     * Package-visible so VoiceSwitchListener can flip it; onCreate replaces the default with the
     * saved preference.
     */
    boolean voiceOn = true; // 默认打开

    long startTime = 0;
    long endTime = 0;
    long pressTime = 0;
    long releaseTime = 0;
    float startX = 0;
    float startY = 0;
    float endX = 0;
    float endY = 0;
    float swipeDistance = 0;
    /**
     * Built once by onCreateDialog for showDialog(0) in onCreate, and dismissed by MitoHandler.
     */
    public ProgressDialog loadingDialog = null;
    /**
     * Created while the activity is constructed on the main thread, so the message posted in
     * onCreate is handled there after onCreate returns.
     */
    private Handler messageHandler = new MitoHandler(this);
    /**
     * 1 is the code MitoHandler treats as data ready.
     */
    private int initialMessage = 1;
    /**
     * Set on the first release, and nothing in this class clears it, so the side views are fanned
     * out only on the first press.
     */
    boolean swiping = false;
    private int maxSwipeOffset = 0; // 摆动的最大幅度
    /**
     * Kept so that onDestroy can unregister the same instance that onCreate registered.
     */
    private AccelerometerListener accelerometerListener = null;

    /**
     * Rotates mitoItems one step so the item that becomes the center lands at index 1, and returns
     * the image name for the view that moves to the far side. With fewer than three items the list
     * is unchanged, and the empty name makes loadImage do nothing.
     */
    private String rotateItems(boolean rotateRight) // 参数为true时向右摆到底，为false时向左摆到底
    {
        String currentImageName = "";

        if (mitoItems.size() < 3) // 图片不足三张时不切换
        {
        } else {
            Mito currentItem,
                    firstItem;

            // 如果右摇到底的话，那么就会切换到屏幕的左侧
            if (rotateRight) {
                // Example: [A,B,C,D] becomes [D,A,B,C] and D is returned for the view that becomes
                // the left one, while the old left item A is now at index 1, the center.
                currentItem = (Mito) mitoItems.get(mitoItems.size() - 1); // 当前图片为队列中的最后一张
                mitoItems.remove(mitoItems.size() - 1); // 删除最后一张
                mitoItems.add(0, currentItem); // 插入队列头
            }
            // 向左
            else {
                // Example: [A,B,C,D] becomes [B,C,D,A] and D, now at index 2, is returned for the
                // new right view; [A,B,C] becomes [B,C,A] and A is returned.
                currentItem = (Mito) mitoItems.get(3 % mitoItems.size());
                firstItem = (Mito) mitoItems.get(0);
                mitoItems.remove(0);
                mitoItems.add(firstItem);
            }

            // A null entry leaves the name empty, so loadImage skips it.
            if (currentItem != null)
                currentImageName = currentItem.getImgUrl();
        }

        return currentImageName;
    }

    /**
     * 更新语音切换图标
     *
     */
    final void updateVoiceIcon() {
        // 写入Shared Preference
        SharedPreferences sp = getSharedPreferences("cn.com.ixnedor.flag.pro", Context.MODE_PRIVATE);
        // The flag is saved before the icon changes. commit writes synchronously, and onCreate
        // reads the same file and key back with true as the default.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("Switch", voiceOn); // 记录开关状态
        editor.commit();

        if (voiceOn) {
            ((ImageView) this.findViewById(R.id.voiceSwitch)).setImageResource(R.drawable.voice_on);
        } else {
            ((ImageView) this.findViewById(R.id.voiceSwitch)).setImageResource(R.drawable.voice_off);
        }
    }

    /**
     * 更新图片
     *
     * @param imgUrl 图片地址
     * @param viewId 要更新的ID，是leftImage、centerImage或者rightImage的ID
     */
    final void loadImage(String imgUrl, int viewId) {
        Log.i("loadImage ", "imageurl==" + imgUrl);

        InputStream imageIn = null;

        // A null or empty name skips everything and leaves the view's current bitmap untouched.
        boolean omitDownloadImage = false;
        if (imgUrl == null || "".equals(imgUrl)) {
            omitDownloadImage = true;
        }

        if (!omitDownloadImage) {

            try {
                Log.i("SKIN TAG imgUrl", imgUrl);

                // Names are asset paths under mito/, trimmed of surrounding spaces; if the asset
                // cannot be opened, the stack trace is printed and imageIn stays null.
                imageIn = this.getAssets().open("mito/" + imgUrl.trim());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // 回收旧图片后将新图片显示出来
            SelfImageView currentImageView = (SelfImageView) MitoList.this.findViewById(viewId);
            // The cast expects the view to hold a BitmapDrawable or nothing. The old bitmap is
            // freed before the new one replaces it, and the isRecycled check keeps a bitmap from
            // being recycled twice.
            BitmapDrawable drawable = (BitmapDrawable) currentImageView.getDrawable();
            if (drawable != null && !drawable.getBitmap().isRecycled()) {
                drawable.getBitmap().recycle();
            }

            if (imageIn != null) {
                // decodeStream returns null for data it cannot decode; the stream is closed after
                // decoding.
                Bitmap bitmap = BitmapFactory.decodeStream(imageIn);
                currentImageView.setImageBitmap(bitmap);
                try {
                    imageIn.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Computes x = -r·sin(θ) and y = -(r - r·cos(θ)), the offsets of a point swung by θ around a
     * center r away. For example, 30 degrees with radius 420 gives x near -210 and y of -56, and 0
     * degrees gives 0 and 0. The int casts truncate toward zero.
     */
    static RotateTranslateAnimation createSwingAnimation(float degrees, int swingRadius) {
        // 按摆动半径计算出旋转后的偏移量
        int x = -(int) (swingRadius * Math.sin(degrees * Math.PI / 180));
        int y = -(int) (swingRadius - swingRadius * Math.cos(degrees * Math.PI / 180));

        return new RotateTranslateAnimation(degrees, x, y);
    }

    /**
     * 读出当前图片的名称
     *
     */
    final void speakCurrentItem() {
        // Both text lines read index 1 of mitoItems, the center item. The title is the code, a
        // slash and the count, so code 5 in a group of 12 shows 5/12. Any exception, such as a
        // list with fewer than two items, is printed and skipped.
        try {
            // 标题总是显示中间图片的标题
            titleSwitcher.setText(((Mito) mitoItems.get(1)).getCode() + "/" + mitoItems.size());
            nameSwitcher.setText(((Mito) mitoItems.get(1)).getEnName());
            // 只有在语音开关打开，而且tts不为null的时候才朗读图片的标题
            if (voiceOn && tts != null) {
                // QUEUE_ADD appends to speech already in progress, so names from quick switches
                // are spoken in turn rather than cut off.
                tts.speak(((Mito) mitoItems.get(1)).getEnName(), TextToSpeech.QUEUE_ADD, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each TextSwitcher given this factory calls it to build its child TextViews, so both
     * switchers share this white, size 28, top-centered style.
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        textView.setTextColor(Color.WHITE);
        textView.setTextSize(28);

        return textView;
    }

    /**
     * Handles the answer to the speech-data check that onCreate sends with request code 0. Only
     * the pass result creates the engine. On bad or missing data the installer is started and tts
     * stays null, so speakCurrentItem stays silent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.v("TTS", "onActivityResult start");
            if (requestCode == 0) {
                Log.v("TTS", "onActivityResult 1");
                switch (resultCode) {
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
                        // success, create the TTS instance
                        tts = new TextToSpeech(this, new TtsInitListener(this));
                        Log.v("TTS", "TTS Engine is installed!");
                        break;
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
                    case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
                        // missing data, install it
                        Log.v("TTS", "Need language stuff:" + resultCode);
                        Intent installIntent = new Intent();
                        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                        startActivity(installIntent);
                        break;
                    default:
                        // CHECK_VOICE_DATA_FAIL
                        Log.v("TTS", "Got a failure. TTS apparently not available");
                        break;
                }
            } else {
                Log.v("TTS", "onActivityResult 11");
                // Got something else
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If speech setup throws, the voice switch is hidden, so the user cannot turn on a
            // voice that does not work.
            this.findViewById(R.id.voiceSwitch).setVisibility(View.GONE);
        }
    }

    /**
     * 图片摆到最大幅度的时候由于设置了行走动画，这个方法就会被调起
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the release swing registers this listener. That swing stored its target offset in
        // the center view, so the same 60-pixel test made on release picks the branch here. A
        // release within 60 pixels swung back to 0, so neither branch runs and only the text is
        // refreshed.
        String targetImageName = null;

        // 向右切换到上一张
        if (((SelfImageView) mitoViews.get(1)).offsetX > 60) {
            targetImageName = rotateItems(true); // 向右摆

            // The right view takes the item rotated to index 0, because below it moves to the left
            // slot.
            loadImage(targetImageName, ((SelfImageView) mitoViews.get(2)).getId());

            // 右图向左(上方)切换
            SelfImageView imageView = (SelfImageView) mitoViews.get(2);
            // This view jumps to the 30-degree pose, the left-side pose from the first press. The
            // old center keeps the -30-degree right-side pose it got on release.
            RotateTranslateAnimation animation2 = createSwingAnimation(30, swingRadius);
            imageView.startAnimation(animation2);
            imageView.offsetX = animation2.toX; // 重置图片的偏移量
            imageView.offsetY = animation2.toY;
            imageView.degrees = animation2.toDegrees;

            // 左图向中间旋转
            imageView = (SelfImageView) mitoViews.get(0);
            // The old left view swings from its current pose to the center. The list is then
            // reordered to old right, old left, old center, which matches the items rotated right.
            animation2 = createSwingAnimation(0, swingRadius);
            animation2.start(imageView.degrees, imageView.offsetX, imageView.offsetY, 300);
            imageView.startAnimation(animation2);
            imageView.offsetX = animation2.toX; // 重置图片的偏移量
            imageView.offsetY = animation2.toY;
            imageView.degrees = animation2.toDegrees;

            // 右图调到第一的位置
            mitoViews.add(0, mitoViews.get(2));
            // 删除第四项
            mitoViews.remove(3);
            ((SelfImageView) mitoViews.get(1)).bringToFront();
        }
        // 向左切换到下一张
        else if (((SelfImageView) mitoViews.get(1)).offsetX < -60) {
            // 右图向中间旋转
            SelfImageView imageView = (SelfImageView) mitoViews.get(2);
            // This mirrors the right branch. The old right view swings to the center, the old left
            // view takes the item now at index 2 and jumps to the -30-degree right-side pose, and
            // the views become old center, old right, old left.
            RotateTranslateAnimation animation2 = createSwingAnimation(0, swingRadius);
            animation2.start(imageView.degrees, imageView.offsetX, imageView.offsetY, 300);
            imageView.startAnimation(animation2);
            imageView.offsetX = animation2.toX; // 重置图片的偏移量
            imageView.offsetY = animation2.toY;
            imageView.degrees = animation2.toDegrees;

            targetImageName = rotateItems(false); // 向左摆

            loadImage(targetImageName, ((SelfImageView) mitoViews.get(0)).getId());

            // 左图向右(上方)切换
            imageView = (SelfImageView) mitoViews.get(0);
            animation2 = createSwingAnimation(-30, swingRadius);
            imageView.startAnimation(animation2);
            imageView.offsetX = animation2.toX; // 重置图片的偏移量
            imageView.offsetY = animation2.toY;
            imageView.degrees = animation2.toDegrees;

            // 左图调到最后的位置
            SelfImageView lastLeftView = (SelfImageView) mitoViews.get(0);
            // Moving the old left view to the end keeps mitoViews index i showing mitoItems index
            // i.
            mitoViews.remove(0);
            mitoViews.add(lastLeftView);
            ((SelfImageView) mitoViews.get(1)).bringToFront();
        }

        // Runs at the end of every release swing, even when no switch happened.
        speakCurrentItem();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup, such as missing extras or a group index out of range,
        // finishes the activity without a message.
        try {
            context = this;
            // Registered in the shared ItemCache list and removed again in onDestroy.
            ItemCache.items.add(this);

            setContentView(R.layout.mitolist);

            SharedPreferences sp = getSharedPreferences("cn.com.ixnedor.flag.pro", Context.MODE_PRIVATE);
            // The saved flag defaults to on; updateVoiceIcon writes it back and sets the matching
            // icon.
            voiceOn = sp.getBoolean("Switch", true);
            updateVoiceIcon();
            int selectedIndex = getIntent().getExtras().getInt("group_index");
            // MitoHandler dismisses the loading dialog.
            showDialog(0);
            // The group config is loaded here when it has not already been set in Splash.
            if (Splash.mitoConfig == null) {
                Splash.mitoConfig = Splash.loadMitoConfig();
            }
            // group_index selects a group from the config's list.
            Group group = (Group) Splash.mitoConfig.getGroups().get(selectedIndex);

            LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
            TitleBar titleBar = new TitleBar(context);
            titleLayout.addView(titleBar.inflateTitleBar());
            titleBar.setTitleText(group.getGroupId());
            titleBar.hideRightButton();
            titleBar.setLeftText("Back");
            titleBar.setLeftClickListener(new MitoBackClickListener(this));
            titleBar.setRightText("More");
            titleBar.setRightClickListener(new MoreClickListener(this));

            Display disp = this.getWindowManager().getDefaultDisplay();
            screenHeight = disp.getHeight();
            screenWidth = disp.getWidth();
            Log.i("tag", screenWidth + "  " + screenHeight);

            // Both switchers take their TextViews from makeView and share one fade-in and one
            // fade-out animation.
            titleSwitcher = (TextSwitcher) findViewById(R.id.textSwitcher);
            titleSwitcher.setFactory(this);
            Animation fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            Animation fadeOutAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            titleSwitcher.setInAnimation(fadeInAnim);
            titleSwitcher.setOutAnimation(fadeOutAnim);

            nameSwitcher = (TextSwitcher) findViewById(R.id.textSwitcherMitoName);
            nameSwitcher.setFactory(this);
            nameSwitcher.setInAnimation(fadeInAnim);
            nameSwitcher.setOutAnimation(fadeOutAnim);

            leftImage = (SelfImageView) this.findViewById(R.id.image1);
            centerImage = (SelfImageView) this.findViewById(R.id.image2);
            rightImage = (SelfImageView) this.findViewById(R.id.image3);

            // The add order fixes image1, image2 and image3 as left, center and right, the
            // positions the rest of the class assumes for index 0, 1 and 2.
            mitoViews.add(leftImage);
            mitoViews.add(centerImage);
            mitoViews.add(rightImage);


            // mitoItems must be set before the message is handled, because MitoHandler reads it.
            // The message is queued and runs after onCreate returns, when the switchers exist.
            mitoItems = group.getMitos();
            Message message = new Message();
            message.what = initialMessage;
            messageHandler.sendMessage(message);

            SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            accelerometerListener = new AccelerometerListener(this);
            // Registered at the normal sensor rate; onDestroy unregisters it.
            sensorManager.registerListener(accelerometerListener,
                    sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);

            findViewById(R.id.voiceSwitch).setOnClickListener(new VoiceSwitchListener(this));

            // 设置广告
            RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.rootLayout);
            // An ad layout is added across the bottom of the root layout, full width and wrapping
            // its own height.
            AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.rootLayout); // 底端对齐
            layout.addView(adViewLayout, params); // 加入到主View里
            layout.invalidate();

            //初始化TTS引擎
            Intent checkIntent = new Intent();
            // The answer comes back to onActivityResult with request code 0.
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, 0);

        } catch (Exception ex) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registrations: the ItemCache entry, the accelerometer listener, and
        // the speech engine when one was created.
        ItemCache.items.remove(this);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(accelerometerListener);
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id returns the same progress dialog, built on first use. It is
        // indeterminate and cancelable, so the back key dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(this.getString(R.string.loading));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(true);
        }
        return loadingDialog;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press records the origin. A move swings only the center view by an angle derived from
        // the horizontal drag. A release swings the center view to a resting pose and leaves the
        // switch to onAnimationEnd.
        switch (event.getAction()) {
            // 按下鼠标（手指）时开始拖动图片
            case MotionEvent.ACTION_DOWN:
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                maxSwipeOffset = 0; // 重置最大摆幅

                if (!swiping) {
                    // The left view is fanned to 30 degrees and the right view to -30;
                    // onAnimationEnd keeps side views at these same poses after each switch.
                    RotateTranslateAnimation animation = createSwingAnimation(30, swingRadius);
                    RotateTranslateAnimation animation2 = createSwingAnimation(-30, swingRadius);
                    animation.started = true;
                    animation2.started = true;

                    // 左图向右(上方)切换
                    SelfImageView imageView = (SelfImageView) mitoViews.get(0);
                    imageView.startAnimation(animation);
                    imageView.offsetX = animation.toX; // 重置图片的偏移量
                    imageView.offsetY = animation.toY;
                    imageView.degrees = animation.toDegrees;

                    // 右图向左(上方)切换
                    imageView = (SelfImageView) mitoViews.get(2);
                    imageView.startAnimation(animation2);
                    imageView.offsetX = animation2.toX; // 重置图片的偏移量
                    imageView.offsetY = animation2.toY;
                    imageView.degrees = animation2.toDegrees;
                }

                break;

            // 释放鼠标（手指）时松开图片
            case MotionEvent.ACTION_UP:
                // The release threshold is 60 pixels of center offset either way. Beyond it to the
                // right, the view swings to -30 degrees; beyond it to the left, to 30; otherwise
                // it goes back to 0.
                RotateTranslateAnimation backwardAnimation;

                // 向右切换到上一张
                if (((SelfImageView) mitoViews.get(1)).offsetX > 60) {
                    backwardAnimation = createSwingAnimation(-30, swingRadius);
                } else if (((SelfImageView) mitoViews.get(1)).offsetX < -60) // 向左切换到下一张
                {
                    backwardAnimation = createSwingAnimation(30, swingRadius);
                }
                // 如果既不是向左也不是向右摆动，则向后摆动回到原处即可
                else {
                    backwardAnimation = createSwingAnimation(0, swingRadius);
                }

                // 居中图片回退

                SelfImageView centerView = (SelfImageView) mitoViews.get(1);
                // The swing starts from the center view's current angle and offsets, so it
                // continues from wherever the drag left the view.
                backwardAnimation.start(centerView.degrees, centerView.offsetX, centerView.offsetY, 200);
                centerView.startAnimation(backwardAnimation);
                centerView.offsetX = backwardAnimation.toX; // 重置图片的偏移量
                centerView.offsetY = backwardAnimation.toY;
                centerView.degrees = backwardAnimation.toDegrees;

                // The listener is attached after startAnimation but before the animation ends, so
                // onAnimationEnd still fires for this swing.
                backwardAnimation.setAnimationListener(this);

                swiping = true;

                break;

            case MotionEvent.ACTION_MOVE:
                ((SelfImageView) mitoViews.get(1)).offsetX = (int) event.getRawX() - touchX; // 相对按下位置的水平位移

                // 根据水平位移换算出摆动角度，向右拖动为负值
                // 超过摆动半径时按半径计算（摆到水平）
                currentAngle = -(int) (Math.asin(Math.max(-1, Math.min(1, ((SelfImageView) mitoViews.get(1)).offsetX / (double) swingRadius))) * 180 / Math.PI);

                // 现在只有一张图片需要被真正移动
                SelfImageView currentImageView = (SelfImageView) mitoViews.get(1);
                // Example: a drag of 210 pixels to the right with radius 420 gives a ratio of 0.5,
                // an asin of 30 degrees and an angle of -30. The resulting swing has an x offset
                // near +210, so the view follows the finger along the arc. Drags beyond 420 pixels
                // are held at 90 degrees.
                RotateTranslateAnimation animation = createSwingAnimation(currentAngle, swingRadius);
                currentImageView.startAnimation(animation);
                // offsetX is replaced by the animation's value, and the release test reads that
                // value.
                currentImageView.offsetX = animation.toX; // 重置图片的偏移量
                currentImageView.offsetY = animation.toY;
                currentImageView.degrees = animation.toDegrees;

                // This holds the largest absolute center offset since the last press.
                if (Math.abs(((SelfImageView) mitoViews.get(1)).offsetX) > maxSwipeOffset) // 记录摆动的最大幅度
                {
                    maxSwipeOffset = Math.abs(((SelfImageView) mitoViews.get(1)).offsetX);
                }

                break;

            default:
                break;
        }

        return true; // 返回true才能持续收到后续的触摸事件
    }
}
