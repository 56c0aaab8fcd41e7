/*
 * A ViewPager that ignores all touch input and animates each page change over a fixed 600 ms with
 * a fast-out-slow-in curve. Both constructors call setupScroller, which swaps the pager's internal
 * scroller for FixedDurationScroller.
 */
package tokyo.yuz.muscle_training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class SmoothScrollViewPager extends ViewPager {
	
	public SmoothScrollViewPager(Context context) {
		super(context);
		setupScroller();
	}
	
	public SmoothScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupScroller();
	}

	
	/**
	 * Sets ViewPager's declared field "mScroller" by reflection; if that fails, the exception is printed
	 * and the pager keeps its default scrolling.
	 */
	private void setupScroller() {
		try {
			Class<?> viewpager = ViewPager.class;
			Field scroller = viewpager.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(
					this
					, new FixedDurationScroller(getContext())
          );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returning false here and in onTouchEvent means swipes never move pages; only code that calls
	 * setCurrentItem changes them.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
   
	private static class FixedDurationScroller extends Scroller {
		private FixedDurationScroller(Context context) {
			super(context, new FastOutSlowInInterpolator());
		}
		
		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int dur) {
			// The requested duration is discarded; Scroller counts it in milliseconds, so each
			// page change takes 600 ms.
			super.startScroll(startX, startY, dx, dy, 600);
		}
	}
}
