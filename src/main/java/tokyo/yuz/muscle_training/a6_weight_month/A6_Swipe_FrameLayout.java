/*
 * Frame layout that turns horizontal drags into month changes. It watches touch events on their
 * way to its children and remembers where a press began. Once a move strays 120 pixels or more to
 * either side, it calls the month screen and takes over the gesture. setTop must be called before
 * any swipe, because the move branch calls top directly.
 */
package tokyo.yuz.muscle_training.a6_weight_month;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A6_Swipe_FrameLayout extends FrameLayout {
    /**
     * X of the last ACTION_DOWN, in this view's coordinates; each move is measured against it.
     */
    float startX;
    /**
     * Pixel distances: a drag of +120 or more goes back one month, and -120 or less goes forward
     * one.
     */
    private int swipeThreshold = 120;
    private int reverseSwipeThreshold = -120;
    private A6_Weight_MONTH_1_top top;
    final String TAG = "ACTION";

    public A6_Swipe_FrameLayout(Context context) {
        super(context);
    }

    public A6_Swipe_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A6_Swipe_FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_OUTSIDE:
                Log.d(TAG, "Movement occurred outside bounds of current screen element");
                break;
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                Log.d(TAG, "Action was DOWN x:" + x + " y:" + y + " startX:" + startX);
                break;

            case MotionEvent.ACTION_UP:
                Log.d(TAG, "Action was UP x:" + x + " y:" + y);
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - startX;
                Log.d(TAG, "Action was MOVE x:" + x + " y:" + y + " dx:" + moveX);

                // Example: down at x=50 and a move to x=180 give moveX=130, which reaches 120, so
                // the previous month is shown. Returning true makes this layout take over the
                // gesture, so its later moves no longer pass through here and only one month
                // change happens per drag.
                if (moveX >= swipeThreshold) {
                    // Asks the parent views not to intercept the rest of this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(TAG, "Action was FLIK left -> right");
                    top.showPrevMonth();
                    return true;
                } else if (moveX <= reverseSwipeThreshold) {
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(TAG, "Action was FLIK right -> left");
                    top.showNextMonth();
                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "Action was CANCEL x:" + x + " y:" + y);
                break;
        }
        // Returning false lets events go on to the children.
        return false;
    }

    public void setTop(A6_Weight_MONTH_1_top top) {
        this.top = top;
    }
}
