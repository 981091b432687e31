package unnamed;

import com.lanrivik.yorch.MovieCategoryActivity;

import kotlin.Unit;

/** The category to open on the movie screen passed the PIN check: it becomes the selected category. */
public final class CategoryAction implements Task {
    private final MovieCategoryActivity activity;
    private final Category category;

    public CategoryAction(MovieCategoryActivity activity, Category category, int kind) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public Object execute() {
        activity.onCategorySelected(category);
        return Unit.INSTANCE;
    }
}
