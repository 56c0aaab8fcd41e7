/*
 * A FrameLayout that turns horizontal drags into day navigation on A7_BW_Day_1_top. On ACTION_DOWN
 * it records the x position. On each ACTION_MOVE it measures the distance from that point against
 * ±120 pixels: a drag to the right calls showPrevious, a drag to the left calls showNext, and the
 * event is intercepted. Other actions are only logged. setTop must be called before the first
 * qualifying move, because the stored fragment is called directly.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A7_BW_1_Swipe_Layout extends FrameLayout {
   private A7_BW_Day_1_top activityBWDay1;
   /**
    * x of the latest ACTION_DOWN, in this view's coordinates; every move is measured from it.
    */
   float startX;
   /**
    * Raw pixels, not dp, so the physical distance needed varies with screen density.
    */
   private int swipeThresholdRight = 120; // スワイプ検出のための閾値を設定
   private int swipeThresholdLeft = -120; // スワイプ検出のための閾値を設定
   final String logTag = "ACTION";

   public A7_BW_1_Swipe_Layout(Context context) {
      super(context);
   }

   public A7_BW_1_Swipe_Layout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public A7_BW_1_Swipe_Layout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }


   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      final int action = event.getActionMasked();

      final float x = event.getX();
      final float y = event.getY();

      switch (action) {
         case MotionEvent.ACTION_DOWN:
            startX = event.getX();
            Log.d(logTag, "Action was DOWN x:" + x + " y:" + y + " startX:" + startX);
            break;
         case MotionEvent.ACTION_MOVE:
            // Example: down at x=50, then a move to x=180 gives deltaX=130, which is at least 120
            // and goes to showPrevious; a move to x=-80 would give -130 and go to showNext.
            float deltaX = event.getX() - startX;
            Log.d(logTag, "Action was MOVE x:" + x + " y:" + y + " dx:" + deltaX);
            // 右方向へのスワイプを検出
            if (deltaX >= swipeThresholdRight) {
               // Stops ancestors from intercepting the rest of the gesture. Once true is returned,
               // later events of this gesture go to onTouchEvent instead of here, so one drag
               // moves at most one record.
               requestDisallowInterceptTouchEvent(true);
               Log.d(logTag, "Action was FLIK left -> right");
               activityBWDay1.showPrevious();
               return true;


            } else if (deltaX <= swipeThresholdLeft) {
               requestDisallowInterceptTouchEvent(true);
               Log.d(logTag, "Action was FLIK right -> left");
               activityBWDay1.showNext();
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

      // Returning false leaves the events with the children, so taps inside the detail view still
      // work.
      return false;
   }

   public void setTop(A7_BW_Day_1_top activity) {
      this.activityBWDay1 = activity;
   }
}
