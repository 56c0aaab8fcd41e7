/*
 * Turns horizontal swipes over its children into month changes on the fragment passed to setTop.
 * DOWN saves the start x, and each MOVE measures the distance from it. Once the finger has moved
 * 120 pixels right or left, the layout takes over the gesture and asks for the previous or next
 * month. It logs every other event and leaves it to the child views.
 */
package tokyo.yuz.muscle_training.a10_aerobic_month;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class A10_1_Swipe_FrameLayout extends FrameLayout {
    private A10_Aerobic_MONTH_1_top top;
    /**
     * This is compared in raw pixels with the MOVE distance, so the swipe length needed does not
     * scale with screen density.
     */
    private int swipeThreshold = 120; // 右スワイプで前の月への変換用　最小距離を指定
    private int reverseSwipeThreshold = -120; // 左スワイプで次の月への変換用　最小距離を指定
    /**
     * Start x of the current gesture, kept from DOWN so each MOVE can measure its distance from
     * it.
     */
    float downX;
    final String logTag = "ACTION";


    public A10_1_Swipe_FrameLayout(Context context) {
        super(context);
    }

    public A10_1_Swipe_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public A10_1_Swipe_FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // いわゆる「タッチした」
                downX = ev.getX();
                Log.d(logTag, "Action was DOWN x:"+x+" y:"+y+" startX:"+downX);
                return false;
            case MotionEvent.ACTION_MOVE:
                // いわゆる「移動した」 タッチを止めたら発生しない
                float downXMove = ev.getX() - downX;
                Log.d(logTag, "Action was MOVE x:"+x+" y:"+y+" dx:"+downXMove);
                if (downXMove >= swipeThreshold) { // 右スワイプが閾値以上で検知されたことの判定
                    // Returning true after this hands the rest of the gesture to this layout
                    // instead of the children, so one swipe changes the month once.
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK left -> right");
                    top.goToPreviousMonth();
                    return true; // スワイプからフリックに変わったかのような判定をさせる
                } else if (downXMove <= reverseSwipeThreshold) { // 左スワイプが閾値以下で検知されたことの判定　マイナス値
                    requestDisallowInterceptTouchEvent(true);
                    Log.d(logTag, "Action was FLIK right -> left");
                    top.goToNextMonth();
                    return true; // スワイプからフリックに変わったかのような判定をさせる
                }
                return false; // リターン値が偽だから、イベントは子Viewに渡る
            case MotionEvent.ACTION_UP:
                // いわゆる「離した」
                Log.d(logTag, "Action was UP x:"+x+" y:"+y);
                return false;
            case MotionEvent.ACTION_CANCEL:
                // いわゆる「バツ!消えた」
                Log.d(logTag, "Action was CANCEL x:"+x+" y:"+y);
                return false;
            case MotionEvent.ACTION_OUTSIDE:
                // 現在の要素の範囲外でのタッチ
                Log.d(logTag, "Movement occurred outside bounds of current screen element");
                break;
        }

        return false;
    }

    /**
     * Needed before the first swipe, because the MOVE branch calls the stored fragment directly.
     */
    public void setTop(A10_Aerobic_MONTH_1_top top) {
        this.top = top;
    }
}
