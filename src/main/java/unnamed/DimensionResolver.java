package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.PlayerActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks chosen by kind: 1 shows a status text in the cinema browser's loading
 * line, 5 and 8 open the category picked in the movie or series category list (PIN first if locked), 6 plays the
 * episode picked in the player, 9 tells the splash that an older catalogue exists (so it reads
 * as updating).
 */
public final class DimensionResolver implements SuspendFunction1 {
    private final int kind;
    private final Object target;

    public DimensionResolver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void show(String message) {
        invoke(message);
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 1: {
                TextView status = ((CinemaBrowseView) target).getLoadingView();
                status.setText((String) value);
                status.setVisibility(View.VISIBLE);
                break;
            }
            case 5: // a picked category opens through the lock check, as the screen's first category does
                LockManager.runIfUnlockedWithDefaults((MovieCategoryActivity) target, StreamType.VOD, ((Category) value).getCategoryId(), null, null,
                        new CategoryAction((MovieCategoryActivity) target, (Category) value, 1), 0x18);
                break;
            case 6: {
                PlayerActivity player = (PlayerActivity) target;
                // The episode picker passes the picked episode's index in the player's list.
                int index = (Integer) value;
                if (index >= 0) player.playEpisode(index, true);
                break;
            }
            case 8:
                LockManager.runIfUnlockedWithDefaults((SeriesCategoryActivity) target, StreamType.SERIES, ((Category) value).getCategoryId(), null, null,
                        new CategoryLockAction((SeriesCategoryActivity) target, (Category) value, 1), 0x18);
                break;
            case 9:
                if (Boolean.TRUE.equals(value)) ((SplashActivity) target).loadingPresentation.showUpdating();
                break;
            default:
                throw new IllegalArgumentException("DimensionResolver kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
