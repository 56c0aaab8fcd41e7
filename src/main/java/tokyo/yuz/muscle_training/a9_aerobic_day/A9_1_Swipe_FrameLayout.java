/*
 * Watches touches on their way to its children and turns a horizontal drag into a page change on
 * the linked day fragment. ACTION_DOWN records the start x. Each ACTION_MOVE compares the distance
 * from that start with the thresholds; once one is crossed, it calls showPrevious or showNext and
 * takes over the gesture. setTop must be called before a drag crosses a threshold, or top is still
 * null.
 */
package tokyo.yuz.muscle_training.a9_aerobic_day;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A9_1_Swipe_FrameLayout extends FrameLayout {

    private A9_Aerobic_Fragment_Day_1_top top;

    public A9_1_Swipe_FrameLayout(Context context) {
        super(context);

    }

    public A9_1_Swipe_FrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    public A9_1_Swipe_FrameLayout(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    // Horizontal distance from the touch-down point that counts as a swipe
    private int flingRightThreshold = 120;
    /**
     * The negative of the right threshold, so a leftward drag of 120 pixels or more counts; getX
     * is in raw pixels.
     */
    private int flingLeftThreshold = -flingRightThreshold;
    float startX;

    final String logTag = "ACTION";



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                Log.d(logTag, "Action was DOWN x:" + x + " y:" + y + " startX:" + startX);
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, a down at x 50 and a move to x 180 give dx 130, which reaches 120
                // and shows the previous day.
                float dx = event.getX() - startX;
                Log.d(logTag, "Action was MOVE x:" + x + " y:" + y + " dx:" + dx);
                if (dx >= flingRightThreshold) {
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK left -> right");
                    top.showPrevious();
                    // Returning true makes the framework cancel the child's gesture and stop
                    // calling this method until the next down, so one drag changes the page at
                    // most once.
                    return true;
                } else if (dx <= flingLeftThreshold) {
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK right -> left");
                    top.showNext();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(logTag, "Action was UP x:" + x + " y:" + y);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(logTag, "Action was CANCEL x:" + x + " y:" + y);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                Log.d(logTag, "Movement occurred outside bounds " +
                        "of current screen element");
                break;
        }

        // False leaves the events with the children, so taps and scrolls inside still work.
        return false;
    }

    public void setTop(A9_Aerobic_Fragment_Day_1_top top) {
        this.top = top;
    }
}
