/*
 * Runs the screen-annotation overlay as system overlay windows added through the WindowManager. It
 * has two states: a small draggable floating button, or a full-screen drawing board plus a
 * draggable toolbar. Tapping the button removes it and adds the board and the toolbar; the
 * toolbar's exit icon removes both and brings the button back. The three binding fields hold
 * whichever windows are currently attached, and the isShowing flag lets showWindow and
 * dismissWindow run only once per show and hide cycle.
 */
package com.brarefen.basics.widget.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.WindowBoardSettingsBinding;
import com.brarefen.basics.databinding.WindowBoardViewBinding;
import com.brarefen.basics.databinding.WindowFloatViewBinding;

public class ScreenAnnotatorViewHelp {
    /**
     * Each binding is created when its window is added; removeFloatLayout and removeBoardLayout
     * set it back to null, so a null field means that window is not attached.
     */
    private WindowBoardViewBinding windowBoardViewBinding;
    private WindowFloatViewBinding windowFloatViewBinding;
    private WindowBoardSettingsBinding windowBoardSettingsBinding;
    private WindowManager mWindowManager;
    private Context mContext;
    /**
     * Still true while the user moves between the button and the board, because the exit icon
     * swaps windows without touching this flag.
     */
    private boolean isShowing = false; // 是否正在显示

    public ScreenAnnotatorViewHelp(Context context) {
        mContext = context;
        // The context is also used for inflating every overlay and for reading the touch slop.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private void addFloatView() {

        windowFloatViewBinding = WindowFloatViewBinding.inflate(LayoutInflater.from(mContext));

        windowFloatViewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the button goes away first, and the toolbar is added after the
                // board so it stacks above the full-screen board and stays tappable.
                removeFloatLayout();
                addBoardView();
                addBoardSettingsView();
            }
        });

        windowFloatViewBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            private int downX;
            private int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is stored twice: downX and downY stay fixed at the
                        // press point for the slop check on lift, while startX and startY advance
                        // with every move.
                        startX = downX = (int) event.getRawX();
                        startY = downY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) event.getRawX();
                        int newY = (int) event.getRawY();
                        // Only the step since the previous event is applied. For example, from
                        // startX 100 to raw X 130 gives dx 30, so params.x grows by 30 and startX
                        // becomes 130 for the next move.
                        int dx = newX - startX;
                        int dy = newY - startY;
                        startX = newX;
                        startY = newY;
                        // 获取透传的LayoutParams，进行重新布局
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
                        // 更新图标位置
                        params.x += dx;
                        params.y += dy;
                        // 更新窗口的布局
                        mWindowManager.updateViewLayout(windowFloatViewBinding.getRoot(), params);
                        break;

                    case MotionEvent.ACTION_UP:
                        // A lift after a drag past the touch slop first unpresses the view.
                        int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();
                        if (Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop) {
                            v.setPressed(false);
                        }
                        break;
                }
                // Returning false leaves the event to the view's own handling, so a tap still
                // fires the click listener above, and the lift after a drag fires none.
                return false;
            }

        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // 低于8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // Not focusable, so the overlay never takes key input focus and the keyboard and keys keep
        // going to the app behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // With START and TOP gravity, x equal to the screen width asks for the right edge, and y
        // puts the button halfway down the screen.
        layoutParams.x = ScreenUtils.getScreenWidth();
        layoutParams.y = ScreenUtils.getScreenHeight() / 2;
        mWindowManager.addView(windowFloatViewBinding.getRoot(), layoutParams);
    }

    private void addBoardView() {

        windowBoardViewBinding = WindowBoardViewBinding.inflate(LayoutInflater.from(mContext));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // 低于8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        // The board fills the whole screen and, with no not-touchable flag, receives the touches
        // that draw on it.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowManager.addView(windowBoardViewBinding.getRoot(), layoutParams);
    }

    private void addBoardSettingsView() {

        windowBoardSettingsBinding = WindowBoardSettingsBinding.inflate(LayoutInflater.from(mContext));

        // Dragging the toolbar's background moves the toolbar window, using the same step-by-step
        // delta as the floating button.
        windowBoardSettingsBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int newX = (int) event.getRawX();
                        int newY = (int) event.getRawY();
                        int dx = newX - startX;
                        int dy = newY - startY;
                        startX = newX;
                        startY = newY;
                        // 获取透传的LayoutParams，进行重新布局
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
                        // 更新面板位置
                        params.x += dx;
                        params.y += dy;
                        // 更新窗口的布局
                        mWindowManager.updateViewLayout(windowBoardSettingsBinding.getRoot(), params);
                        break;

                }
                // Returning true claims the gesture on the toolbar background, so the later move
                // events keep coming to this listener.
                return true;
            }

        });

        // The toolbar's icons share this one listener through the binding, which switches on the
        // view id.
        windowBoardSettingsBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.iv_clear:
                        // Clears what has been drawn on the board.
                        windowBoardViewBinding.boardView.clearTransparentScreen();
                        break;
                    case R.id.iv_exit:
                        // Exit only swaps the board and toolbar for the floating button; the
                        // overlay as a whole counts as still showing.
                        removeBoardLayout();
                        addFloatView();
                        break;
                    case R.id.iv_huabi:
                        // 画笔
                        windowBoardViewBinding.boardView.setDrawType(BoardView.DRAW_PEN);
                        break;
                    case R.id.iv_zhixian:
                        // 直线
                        windowBoardViewBinding.boardView.setDrawType(BoardView.DRAW_LINE);
                        break;
                    case R.id.iv_yuan:
                        // 圆
                        windowBoardViewBinding.boardView.setDrawType(BoardView.DRAW_CIRCLE);
                        break;
                    case R.id.iv_juxing:
                        // 矩形
                        windowBoardViewBinding.boardView.setDrawType(BoardView.DRAW_RECTANGLE);
                        break;
                    case R.id.iv_cachu:
                        // 擦除
                        windowBoardViewBinding.boardView.setDrawType(BoardView.DRAW_ERASER);
                        break;
                }
            }
        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // 低于8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Centered horizontally and measured from the top, so y sets the toolbar's top edge.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // That places the toolbar's top 150dp above the bottom edge. For example, a 2000px-high
        // screen at density 3 gives dp2px(150) = 450, so y = 1550.
        layoutParams.y = ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(150);
        mWindowManager.addView(windowBoardSettingsBinding.getRoot(), layoutParams);
    }

    public void removeFloatLayout() {
        // Nulling the field after removal makes a second call do nothing, where removing the same
        // view twice would fail in the WindowManager.
        if (ObjectUtils.isNotEmpty(windowFloatViewBinding)){
            mWindowManager.removeView(windowFloatViewBinding.getRoot());
            // 已移除，避免重复移除
            windowFloatViewBinding = null;
        }
    }

    public void removeBoardLayout() {
        // Each check skips removal when that window was never created or is already removed.
        if (ObjectUtils.isNotEmpty(windowBoardViewBinding)){
            mWindowManager.removeView(windowBoardViewBinding.getRoot());
            windowBoardViewBinding = null;
        }
        if (ObjectUtils.isNotEmpty(windowBoardSettingsBinding)){
            mWindowManager.removeView(windowBoardSettingsBinding.getRoot());
            windowBoardSettingsBinding = null;
        }
    }

    public void showWindow() {
        // Adds the floating button only on the first call; the flag is set only after addView
        // returns, so if addView throws, the overlay is still counted as hidden.
        if (!isShowing()) {
            addFloatView();
            isShowing = true;
        }
    }

    public void dismissWindow() {
        // Removes whichever state is present, the button or the board and toolbar, then marks the
        // overlay hidden so the next showWindow can add the button again.
        if (isShowing()) {
            if (ObjectUtils.isNotEmpty(windowFloatViewBinding)) {
                mWindowManager.removeView(windowFloatViewBinding.getRoot());
            }
            removeBoardLayout();
            isShowing = false;
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

}
