/*
 * Turns flings into StateListener calls on the context. A vertical fling longer than 250 px calls
 * onComplete when upward and onConfirm when downward. Otherwise a horizontal fling calls onBack
 * when leftward and onCancel when rightward. Each fling must also exceed the scaled paging touch
 * slop and minimum fling velocity. A confirmed single tap whose action is ACTION_DOWN calls
 * onRetry.
 */
package app.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

  /**
   * Raw pixels, unlike the scaled slop and velocity. For example, a 300 px upward fling takes the
   * vertical branch, while a 200 px one is judged only on its horizontal movement.
   */
  public final int swipeThreshold = 250;
  public final int touchSlop;
  public final int minVelocity;
  public final Context context;

  public SwipeGestureListener(Context context) {
    this.context = context;
    ViewConfiguration configuration = ViewConfiguration.get(context);
    this.touchSlop = configuration.getScaledPagingTouchSlop();
    this.minVelocity = configuration.getScaledMinimumFlingVelocity();
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    try {
      float diffY = e1.getY() - e2.getY();
      if (Math.abs(diffY) > swipeThreshold) {
        if (diffY > touchSlop && Math.abs(velocityY) > minVelocity) {
          ((StateListener) context).onComplete();
        } else if (-diffY > touchSlop && Math.abs(velocityY) > minVelocity) {
          ((StateListener) context).onConfirm();
        }
      } else {
        float diffX = e1.getX() - e2.getX();
        if (diffX > touchSlop && Math.abs(velocityX) > minVelocity) {
          ((StateListener) context).onBack();
        } else if (-diffX > touchSlop && Math.abs(velocityX) > minVelocity) {
          ((StateListener) context).onCancel();
        }
      }
    } catch (Exception ignore) {
    }
    return false;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    if (e.getAction() == MotionEvent.ACTION_DOWN
        && context instanceof StateListener) {
      ((StateListener) context).onRetry();
    }
    return super.onSingleTapConfirmed(e);
  }
}
