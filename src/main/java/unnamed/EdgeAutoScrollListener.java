package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

/** Automatically scrolls a list while a touch stays near its top or bottom edge. */
public final class EdgeAutoScrollListener implements View.OnTouchListener {
  /**
   * 500 ms caps both the ramp-up and the elapsed time used for smoothing.
   */
  private static final int DELTA_MS_MAX = 500;
  private static final int RAMP_UP_MS = DELTA_MS_MAX;

  /**
   * Delay before the first scroll run of a gesture.
   */
  public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

  public final ScrollState scrollState;
  public final PopupListView listView;
  public final PopupListView view;
  public final AccelerateInterpolator interpolator;

  /** The amount of time to wait to issue the first scroll event. */
  public final int scrollDelay;

  /** Upper bound of the edge size in x- and y- directions. */
  public final float[] maxSpeeds = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
  /** The scroll increment, relative to the target size, in x- and y- directions */
  public final float[] incrementScales = new float[] {0.0f, 0.0f};
  /** The minimum scroll increment (speed) interpolation bound in x- and y- directions. */
  public final float[] minSpeedsPx = new float[] {0.0f, 0.0f};
  /** The maximum scroll increment (speed) interpolation bound in x- and y- directions. */
  public final float[] maxSpeedsPx = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};

  /** Edge size relative to the touched view's size in x- and y- directions. */
  public final float[] speedRatios = new float[] {0.0f, 0.0f};
  /** A {@link Runnable} to run while automatically scrolling */
  public TaskRunnable scrollRunnable;

  /** If {@code true}, stopping only clears {@link #scrolling}. */
  public boolean stopRequested;
  /** Set once the first scroll run has been posted or run. */
  public boolean runPending;
  /** Set to {@code true} whenever scrolling is in process. */
  public boolean scrolling;
  /** Set to {@code true} iff the touch stream has started. */
  public boolean touchDown;
  /** Whether touch events drive automatic scrolling. */
  public boolean enabled;

  /** How the edges behave, see {@link #computeEdgeValue(float, float)}. */
  public final int mode;

  /** Creates a helper that scrolls {@code target} when touches come near its edges. */
  public EdgeAutoScrollListener(PopupListView target) {
    scrollState = new ScrollState();
    scrollState.startTime = Long.MIN_VALUE;
    scrollState.lastTime = -1L;
    scrollState.totalTime = 0L;

    interpolator = new AccelerateInterpolator();
    view = target;

    float density = Resources.getSystem().getDisplayMetrics().density;
    // Converts 1575 dp/s to px/ms, e.g. density 2: (int)3150.5 / 1000 = 3.15.
    final float maxSpeed = (int) (1575f * density + 0.5f) / 1000f;
    maxSpeedsPx[0] = maxSpeed;
    maxSpeedsPx[1] = maxSpeed;
    // Same conversion for 315 dp/s, e.g. density 2 gives 0.63.
    final float minSpeed = (int) (density * 315f + 0.5f) / 1000f;
    minSpeedsPx[0] = minSpeed;
    minSpeedsPx[1] = minSpeed;

    mode = 1;

    maxSpeeds[0] = Float.MAX_VALUE;
    maxSpeeds[1] = Float.MAX_VALUE;

    // The edge zone is 20% of the touched view's size and has no absolute cap.
    speedRatios[0] = 0.2f;
    speedRatios[1] = 0.2f;

    // A full-strength step is 0.001 of the target's size per axis, e.g. 1 px for 1000 px.
    incrementScales[0] = 0.001f;
    incrementScales[1] = 0.001f;
    scrollDelay = TAP_TIMEOUT;
    scrollState.rampMs = RAMP_UP_MS;
    scrollState.maxElapsedMs = RAMP_UP_MS;
    listView = target;
  }

  public static float clamp(float value, float min, float max) {
    if (value > max) {
      return max;
    } else if (value < min) {
      return min;
    }
    return value;
  }

  /**
   * Computes a scroll amount for the specified axis.
   *
   */
  public final float computeScrollAmount(
      float pos, float maxDimension, float action, int deltaAnimation) {
    // Edge size, relative to the touched view and capped.
    final float effectiveEdge = clamp(speedRatios[deltaAnimation] * maxDimension, 0, maxSpeeds[deltaAnimation]);
    // Velocity is the end-edge value minus the start-edge value, so a positive value scrolls
    // toward the end. E.g. height 1000, edge 200, y 950: 1 - 50/200 = 0.75.
    final float edgeValue =
        computeEdgeValue(pos, effectiveEdge);
    final float velocity =
        computeEdgeValue(maxDimension - pos, effectiveEdge)
            - edgeValue;
    // Interpolate the target velocity
    float targetVelocityRatio;
    if (velocity < 0) {
      // AccelerateInterpolator squares its input, e.g. 0.75 becomes 0.5625.
      targetVelocityRatio = -interpolator.getInterpolation(-velocity);
      targetVelocityRatio = clamp(targetVelocityRatio, -1, 1);
    } else if (velocity > 0) {
      targetVelocityRatio = interpolator.getInterpolation(velocity);
      targetVelocityRatio = clamp(targetVelocityRatio, -1, 1);
    } else {
      // A touch outside both edge zones, or equally deep in both, gives no scroll.
      return 0;
    }
    if (targetVelocityRatio == 0) {
      return 0;
    }

    final float increment = incrementScales[deltaAnimation] * action;
    if (targetVelocityRatio > 0) {
      // The result is raised to the minimum speed, e.g. 0.5625 * 1 becomes 0.63 at density 2.
      return clamp(targetVelocityRatio * increment, minSpeedsPx[deltaAnimation],
          maxSpeedsPx[deltaAnimation]);
    }
    return -clamp(-targetVelocityRatio * increment, minSpeedsPx[deltaAnimation],
        maxSpeedsPx[deltaAnimation]);
  }

  /**
   * Computes the edge value in the range [0, 1] for a distance from an edge of the given size.
   *
   */
  public final float computeEdgeValue(float distance, float edge) {
    // A zero-size edge gives no scroll and avoids dividing by zero.
    if (edge == 0.0f) {
      return 0.0f;
    } else {
      switch (mode) {
          // Ramps up as the touch nears the edge from inside; mode 1 also keeps full speed
          // past the edge while scrolling.
        case 1:
        case 0:
          if ((distance < edge)) {
            if (distance >= 0) {
              return 1 - distance / edge;
            } else if (scrolling && mode == 1) {
              return 1;
            }
          }
          break;
          // Ramps up only once the touch is past the edge.
        case 2:
          if ((distance < 0)) {
            // The value grows without limit past the edge; the caller clamps it after
            // interpolation.
            return distance / -edge;
          }
          break;
      }
    }
    return 0.0f;
  }

  /** Stops scrolling, either at once or by recording the state at which it stopped. */
  public final void updateScroll() {
    // onTouch sets this flag whenever scrolling starts, so that path only clears scrolling.
    if (stopRequested) {
      scrolling = false;
      return;
    }

    final long currentMillis = AnimationUtils.currentAnimationTimeMillis();
    // Clamped below to 0..maxElapsedMs, which is 500 ms.
    long elapsedSinceStart = (int) (currentMillis - scrollState.startTime);
    final int maxElapsedMs = scrollState.maxElapsedMs;
    if (elapsedSinceStart > maxElapsedMs) {
      elapsedSinceStart = maxElapsedMs;
    } else if (elapsedSinceStart < 0) {
      elapsedSinceStart = 0;
    }
    scrollState.elapsed = (int) (elapsedSinceStart);
    // Remember the value and time at which scrolling stopped.
    scrollState.smoothed = scrollState.computeSmoothed(currentMillis);

    scrollState.lastTime = currentMillis;
  }

  public final boolean canScroll() {
    // The cast turns deltaY into ±1, and 0/0 gives NaN, which casts to 0. Only vertical movement
    // is checked.
    final int direction = (int) (scrollState.deltaY / Math.abs(scrollState.deltaY));
    Math.abs(scrollState.deltaX);
    if (direction == 0) {
      return false;
    }

    final PopupListView listView = this.listView;

    // An empty list can never scroll.
    final int count = listView.getCount();
    if (count == 0) {
      return false;
    }

    final int childCount = listView.getChildCount();
    final int firstPosition = listView.getFirstVisiblePosition();

    if (direction > 0) {
      // Are we already showing the entire last item?
      if (firstPosition + childCount >= count
          && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
        return false;
      }
    } else {
      // Is the entire first view already scrolled down?
      if (firstPosition <= 0 && listView.getChildAt(0).getTop() >= 0) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // Every path returns false, so touches still reach the view.
    if (!enabled) {
      return false;
    }

    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // The touch stream ended: stop scrolling.
        updateScroll();
        return false;
      case MotionEvent.ACTION_DOWN:
        // Each new gesture clears runPending, so its first start is delayed again.
        touchDown = true;
        runPending = false;
        break;
      case MotionEvent.ACTION_MOVE:
        break;
      default:
        return false;
    }

    final float eventX = event.getX();
    // Each axis uses the touched view's size for the edge zones and the list's size for the step.
    final float dx = computeScrollAmount(
        eventX, v.getWidth(), view.getWidth(), 0);
    final float dy = computeScrollAmount(
        event.getY(), v.getHeight(), view.getHeight(), 1);

    scrollState.deltaX = dx;
    scrollState.deltaY = dy;
    // Scrolling starts at most once until the scrolling flag is cleared.
    if (!scrolling && canScroll()) {
      if (scrollRunnable == null) {
        scrollRunnable = new TaskRunnable(2, this);
      }

      scrolling = true;
      stopRequested = true;
      // The first start in a gesture waits scrollDelay; later starts run at once.
      if (!runPending && scrollDelay > 0) {
        view.postOnAnimationDelayed(scrollRunnable, scrollDelay);
      } else {
        scrollRunnable.run();
      }
      runPending = true;
    }
    return false;
  }
}
