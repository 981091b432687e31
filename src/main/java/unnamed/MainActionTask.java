/*
 * Runs one main-screen action, chosen by an int code, when invoked. The actions move focus to a
 * specific view, open dialogs or guides, reload content, finish the task's activities, build an
 * EPG controller, or open the first adult-flagged VOD category. Every branch returns Unit except
 * action 2, which returns the new EpgController, so callers that use the result must handle either
 * type. Codes outside 0 to 11 fall through to showing the news dialog.
 */
package unnamed;
import kotlin.Unit;

import android.content.Intent;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.R;

import java.util.Iterator;

public final class MainActionTask implements Task {
    public final MainActivity activity;
    public final int action;

    public MainActionTask(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int action = this.action;
        final Unit instance = Unit.INSTANCE;
        final MainActivity activity = this.activity;
        switch (action) {
            default: {
                final int default_FLAG = MainActivity.DEFAULT_FLAG;
                activity.showNewsDialog(true);
                return instance;
            }
            case 11: {
                final int default_FLAG2 = MainActivity.DEFAULT_FLAG;
                activity.reloadContent();
                return instance;
            }
            case 10: {
                final int default_FLAG3 = MainActivity.DEFAULT_FLAG;
                // Precondition: the current layout contains player_container, because findViewById
                // returns null otherwise and the requestFocus call would throw.
                activity.findViewById(R.id.player_container).requestFocus();
                return instance;
            }
            case 9: {
                final int default_FLAG4 = MainActivity.DEFAULT_FLAG;
                activity.focusSelectedCategory();
                return instance;
            }
            case 8: {
                final int default_FLAG5 = MainActivity.DEFAULT_FLAG;
                activity.findViewById(R.id.tab_live).requestFocus();
                return instance;
            }
            case 7: {
                final int default_FLAG6 = MainActivity.DEFAULT_FLAG;
                // Scans AppConfig.vodCategories in order; next stays null when no name is flagged.
                final Iterator iterator = AppConfig.vodCategories.iterator();
                Object next;
                String categoryName;
                // First category whose name is flagged as adult content
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                    categoryName = ((Category)next).getCategoryName();
                    final ContentFilterInstance instance2 = TitleFilter.nonAlnumRegex;
                } while (!TitleFilter.isAdultName(categoryName));
                final Category category = (Category)next;
                final Intent intent = new Intent(activity, MovieCategoryActivity.class);
                String categoryId;
                // With no match, or a null id, the intent carries id "0". Likewise, a missing
                // category or name falls back to Adultos, so the category screen still opens.
                if (category == null || (categoryId = category.getCategoryId()) == null) {
                    categoryId = "0";
                }
                intent.putExtra("CATEGORY_ID", categoryId);
                String categoryName2;
                if (category == null || (categoryName2 = category.getCategoryName()) == null) {
                    categoryName2 = "Adultos";
                }
                intent.putExtra("CATEGORY_NAME", categoryName2);
                activity.startActivity(intent);
                return instance;
            }
            case 6: {
                final int default_FLAG7 = MainActivity.DEFAULT_FLAG;
                activity.findViewById(R.id.btn_select_category).requestFocus();
                return instance;
            }
            case 5: {
                final int default_FLAG8 = MainActivity.DEFAULT_FLAG;
                activity.focusChannelList();
                return instance;
            }
            case 4: {
                final int default_FLAG9 = MainActivity.DEFAULT_FLAG;
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                activity.finishAffinity();
                return instance;
            }
            case 3: {
                final int default_FLAG10 = MainActivity.DEFAULT_FLAG;
                activity.findViewById(R.id.tab_my_list).requestFocus();
                return instance;
            }
            case 2: {
                final int default_FLAG11 = MainActivity.DEFAULT_FLAG;
                // The only branch that does not return Unit: it returns the new EpgController,
                // wired to an ActivityEpgCallback with code 0.
                return new EpgController(activity, new ActivityEpgCallback(activity, 0));
            }
            case 1: {
                final int default_FLAG12 = MainActivity.DEFAULT_FLAG;
                // Opens the sports guide with true, in the same way that code 0 opens the support
                // dialog and the default opens news.
                activity.showSportsGuide(true);
                return instance;
            }
            case 0: {
                final int default_FLAG13 = MainActivity.DEFAULT_FLAG;
                activity.showSupportDialog(true);
                return instance;
            }
        }
    }
}
