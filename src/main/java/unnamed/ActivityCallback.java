/*
 * Carries a background result onto the UI thread of one of three screens. The kind field picks the
 * branch: 0 is login, with a response paired with a saved account; 1 is movie categories; any
 * other value is series categories. Each branch casts the context, the payload and the incoming
 * result to that screen's types and posts a UiRunnable through runOnUiThread. The constructor used
 * must therefore match the kind, or a cast throws ClassCastException.
 */
package unnamed;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;

import java.util.List;

public final class ActivityCallback implements ResultListener {

    /**
     * The login constructor always sets 0 here; the second constructor takes the value from its
     * caller, where 1 selects movies and anything else selects series.
     */
    public final int kind;
    public final ViewContext context;
    public final int index;
    public final Object payload;

    public ActivityCallback(LoginActivity loginActivity, int i, SavedAccount profile) {
        this.kind = 0;
        this.context = loginActivity;
        this.index = i;
        this.payload = profile;
    }

    public ActivityCallback(ViewContext activity2, String categoryId, int i, int kind) {
        this.kind = kind;
        this.context = activity2;
        this.payload = categoryId;
        this.index = i;
    }

    @Override
    public final Object onResult(Object obj) {
        int i = this.kind;
        // Every branch returns VoidResult.INSTANCE at once, and the real work runs later on the UI
        // thread.
        Object unit = VoidResult.INSTANCE;

        switch (i) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.context;
                SavedAccount profile = (SavedAccount) this.payload;
                LoginResponse response = (LoginResponse) obj;

                boolean pendingReturn = LoginActivity.pendingSplashReturn;
                loginActivity.runOnUiThread(new UiRunnable(loginActivity, this.index, response, profile));
                return unit;

            case 1:
                MovieCategoryActivity movieCategoryActivity = (MovieCategoryActivity) this.context;
                String categoryId = (String) this.payload;
                List movies = (List) obj;
                int movieDefaultIndex = MovieCategoryActivity.DEFAULT_INDEX;

                movies.getClass();
                movieCategoryActivity.runOnUiThread(new UiRunnable(movieCategoryActivity, categoryId, movies, this.index, 1));
                return unit;

            default:
                SeriesCategoryActivity seriesCategoryActivity = (SeriesCategoryActivity) this.context;
                String categoryId2 = (String) this.payload;
                List series = (List) obj;
                int seriesDefaultIndex = SeriesCategoryActivity.DEFAULT_INDEX;

                series.getClass();
                seriesCategoryActivity.runOnUiThread(new UiRunnable(seriesCategoryActivity, categoryId2, series, this.index, 2));
                return unit;
        }
    }
}
