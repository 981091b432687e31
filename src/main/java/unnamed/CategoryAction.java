/*
 * Deferred step run when invoked: it passes the stored category to the movie category screen's
 * onCategorySelected and returns Unit, as a no-argument Kotlin callback expects.
 */
package unnamed;

import com.lanrivik.yorch.MovieCategoryActivity;

import kotlin.Unit;

/** A movie category opened after the lock check. */
public final class CategoryAction implements Task {
    private final MovieCategoryActivity activity;
    private final Category category;

    public CategoryAction(MovieCategoryActivity activity, Category category, int kind) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public Object invoke() {
        activity.onCategorySelected(category);
        return Unit.INSTANCE;
    }
}
