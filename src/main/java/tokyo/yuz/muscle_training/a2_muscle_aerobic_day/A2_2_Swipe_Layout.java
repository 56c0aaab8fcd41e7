/*
 * Turns horizontal drags over the day view into page changes. onInterceptTouchEvent records the x
 * of the initial touch, then on each move compares the distance from it with ±120-pixel
 * thresholds. A rightward drag past the threshold calls moveToPrevious on the A2_1_Day_top set
 * through setTop, and a leftward one calls moveToNext. setTop must therefore run before any drag
 * reaches a threshold.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A2_2_Swipe_Layout extends FrameLayout {

    final String tag = "ACTION";
    float startX;

    /**
     * Thresholds are in pixels, the same units MotionEvent.getX reports.
     */
    private int rightSwipeThreshold = 120;
    private int leftSwipeThreshold = -120;

    private A2_1_Day_top dayTop;


    public A2_2_Swipe_Layout(Context context) {
        super(context);
    }

    public A2_2_Swipe_Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A2_2_Swipe_Layout(Context context, AttributeSet attrs, int Define_Style_GroupStyle) {
        super(context, attrs, Define_Style_GroupStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean returnValue = false;

        // ev にイベントの情報が格納される
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();
        float dx;
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Saved for the whole gesture; every MOVE measures from this x.
                startX = ev.getX();
                Log.d(tag, "Action was DOWN x:" + x + " y:" + y + " startX:" + startX);
                break;
            case MotionEvent.ACTION_MOVE:

                dx = ev.getX() - startX;
                Log.d(tag, "Action was MOVE x:" + x + " y:" + y + " dx:" + dx);

                // For example, down at x=100 and a move to x=230 gives dx=130, so the previous day
                // is shown. A move to x=0 gives -100, so nothing happens.
                if (dx >= rightSwipeThreshold) {
                    // Once true is returned, later events of this gesture go to onTouchEvent
                    // instead of here. One drag therefore moves at most one page.
                    returnValue = true;
                    // Propagates up so ancestor views do not take over the rest of this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(tag, "Action was FLIK left -> right");
                    dayTop.moveToPrevious();
                } else if (dx <= leftSwipeThreshold) {
                    returnValue = true;
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(tag, "Action was FLIK right -> left");
                    dayTop.moveToNext();
                }

                break;
            case MotionEvent.ACTION_OUTSIDE:
                Log.d(tag, "Movement occurred outside bounds " + "of current screen element");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(tag, "Action was CANCEL x:" + x + " y:" + y);
                break;
            case MotionEvent.ACTION_UP:
                Log.d(tag, "Action was UP x:" + x + " y:" + y);
                break;
            default:

        }
        return returnValue;
    }

    public void setTop(A2_1_Day_top swipe_top_1) {
        dayTop = swipe_top_1;
    }
}
