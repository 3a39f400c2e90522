/*
 * Finger-drawing view. Each touch-down starts a new stroke with its own Paint, and later events of
 * that gesture reshape that stroke. onDraw replays every stroke inside an offscreen layer. Pen and
 * eraser strokes grow point by point, while rectangle, circle and line strokes are rebuilt from
 * the press point to the latest finger position. Strokes live until clearTransparentScreen empties
 * the list.
 */
package com.brarefen.basics.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/** 画板：draws with the finger, in the mode that setDrawType picks. */
public class BoardView extends View {
    /**
     * Arbitrary codes compared only for equality. Any other value passed to setDrawType draws like
     * a line, with the 4 dp red paint.
     */
    public static final int DRAW_PEN = 123;
    public static final int DRAW_RECTANGLE = 124;
    public static final int DRAW_CIRCLE = 125;
    public static final int DRAW_LINE = 126;
    public static final int DRAW_ERASER = 127;

    /**
     * Strokes in draw order, each pairing its geometry with the Paint picked at its touch-down, so
     * switching modes never restyles earlier strokes.
     */
    private final List<Pair<Path, Paint>> drawings = new ArrayList<>();
    private int drawType = DRAW_PEN;
    /**
     * Press point of the current gesture: the fixed corner, centre or start for shapes.
     */
    private float startX;
    private float startY;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    /** 清屏 */
    public void clearTransparentScreen() {
        drawings.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Returning true on ACTION_DOWN is what makes the view receive the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = x;
            startY = y;
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            // The eraser is 24 dp wide and CLEAR-blended, so it wipes earlier strokes to
            // transparency. Other modes draw 4 dp red.
            paint.setStrokeWidth(ConvertUtils.dp2px(drawType == DRAW_ERASER ? 24 : 4));
            if (drawType == DRAW_ERASER) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            Path path = new Path();
            path.moveTo(x, y);
            drawings.add(new Pair<>(path, paint));
            return true;
        }
        // A move or the lift takes the drawing to (x, y).
        Path path = drawings.get(drawings.size() - 1).first;
        if (drawType == DRAW_PEN || drawType == DRAW_ERASER) {
            path.lineTo(x, y);
        } else {
            // Shapes keep only the latest endpoint. For example, down at (60,80), a move to
            // (30,30) and a lift at (10,20) leave just the final rectangle.
            path.reset();
            if (drawType == DRAW_RECTANGLE) {
                RectF rect = new RectF(startX, startY, x, y);
                // sort() swaps edges so that left <= right and top <= bottom; (60,80,10,20)
                // becomes (10,20,60,80).
                rect.sort();
                path.addRect(rect, Path.Direction.CW);
            } else if (drawType == DRAW_CIRCLE) {
                // The radius is the distance from the press point: press (50,50) and lift (80,90)
                // give hypot(30,40) = 50.
                path.addCircle(startX, startY, (float) Math.hypot(x - startX, y - startY), Path.Direction.CW);
            } else {
                path.moveTo(startX, startY);
                path.lineTo(x, y);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The eraser clears within this layer, so what lies under the board shows through.
        int layer = canvas.saveLayer(null, null);
        for (Pair<Path, Paint> drawing : drawings) {
            canvas.drawPath(drawing.first, drawing.second);
        }
        canvas.restoreToCount(layer);
    }
}
