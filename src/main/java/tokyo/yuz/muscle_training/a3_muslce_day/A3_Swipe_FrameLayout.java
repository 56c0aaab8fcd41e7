/*
 * Catches horizontal swipes over the day pager before its children see them and turns them into
 * day changes on the fragment given by setTop. A move of 120 pixels left from the press point
 * calls nextDay, and 120 pixels right calls previousDay. Shorter moves pass through to the
 * children.
 */
package tokyo.yuz.muscle_training.a3_muslce_day;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A3_Swipe_FrameLayout extends FrameLayout {
    /**
     * Thresholds are in the pixel units of MotionEvent.getX, so the physical distance varies with
     * screen density.
     */
    private int FLING_THRESHOLD = 120;
    private int FLING_THRESHOLD_NEGATIVE = -120;

    float startX;

    final String logTag = "ACTION";
    public A3_Swipe_FrameLayout(Context context) {
        super(context);
    }

    public A3_Swipe_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A3_Swipe_FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     *   ReclyclerViewなどの子がタッチイベントを消費したとしても、フリックを感知する
     * true　子に届く前に消費
     * false：　子へ届く
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                Log.d(logTag,"Action was DOWN x:" + x +" y:"+y + " startX:"+startX);
                break;
            case MotionEvent.ACTION_MOVE:
                // Worked case: pressed at x 300 and moved to 170, dx is -130, at or below -120, so
                // nextDay runs; moving to 430 instead gives +130 and previousDay.
                float dx = ev.getX() - startX;
                Log.d(logTag,"Action was MOVE x:" + x +" y:"+y + " dx:"+dx);
                // 右から左（進む）
                if (dx <= FLING_THRESHOLD_NEGATIVE) {
                    // Parents are asked not to intercept, and returning true takes the rest of the
                    // gesture: the child gets ACTION_CANCEL and this method is not called again
                    // until the next press, so one swipe changes the day once.
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK right -> left");
                    // setTop must have run before the first swipe; topFragment is null until then.
                    topFragment.nextDay();
                    return true;
                }
                // 左から右（戻る）
                if (dx >= FLING_THRESHOLD) {
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK left -> right");
                    topFragment.previousDay();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(logTag,"Action was UP x:" + x +" y:"+y);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(logTag,"Action was CANCEL x:" + x +" y:"+y);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                Log.d(logTag,"Movement occurred outside bounds of current screen element");
                break;
        }
        // False leaves taps, vertical moves and short drags to the child lists.
        return false;
    }

    public void setTop(A3_MusclePager_Day_1_top fm) {
        topFragment = fm;
    }

    private A3_MusclePager_Day_1_top topFragment;
}
