/*
 * Serves every clickable control on the main screen with one listener class, where the action
 * number given at construction picks what a click does. Most actions build an Intent and start
 * another screen. Several first search AppConfig's series or VOD category lists for a matching
 * name and fall back to id "0" and a fixed title when nothing matches. Other actions call back
 * into MainActivity for dialogs, tab switching and the details modal. All state it reads or
 * changes lives on the MainActivity instance, and the null checks on its views throw an
 * uninitialized-property error instead of returning.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lanrivik.yorch.HistoryActivity;
import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.MultiScreenChooserActivity;
import com.lanrivik.yorch.MyAccountActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SearchActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.SettingsActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 26 have their own branch, and any other value falls to
     * the default branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds the category found by whichever search loop runs. Each click enters only one case,
        // so every search starts from null, and null after the loop means no name matched.
        Object obj = null;
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // Both flags are set before startActivity so MainActivity can see them when it
                // regains focus after the settings screen.
                mainActivity.returnedFromSettings = true;
                mainActivity.windowHidden = true;
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.startActivity(new Intent(mainActivity2, MultiScreenChooserActivity.class));
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                mainActivity3.startActivity(new Intent(mainActivity3, SearchActivity.class));
                return;
            case 3:
                MainActivity mainActivity4 = this.activity;
                mainActivity4.startActivity(new Intent(mainActivity4, MyAccountActivity.class));
                return;
            case 4:
                MainActivity mainActivity5 = this.activity;
                Intent intent = new Intent(mainActivity5, SeriesCategoryActivity.class);
                // Id "0" opens the series category screen without a preselected category. The
                // title is English only when AppLocale.language is exactly "en"; any other
                // language gets "Categorias".
                intent.putExtra("CATEGORY_ID", "0");
                intent.putExtra("CATEGORY_NAME", AppLocale.language.equals("en") ? "Categories" : "Categorias");
                mainActivity5.startActivity(intent);
                return;
            case 5:
                MainActivity mainActivity6 = this.activity;
                // Linear scan that stops at the first series category whose name passes
                // TitleFilter.matchesTitle against "Novela"; a later match is never considered.
                Iterator it = AppConfig.seriesCategories.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    Category category = (Category) next;
                    String categoryName = category.getCategoryName();
                    if (TitleFilter.matchesTitle(categoryName, "Novela")) {
                        obj = next;
                        break;
                    }
                }
                Category category2 = (Category) obj;
                Intent intent2 = new Intent(mainActivity6, SeriesCategoryActivity.class);
                String str = "0";
                // The id and the name fall back separately: a found category with a null id still
                // sends "0", and one with a null name still sends "Telenovelas".
                if (category2 != null) {
                    String categoryId = category2.getCategoryId();
                    if (categoryId != null) {
                        str = categoryId;
                    }
                }
                intent2.putExtra("CATEGORY_ID", str);
                str = "Telenovelas";
                if (category2 != null) {
                    String categoryName2 = category2.getCategoryName();
                    if (categoryName2 != null) {
                        str = categoryName2;
                    }
                }
                intent2.putExtra("CATEGORY_NAME", str);
                mainActivity6.startActivity(intent2);
                return;
            case 6:
                // Actions 6 and 11 open the same catchup dialog, passing true and false
                // respectively.
                this.activity.showCatchupDialog(true);
                return;
            case 7:
                MainActivity mainActivity7 = this.activity;
                Iterator it2 = AppConfig.seriesCategories.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    Category category3 = (Category) next2;
                    String categoryName3 = category3.getCategoryName();
                    // Same search-and-fallback pattern as action 5, over the series list with
                    // "Netflix" as both the search term and the fallback title.
                    if (TitleFilter.matchesTitle(categoryName3, "Netflix")) {
                        obj = next2;
                        break;
                    }
                }
                Category category4 = (Category) obj;
                Intent intent3 = new Intent(mainActivity7, SeriesCategoryActivity.class);
                String str2 = "0";
                if (category4 != null) {
                    String categoryId2 = category4.getCategoryId();
                    if (categoryId2 != null) {
                        str2 = categoryId2;
                    }
                }
                intent3.putExtra("CATEGORY_ID", str2);
                str2 = "Netflix";
                if (category4 != null) {
                    String categoryName4 = category4.getCategoryName();
                    if (categoryName4 != null) {
                        str2 = categoryName4;
                    }
                }
                intent3.putExtra("CATEGORY_NAME", str2);
                mainActivity7.startActivity(intent3);
                return;
            case 8:
                this.activity.focusLiveCategories();
                return;
            case 9:
                LiveStream liveChannel = this.activity.lastLiveChannel;
                // Does nothing until MainActivity has recorded a last live channel.
                if (liveChannel != null) {
                    this.activity.playLiveChannel(liveChannel);
                    return;
                }
                return;
            case 10:
                MainActivity mainActivity9 = this.activity;
                // Movie counterpart of action 4: same id "0" and the same language-dependent
                // title.
                Intent intent4 = new Intent(mainActivity9, MovieCategoryActivity.class);
                intent4.putExtra("CATEGORY_ID", "0");
                intent4.putExtra("CATEGORY_NAME", AppLocale.language.equals("en") ? "Categories" : "Categorias");
                mainActivity9.startActivity(intent4);
                return;
            case 11:
                this.activity.showCatchupDialog(false);
                return;
            case 12:
                MainActivity mainActivity10 = this.activity;
                Iterator it3 = AppConfig.vodCategories.iterator();
                while (it3.hasNext()) {
                    Object next3 = it3.next();
                    Category category5 = (Category) next3;
                    String categoryName5 = category5.getCategoryName();
                    // Unlike the other searches, this one uses containsKeyword with three terms,
                    // so a VOD category name holding any one of "2026", "Lançamentos" or
                    // "Estrenos" is picked. The fallback title is "Estrenos".
                    if (TitleFilter.containsKeyword(categoryName5, CollectionUtils.listOf(new String[]{"2026", "Lançamentos", "Estrenos"}))) {
                        obj = next3;
                        break;
                    }
                }
                Category category6 = (Category) obj;
                Intent intent5 = new Intent(mainActivity10, MovieCategoryActivity.class);
                String str3 = "0";
                if (category6 != null) {
                    String categoryId3 = category6.getCategoryId();
                    if (categoryId3 != null) {
                        str3 = categoryId3;
                    }
                }
                intent5.putExtra("CATEGORY_ID", str3);
                String str4 = "Estrenos";
                if (category6 != null) {
                    String categoryName6 = category6.getCategoryName();
                    if (categoryName6 != null) {
                        str4 = categoryName6;
                    }
                }
                intent5.putExtra("CATEGORY_NAME", str4);
                mainActivity10.startActivity(intent5);
                return;
            case 13:
                MainActivity mainActivity11 = this.activity;
                Iterator it4 = AppConfig.vodCategories.iterator();
                while (it4.hasNext()) {
                    Object next4 = it4.next();
                    Category category7 = (Category) next4;
                    String categoryName7 = category7.getCategoryName();
                    // The search term is "Cinema" but the fallback title is "Cine", so an
                    // unmatched search shows a different label from the one searched for.
                    if (TitleFilter.matchesTitle(categoryName7, "Cinema")) {
                        obj = next4;
                        break;
                    }
                }
                Category category8 = (Category) obj;
                Intent intent6 = new Intent(mainActivity11, MovieCategoryActivity.class);
                String str5 = "0";
                if (category8 != null) {
                    String categoryId4 = category8.getCategoryId();
                    if (categoryId4 != null) {
                        str5 = categoryId4;
                    }
                }
                intent6.putExtra("CATEGORY_ID", str5);
                str5 = "Cine";
                if (category8 != null) {
                    String categoryName8 = category8.getCategoryName();
                    if (categoryName8 != null) {
                        str5 = categoryName8;
                    }
                }
                intent6.putExtra("CATEGORY_NAME", str5);
                mainActivity11.startActivity(intent6);
                return;
            case 14:
                MainActivity mainActivity12 = this.activity;
                // Task code 7 is passed to MainActionTask; action 16 uses the same class with code
                // 11.
                new MainActionTask(mainActivity12, 7).execute();
                return;
            case 15:
                MainActivity mainActivity13 = this.activity;
                // A click on the tab that is already active resets that tab's content first; a
                // click on any other tab skips the reset and only switches.
                if (mainActivity13.activeTabId == view.getId()) {
                    if (view.getId() == R.id.tab_live) {
                        // The live tab reset marks an update as pending, selects category "0",
                        // then calls b0(0) on the channel list and then on the category list. If
                        // either list is unset, an error naming the property is thrown.
                        mainActivity13.pendingUpdate = true;
                        mainActivity13.selectCategory("0");
                        RecyclerView recyclerView = mainActivity13.channelList;
                        if (recyclerView != null) {
                            recyclerView.b0(0);
                            RecyclerView recyclerView2 = mainActivity13.categoryList;
                            if (recyclerView2 != null) {
                                recyclerView2.b0(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("rvCategories");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rvChannels");
                            throw null;
                        }
                    } else if (view.getId() == R.id.tab_my_list) {
                        ContentListPanel contentListPanel = mainActivity13.personalLibraryView;
                        if (contentListPanel != null) {
                            RecyclerView recyclerView3 = contentListPanel.grid;
                            recyclerView3.b0(0);
                            // After b0(0) on the grid, the holder returned by D(0) is used only
                            // when it is an ActorRowHolder with a non-null rowView, which also
                            // gets b0(0); any other result is skipped quietly.
                            ViewHolderBase holder = recyclerView3.D(0);
                            ActorRowHolder rowHolder = holder instanceof ActorRowHolder ? (ActorRowHolder) holder : null;
                            if (rowHolder != null) {
                                if (rowHolder.rowView != null) {
                                    rowHolder.rowView.b0(0);
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("personalLibrary");
                            throw null;
                        }
                    } else {
                        // Every tab other than live and my-list is treated as the cinema browse
                        // tab and reset through it.
                        CinemaBrowseView cinemaBrowseView = mainActivity13.cinemaBrowseView;
                        if (cinemaBrowseView != null) {
                            cinemaBrowseView.reset();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("cinemaBrowse");
                            throw null;
                        }
                    }
                }
                // Runs after any reset, so the tab switch logic in onTabSelected sees the view
                // whether or not it was already active.
                mainActivity13.onTabSelected(view);
                return;
            case 16:
                MainActivity mainActivity14 = this.activity;
                // Clicks are ignored while a reload is running, so no second confirm dialog can
                // start another download.
                if (!mainActivity14.reloadInProgress) {
                    String str6 = "¿Actualizar el contenido?";
                    String str7 = "Se volverán a descargar TV, películas y series.";
                    String str8 = "Actualizar";
                    if (AppLocale.language.equals("en")) {
                        str6 = "Refresh content?";
                        str7 = "Live TV, movies and series will be downloaded again.";
                        str8 = "Refresh";
                    }
                    // The MainActionTask with code 11 is handed to the dialog as its confirm
                    // action, so nothing is reloaded unless the user confirms.
                    FavoritesStore.showConfirmDialog(mainActivity14, str6, str7, str8, new MainActionTask(mainActivity14, 11));
                    return;
                }
                return;
            case 17:
                MainActivity mainActivity15 = this.activity;
                FeaturedItem banner = mainActivity15.exploreBanner;
                LinkedHashMap linkedHashMap = mainActivity15.exploreBannerMap;
                if (banner != null) {
                    // A cached entry in exploreBannerMap under the banner's media-type key takes
                    // priority over the banner object itself.
                    FeaturedItem featuredItem = (FeaturedItem) linkedHashMap.get(banner.getMediaTypeKey());
                    if (featuredItem != null) {
                        banner = featuredItem;
                    }
                    mainActivity15.selectedMediaKey = banner.getMediaTypeKey();
                    // The modal view and the watch button must both exist before anything is
                    // shown. If either is unset, an error is thrown, and fetchLocalizedDetails is
                    // never reached.
                    View view2 = mainActivity15.modalDetails;
                    if (view2 != null) {
                        view2.setVisibility(0);
                        FeaturedItem featuredItem2 = (FeaturedItem) linkedHashMap.get(banner.getMediaTypeKey());
                        mainActivity15.showModalDetails(featuredItem2 == null ? banner : featuredItem2);
                        View view3 = mainActivity15.watchButton;
                        if (view3 != null) {
                            view3.requestFocus();
                            // Only when no cached entry exists for the key is the banner sent to
                            // fetchLocalizedDetails, so a cached item is shown as it is with no
                            // new fetch.
                            if (!linkedHashMap.containsKey(banner.getMediaTypeKey())) {
                                mainActivity15.fetchLocalizedDetails(banner);
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("btnModalWatch");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("modalDetails");
                    throw null;
                }
                return;
            case 18:
                this.activity.showNewsDialog(false);
                return;
            case 19:
                this.activity.showSupportDialog(false);
                return;
            case 20:
                this.activity.showSportsGuide(false);
                return;
            case 21:
                MainActivity mainActivity16 = this.activity;
                // Action 21 does the same as action 2: it opens the search screen.
                mainActivity16.startActivity(new Intent(mainActivity16, SearchActivity.class));
                return;
            case 22:
                MainActivity mainActivity17 = this.activity;
                mainActivity17.startActivity(new Intent(mainActivity17, HistoryActivity.class));
                return;
            case 23:
                MainActivity mainActivity18 = this.activity;
                // The saved-accounts dialog is dismissed, if it is open, before the activity
                // finishes, and promptSavedLogin runs before the login screen starts.
                Dialog dialog = mainActivity18.savedAccountsDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                mainActivity18.promptSavedLogin();
                Intent intent7 = new Intent(mainActivity18, LoginActivity.class);
                // force_manual_login is set to true and the flags are set before the start. The
                // main activity then finishes, so this screen does not stay behind the login
                // screen.
                intent7.putExtra("force_manual_login", true);
                intent7.setFlags(268468224);
                mainActivity18.startActivity(intent7);
                mainActivity18.finish();
                return;
            case 24:
                // Actions 24 and 26 both hide the details modal.
                this.activity.hideModalDetails();
                return;
            case 25:
                this.activity.showSavedAccountsDialog();
                return;
            case 26:
                this.activity.hideModalDetails();
                return;
            default:
                // Shared by action 25 and every unmapped action number: both show the
                // saved-accounts dialog.
                this.activity.showSavedAccountsDialog();
                return;
        }
    }
}
