/*
 * Watches touch gestures passing through this frame and turns a horizontal drag into day
 * navigation on the fragment given to setTop. On a down event the starting x is remembered. Each
 * later move compares the current x with it: a drift of +120 pixels shows the previous record, and
 * -120 shows the next one. The gesture is then claimed so child views stop receiving it. setTop
 * must be called before a qualifying move arrives, because the fragment reference is used without
 * a null check; other actions are only logged.
 */
package tokyo.yuz.muscle_training.a5_weight_day;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A5_Swipe_FrameLayout : A5_Weight_Fragment_Day_1_top のスワイプを検出するフレームレイアウトです
 */

public class A5_Swipe_FrameLayout extends FrameLayout {

    /**
     * Receives the showPrevious and showNext calls; set through setTop.
     */
    private A5_Weight_Fragment_Day_1_top topFragment;

    /**
     * 有効スワイプと判断する移動距離（ピクセル）
     */
    private int swipeThreshold = 120;
    /**
     * 逆方向の有効スワイプと判断する移動距離（ピクセル）
     */
    private int reverseSwipeThreshold = -120;
    // スワイプ開始時
    float startX;
    // タグ表示設定
    final String logTag = "ACTION";

    public A5_Swipe_FrameLayout(final Context context) {
        super(context);
    }

    public A5_Swipe_FrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public A5_Swipe_FrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /*スワイプした際に呼び出される*/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getActionMasked strips the pointer index bits, so secondary-pointer events arrive as
        // their own action constants and fall through the switch untouched.
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //スワイプ開始
                startX = ev.getX();
                Log.d(logTag, "Action was DOWN" + " x:" + x + " y:" + y + " startX:" + startX);
                break;
            case MotionEvent.ACTION_MOVE:
                //スワイプ中
                final float dx = ev.getX() - startX;
                Log.d(logTag, "Action was MOVE" + " x:" + x + " y:" + y + " dx:" + dx);
                if (dx >= swipeThreshold) {
                    // Stops ancestor views such as a scrolling parent from taking over the rest of
                    // this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK left -> right");
                    topFragment.showPrevious();
                    // Returning true makes this layout intercept: the child gets ACTION_CANCEL and
                    // this method is not called again until the next down, so one drag changes the
                    // day once.
                    return true;
                } else if (dx <= reverseSwipeThreshold) {
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK right -> left");
                    topFragment.showNext();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                //スワイプ終了
                Log.d(logTag, "Action was CANCEL" + " x:" + x + " y:" + y);
                break;

            case MotionEvent.ACTION_OUTSIDE:
                Log.d(logTag, "Movement occurred outside bounds " +
                        "of current screen element");
                break;
            case MotionEvent.ACTION_UP:
                Log.d(logTag, "Action was UP" + " x:" + x + " y:" + y);
                break;
        }
        // Any event that does not cross a threshold returns false, so taps and short drags still
        // reach the child views.
        return false;
    }

    // フラグメントをセットします
    public void setTop(final A5_Weight_Fragment_Day_1_top fragment) {
        topFragment = fragment;
    }
}
