package unnamed;

import com.lanrivik.yorch.SeriesCategoryActivity;

import kotlin.Unit;

/** The category to open on the series screen passed the PIN check: it becomes the selected category. */
public final class CategoryLockAction implements Task {
    private final SeriesCategoryActivity activity;
    private final Category category;

    public CategoryLockAction(SeriesCategoryActivity activity, Category category, int kind) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public Object invoke() {
        activity.selectCategory(category);
        return Unit.INSTANCE;
    }
}
