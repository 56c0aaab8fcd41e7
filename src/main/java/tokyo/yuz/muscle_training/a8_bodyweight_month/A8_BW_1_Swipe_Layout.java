/*
 * Detects a horizontal swipe across the monthly record area and asks the owning A8_BW_MONTH_1_top
 * to step one month. ACTION_DOWN records the starting x. Each ACTION_MOVE then compares the
 * distance travelled with the two thresholds, and the month switch fires at the moment a threshold
 * is crossed. setTop must be called before the first swipe, because the move handler calls top
 * without a null check.
 */
package tokyo.yuz.muscle_training.a8_bodyweight_month;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A8_BW_1_Swipe_Layout extends FrameLayout {
    // フリックと判定する横方向の移動量
    private int flingRightThreshold = 120;
    /**
     * Distances are in pixels from getX. A drag of 120 to the right shows the previous month, and
     * 120 to the left shows the next month.
     */
    private int flingLeftThreshold = -120;

    float startX;
    final String logTag = "ACTION";
    private A8_BW_MONTH_1_top top;
    public A8_BW_1_Swipe_Layout(Context context) {
        super(context);
    }

    public A8_BW_1_Swipe_Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A8_BW_1_Swipe_Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        float dx;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                Log.d(logTag,"Action was DOWN x:" + x +" y:" + y + " startX:" + startX);
                break;
            case MotionEvent.ACTION_MOVE:
                dx = event.getX()-startX;
                Log.d(logTag,"Action was MOVE x:" + x + " y:" + y + " dx:"+ dx);
                // Example: DOWN at x 300 and MOVE at x 180 gives dx -120, which meets the left
                // threshold and triggers showNextMonth.
                if(dx >= flingRightThreshold) {
                    // Asks ancestors to stop intercepting, so a scrolling parent does not take
                    // over the rest of this gesture.
                    this.requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag,"Action was FLIK left -> right");
                    top.showPreviousMonth();
                    // Returning true intercepts the gesture. Children get ACTION_CANCEL, and later
                    // events for it go to this layout's own onTouchEvent, not back through here,
                    // so one swipe changes the month only once.
                    return true;
                } else if(dx <= flingLeftThreshold){
                    this.requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag,"Action was FLIK right -> left");
                    top.showNextMonth();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(logTag,"Action was UP x:" + x +" y:" + y);
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(logTag,"Action was CANCEL x:" + x +" y:" + y);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                Log.d(logTag,"Movement occurred outside bounds of current screen element");
                break;
        }
       return false;
    }

    public void setTop(A8_BW_MONTH_1_top top) {
        this.top = top;
    }
}
