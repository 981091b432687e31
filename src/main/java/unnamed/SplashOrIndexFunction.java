/*
 * Two-argument function whose behavior depends on mode. Mode 0 receives two integers, builds
 * catalog stats, and posts a ShowLoadingRunnable to the SplashActivity's UI thread only while the
 * activity is alive, returning Unit. Any other mode treats target as a char array and searches
 * arg1 from index arg2 case-sensitively, returning Pair(index, 1), or null when nothing is found.
 */
package unnamed;
import kotlin.Unit;

import com.lanrivik.yorch.SplashActivity;

public final class SplashOrIndexFunction implements SuspendFunction2 {
    public final int mode;
    public final Object target;

    public SplashOrIndexFunction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        boolean ignoreCase = false;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                int i = ((Integer) arg1).intValue();
                int i2 = ((Integer) arg2).intValue();
                SplashActivity self = (SplashActivity) target;
                // getClass throws if the repository is null, before the stats are built.
                self.accountRepository.getClass();
                CatalogCounts stats = CatalogRepository2.buildStats();
                if (self.isActivityAlive()) {
                    self.runOnUiThread(new ShowLoadingRunnable(self, self, i, i2, stats));
                }
                return Unit.INSTANCE;
            default:
                char[] chars = (char[]) target;
                CharSequence receiver = (CharSequence) arg1;
                int start = ((Integer) arg2).intValue();
                receiver.getClass();
                int indexOfAny = StringUtils.indexOfAny(receiver, chars, start, ignoreCase);
                if (indexOfAny < 0) {
                    return null;
                }
                return new kotlin.Pair(Integer.valueOf(indexOfAny), 1);
        }
    }
}
