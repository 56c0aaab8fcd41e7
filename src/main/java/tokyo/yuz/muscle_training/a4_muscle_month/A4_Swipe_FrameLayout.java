/*
 * A FrameLayout that watches touches on their way to its children and turns a horizontal drag of
 * 120 pixels or more into a month change on the A4_Muscle_MONTH_1_top set through setTop. A
 * rightward drag shows the previous month and a leftward drag shows the next. Each touch action is
 * logged.
 */
package tokyo.yuz.muscle_training.a4_muscle_month;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A4_Swipe_FrameLayout extends FrameLayout {
    private A4_Muscle_MONTH_1_top top;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final String TAG = "ACTION"; // Tag used for log messages

        final int action = ev.getActionMasked();

        float x = ev.getX();
        float y = ev.getY();

        float dx;

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Records the x position where the touch went down; every move measures dx from
                // this point.
                startX = ev.getX();
                Log.d(TAG, "Action was DOWN x:" + x + " y:" + y + " startX:" + startX);
                break;

            case MotionEvent.ACTION_MOVE:
                dx = ev.getX() - startX;
                Log.d(TAG, "Action was MOVE x:" + x + " y:" + y + " dx:" + dx);
                // For example, startX 100 and x 230 give dx 130, which shows the previous month,
                // while x -30 gives dx -130, which shows the next. Returning true takes over the
                // gesture from the children.
                if (dx >= right_swipe_Threshold) {
                    // Stops ancestor views from intercepting the rest of this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(TAG, "Action was FLIK left -> right");
                    top.showPrevious();
                    return true;
                }else if(dx <= left_swipe_Threshold){
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(TAG, "Action was FLIK right -> left");
                    top.showNext();
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                Log.d(TAG, "Action was UP x:" + x + " y:" + y);
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "Action was CANCEL x:" + x + " y:" + y);
                break;

            case MotionEvent.ACTION_OUTSIDE:
                Log.d(TAG, "Movement occurred outside bounds " + "of current screen element");
                break;

        }



        // Smaller drags and all other actions return false, so the events keep going to the
        // children.
        return false;
    }

    float startX;
    private int right_swipe_Threshold = 120;
    private int left_swipe_Threshold = - 120;


    public A4_Swipe_FrameLayout(Context context) {
        super(context);
    }

    public A4_Swipe_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A4_Swipe_FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTop(A4_Muscle_MONTH_1_top top) {
        // This must be set before any swipe passes the threshold; A4_Muscle_MONTH_1_top sets it in
        // onViewCreated.
        this.top = top;
    }
}
