/*
 * Robolectric tests that drive the app from MainActivity with clicks and synthetic touches. One
 * test walks the overlay annotator from the permission request through drawing to exit. The other
 * visits every settings row and checks its visible result.
 */
package com.brarefen.basics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import com.brarefen.basics.ui.MainActivity;
import com.brarefen.basics.widget.view.BoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.RandomAccessFile;

/** The jobs, from MainActivity on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Set by main(); window() uses it to leave the launch activity's own decor view out of its
     * search.
     */
    private Activity main;

    private Activity main() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the next intent the activity started, or null when the click started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds the activity class named in the started intent and brings it up, passing that intent
     * so its extras reach the page.
     */
    private static Activity open(Activity activity, int id) throws Exception {
        Intent intent = click(activity, id);
        Class<?> page = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper first so that queued window changes have run. Returns the last window
     * view of the type, so a null from window(View.class) means no window exists besides the
     * launch activity's.
     */
    private View window(Class<?> type) {
        ShadowLooper.idleMainLooper();
        View found = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            found = type.isInstance(view) && view != main.getWindow().getDecorView() ? view : found;
        }
        return found;
    }

    /**
     * Takes x,y pairs: the first becomes ACTION_DOWN, the last ACTION_UP and any in between
     * ACTION_MOVE, so (5,5,6,6) is a tap.
     */
    private static void touch(View view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
    }

    /**
     * Passes only if the window changes this same LayoutParams object in place, adding the raw
     * drag distance 40 - 10 = 30 to x.
     */
    private static void assertDragMoves(View window) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int x = params.x;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 40, 10, 0);
            event.setLocation(-1, -1); // the window follows the finger
            window.dispatchTouchEvent(event);
        }
        assertEquals(x + 30, params.x);
    }

    /**
     * Draws the board onto a 200 x 200 bitmap canvas and returns its shadow, which records each
     * drawPath call with its Paint.
     */
    private static ShadowCanvas drawn(BoardView board) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void annotatorIconBoardPanelAndExit() {
        // Without overlay permission the annotator button only starts the permission page and adds
        // no window.
        Intent permission = click(main(), R.id.btn_annotator);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());
        assertNull(window(View.class));

        ShadowSettings.setCanDrawOverlays(true);
        click(main, R.id.btn_annotator);
        assertDragMoves(window(TextView.class));
        assertNull(window(BoardView.class));
        // A tap on the icon window removes it and adds the panel and board windows.
        touch(window(TextView.class), 5, 5, 6, 6);
        assertNull(window(TextView.class));
        View panel = window(LinearLayout.class);
        assertDragMoves(panel);

        BoardView board = (BoardView) window(BoardView.class);
        int[] buttons = {R.id.iv_huabi, R.id.iv_zhixian, R.id.iv_juxing, R.id.iv_yuan, R.id.iv_cachu};
        float[][] gestures = {{10, 20, 40, 30, 60, 80}, {10, 20, 30, 30, 60, 80}, {60, 80, 30, 30, 10, 20},
                {50, 50, 60, 60, 80, 90}, {10, 20, 60, 80}};
        for (int i = 0; i < buttons.length; i++) {
            panel.findViewById(buttons[i]).performClick();
            touch(board, gestures[i]);
        }
        ShadowCanvas canvas = drawn(board);
        assertEquals(5, canvas.getPathPaintHistoryCount());
        for (int i = 0; i < 4; i++) {
            RectF bounds = new RectF();
            canvas.getDrawnPath(i).computeBounds(bounds, true);
            // The fourth bounds, (0,0,100,100), match a circle centred on its press point (50,50)
            // with radius hypot(30,40) = 50. The first three cover (10,20) to (60,80) whichever
            // way they were dragged.
            assertEquals(i < 3 ? new RectF(10, 20, 60, 80) : new RectF(0, 0, 100, 100), bounds);
        }
        // Only the fifth stroke's Paint reports the CLEAR blend mode that the eraser's Xfermode
        // sets.
        assertNull(canvas.getDrawnPathPaint(0).getBlendMode());
        assertEquals(BlendMode.CLEAR, canvas.getDrawnPathPaint(4).getBlendMode());
        panel.findViewById(R.id.iv_clear).performClick();
        assertEquals(0, drawn(board).getPathPaintHistoryCount());

        // Exit removes the panel and board and brings back the icon.
        panel.findViewById(R.id.iv_exit).performClick();
        assertNull(window(BoardView.class));
        assertNull(window(LinearLayout.class));
        assertNotNull(window(TextView.class));
        // While any window shows, the button removes them all, even after the icon was clicked.
        click(main, R.id.btn_annotator);
        assertNull(window(View.class));
        click(main, R.id.btn_annotator);
        window(TextView.class).performClick();
        click(main, R.id.btn_annotator);
        assertNull(window(View.class));
    }

    @Test
    public void settingsRowsReachTheirResults() throws Exception {
        // External storage must read as mounted, or the external cache is not counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File nested = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "sub/b");
        nested.getParentFile().mkdirs();
        // 1 MiB in the cache plus 512 KiB nested in the external cache gives 1572864 / 1048576 =
        // 1.5, shown as "1.5M".
        new RandomAccessFile(new File(cache, "a"), "rw").setLength(1024 * 1024);
        new RandomAccessFile(nested, "rw").setLength(512 * 1024);
        Activity settings = open(main(), R.id.btn_settings);
        assertEquals("1.5M", text(settings, R.id.tv_cache_size));

        // Clearing empties both caches, nested folder included, and refreshes the row's text to
        // "0.0M".
        click(settings, R.id.layout_1);
        assertFalse(nested.getParentFile().exists());
        assertEquals(0, cache.list().length);
        assertEquals("0.0M", text(settings, R.id.tv_cache_size));

        String app = settings.getString(R.string.app_name);
        Activity privacy = open(settings, R.id.layout_3);
        assertEquals("隐私政策", privacy.getTitle());
        // The body must open with the template filled by company name, app name and the channel
        // "default".
        assertTrue(text(privacy, R.id.tv_content).startsWith("示例企业重视您的隐私：" + app + "（default）"));
        assertEquals(app + " 1.0", text(open(settings, R.id.layout_4), R.id.tv_about));

        Activity feedback = open(settings, R.id.layout_2);
        // Submitting empty text starts nothing and shows the prompt toast.
        assertNull(click(feedback, R.id.btn_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.et_content)).setText(" 好用 ");
        Intent mail = click(feedback, R.id.btn_submit);
        // The spaces around the input are trimmed before the text goes into EXTRA_TEXT.
        assertEquals(Intent.ACTION_SENDTO + " mailto:feedback@example.com 好用",
                mail.getAction() + " " + mail.getDataString() + " " + mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
