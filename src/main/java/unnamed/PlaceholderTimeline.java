/*
 * Wraps a timeline and marks every window and period it fills in as a placeholder, after the
 * wrapped timeline has filled in the rest.
 */
package unnamed;

public final class PlaceholderTimeline extends ForwardingTimeline {
   public PlaceholderTimeline(Timeline timeline) {
      super(timeline);
   }

   @Override
   public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionUs) {
      super.getWindow(windowIndex, window, defaultPositionUs);
      window.placeholder = true;
      return window;
   }

   @Override
   public final Config getPeriod(int periodIndex, Config period, boolean setIds) {
      super.getPeriod(periodIndex, period, setIds);
      period.placeholder = true;
      return period;
   }
}
