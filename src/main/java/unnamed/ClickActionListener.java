/*
 * Routes clicks from many screens through one listener: actionId picks a branch, and that branch
 * casts target and argument to the types it expects, then navigates, invokes a callback or updates
 * the UI. Callers must pair each id with the matching target and argument types, or the casts
 * throw ClassCastException. Any id outside 0 to 26 falls into the episode picker branch. Several
 * branches build Intents whose string extras the receiving activity reads, and user-facing text is
 * picked in English or Spanish from AppLocale.language.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.AspectRatioPlayerView;
import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.MovieDetailsActivity;
import com.lanrivik.yorch.MultiScreenActivity;
import com.lanrivik.yorch.MultiScreenChooserActivity;
import com.lanrivik.yorch.PlayerActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SearchActivity;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, id, argument, which differs from the field order; both objects
     * must match the types that the chosen case casts to.
     */
    public ClickActionListener(Object target, int actionId, Object argument) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.actionId;
        final Object arg = this.argument;
        final Object host = this.target;

        switch (action) {

            /* ===== ActorDetailsActivity ===== */

            case 0: {
                // The target is an EpisodeWrapper and the argument is the ActorDetailsActivity
                // used to open its title's details.
                EpisodeWrapper episode = (EpisodeWrapper) host;
                ActorDetailsActivity actorActivity = (ActorDetailsActivity) arg;

                episode.title.openDetails(actorActivity);
                return;
            }

            /* ===== ChannelAdapter ===== */

            case 1: {
                ChannelAdapter adapter = (ChannelAdapter) host;
                LiveStream stream = (LiveStream) arg;

                // Hands the clicked LiveStream to the adapter's channel-click callback.
                adapter.onChannelClick.accept(stream);
                return;
            }

            /* ===== CinemaBrowseView ===== */

            case 2: {
                CatalogTile tile = (CatalogTile) host;
                CinemaBrowseView browse = (CinemaBrowseView) arg;

                // A tile may carry a VOD, a series or both. Each one present is converted and sent
                // to its own callback, so a tile holding both fires two selections.
                VodStream vod = tile.getVod();
                if (vod != null)
                    browse.onSelect.invoke(CinemaBrowseView.vodToItem(vod));

                SeriesInfo2 series = tile.getSeries();
                if (series != null)
                    browse.onSeriesSelect.invoke(CinemaBrowseView.seriesToItem(series));
                return;
            }

            case 3: {
                CinemaBrowseView browse = (CinemaBrowseView) host;
                Category category = (Category) arg;
                int flag = CinemaBrowseView.NONE;

                browse.selectCategory(category);
                return;
            }

            case 4: {
                Dialog dialog = (Dialog) host;
                Task task = (Task) arg;

                // The dialog is dismissed before the task runs, so the task starts with the dialog
                // already closed.
                dialog.dismiss();
                task.run();
                return;
            }

            case 5: {
                CinemaDetailPresenter presenter = (CinemaDetailPresenter) host;
                CastMember member = (CastMember) arg;

                int flag = ActorDetailsActivity.startIndex;

                Context context = presenter.activity;
                Integer id = presenter.mediaId;
                boolean series = presenter.series;

                Intent intent = new Intent(context, ActorDetailsActivity.class);

                // A null actor id or null source media id is sent as 0. actor_source_series copies
                // the presenter's series flag, so the actor screen knows which kind of title it
                // came from.
                Integer actorId = member.getId();
                intent.putExtra("actor_id", actorId != null ? actorId : 0);
                intent.putExtra("actor_name", member.getName());
                intent.putExtra("actor_photo", member.getPhoto());
                intent.putExtra("actor_source_id", id != null ? id : 0);
                intent.putExtra("actor_source_series", series);

                context.startActivity(intent);
                return;
            }

            case 6:
                ((CinemaCatalogTitle) host).openDetails(((CinemaDetailPresenter) arg).activity);
                return;

            /* ===== LoginActivity ===== */

            case 7: {
                LoginActivity activity = (LoginActivity) host;
                String phone = (String) arg;
                boolean pending = LoginActivity.pendingSplashReturn;
                // Builds a wa.me chat link by appending the phone string as given, then opens it
                // with ACTION_VIEW. The string must already be in the form the link expects.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://wa.me/".concat(phone)));
                activity.startActivity(intent);
                return;
            }

            /* ===== MainActivity ===== */

            case 8: {
                MainActivity main = (MainActivity) host;
                VodStream vod = (VodStream) arg;
                int def = MainActivity.DEFAULT_FLAG;
                main.openMovieDetails2(vod);
                return;
            }

            case 9: {
                WebView webView = (WebView) host;
                Dialog dialog = (Dialog) arg;
                int def = MainActivity.DEFAULT_FLAG;
                // Loading about:blank first replaces the current page before the dialog closes.
                webView.loadUrl("about:blank");
                dialog.dismiss();
                return;
            }

            case 10: {
                SeriesAdapter adapter = (SeriesAdapter) host;
                Category category = (Category) arg;
                // In this case the adapter's extra must be a DimensionResolver; it receives the
                // clicked category. Case 23 does the same.
                DimensionResolver resolver = (DimensionResolver) adapter.extra;

                resolver.accept(category);
                return;
            }

            case 11: {
                Context context = (Context) host;
                VodStream vod = (VodStream) arg;

                // These extras use the same keys that case 22 sends for VOD search results. Here
                // the container is passed as stored, with no mp4 default.
                Intent intent = new Intent(context, MovieDetailsActivity.class);
                intent.putExtra("STREAM_ID", vod.getStreamId());
                intent.putExtra("MOVIE_NAME", vod.getName());
                intent.putExtra("STREAM_ICON", vod.getStreamIcon());
                intent.putExtra("CONTAINER", vod.getContainerExtension());
                intent.putExtra("CATEGORY_ID", vod.getCategoryId());

                context.startActivity(intent);
                return;
            }

            /* ===== MultiScreenChooserActivity ===== */

            case 12: {
                MultiScreenChooserActivity activity2 = (MultiScreenChooserActivity) host;
                SplitLayout template = (SplitLayout) arg;
                int none = MultiScreenChooserActivity.NONE;

                // Multi-screen needs at least one loaded live channel. With none, a toast explains
                // this and no screen opens.
                if (AppConfig.liveStreams.isEmpty()) {
                    String message = AppLocale.language.equals("en") ? "No channels available for multiview." : "No hay canales disponibles para multipantalla.";
                    CoroutineUtils2.makeToast(activity2, message, 0)
                            .show();
                } else {
                    // Only the chosen template's id is passed to the multi-screen activity.
                    activity2.startActivity(
                            new Intent(activity2, MultiScreenActivity.class)
                                    .putExtra("template_id", template.id)
                    );
                }
                return;
            }

            case 13:
                ((ContentListPanel) host).openItem((HistoryItem) arg);
                return;

            case 14: {
                ContentListPanel panel = (ContentListPanel) host;
                ViewContext viewContext = (ViewContext) arg;

                // An empty history produces no dialog at all.
                if (panel.items.isEmpty()) return;

                String title = AppLocale.language.equals("en") ? "Clear history?" : "¿Borrar el historial?";

                String message = AppLocale.language.equals("en") ? "This profile's activity will be deleted." : "Se eliminará la actividad de este perfil.";

                String btnText = AppLocale.language.equals("en") ? "Delete" : "Borrar";

                // The confirm step is handed over as ActionTask id 8, bound to the view context
                // and this panel.
                FavoritesStore.showConfirmDialog(viewContext, title, message, btnText, new ActionTask(viewContext, 8, panel));
                return;
            }

            case 15: {
                ItemsAdapter adapter2 = (ItemsAdapter) host;
                HistoryItem item = (HistoryItem) arg;

                adapter2.callback.accept(item);
                return;
            }

            case 16: {
                ContentListPanel panel = (ContentListPanel) host;
                StreamType kind = ((SeeAllRowItem) arg).kind;
                int def2 = ContentListPanel.initialPosition;

                panel.showEditDialog(kind, false);
                return;
            }

            /* ===== AlertDialog ===== */

            case 17: {
                AlertDialog dialog = (AlertDialog) host;
                Runnable confirm = (Runnable) arg;

                // The dialog is dismissed before the confirm action runs; case 18 follows the same
                // order with an Action.
                dialog.dismiss();
                confirm.run();
                return;
            }

            case 18: {
                AlertDialog dialog = (AlertDialog) host;
                Action action2 = (Action) arg;

                dialog.dismiss();
                action2.run();
                return;
            }

            /* ===== PlayerActivity ===== */

            case 19: {
                PlayerActivity player = (PlayerActivity) host;
                View v = (View) arg;
                List list = PlayerActivity.SPEED_OPTIONS;

                AspectRatio[] all = AspectRatio.values();
                AspectRatio current = player.aspectMode;

                // Steps to the next AspectRatio in declaration order and wraps at the end. For
                // example, with four values, ordinal 3 becomes (3 + 1) % 4 = 0.
                int next = (current.ordinal() + 1) % all.length;
                player.aspectMode = all[next];

                AspectRatioPlayerView playerView = player.playerView;
                if (playerView == null) {
                    // playerView must be set before this click. throwUninitialized reports the
                    // missing field, and the throw null after it ends the branch.
                    ResultKt.throwUninitialized("playerView");
                    throw null;
                }

                playerView.setResizeModeAndRatio(
                        player.aspectMode.resizeMode,
                        player.aspectMode.ratioValue
                );

                String es = "Aspecto · ".concat(player.aspectMode.label());
                String en = "Aspect ratio · ".concat(player.aspectMode.label());
                String text = AppLocale.language.equals("en") ? en : es;

                // Shows a temporary label. Removing the pending hide callback before posting it
                // again means rapid taps keep the label visible for 1600 ms after the last tap.
                TextView feedback = player.findViewById(R.id.vod_mode_feedback);
                feedback.setText(text);
                feedback.setVisibility(View.VISIBLE);

                Handler handler = player.uiHandler;
                PlayerControlsSetup hide = player.hideModeFeedbackRunnable;
                handler.removeCallbacks(hide);
                handler.postDelayed(hide, 1600);

                // The button's content description is also updated, so accessibility services
                // announce the new mode.
                String desTxt = "Aspecto: " + player.aspectMode.label() + ". Cambiar aspecto";
                String desTxtEn = "Aspect ratio: " + player.aspectMode.label() + ". Change aspect ratio";

                v.setContentDescription(
                        AppLocale.language.equals("en") ? desTxtEn : desTxt
                );
                return;
            }

            /* ===== SearchActivity ===== */

            case 20: {
                SearchActivity activity3 = (SearchActivity) host;
                // The filter is stored first, so both updateFilterButtons and the repeated search
                // see the new value.
                activity3.filter = (String) arg;

                activity3.updateFilterButtons();

                EditText searchField = activity3.etSearch;
                if (searchField == null) {
                    ResultKt.throwUninitialized("etSearch");
                    throw null;
                }

                // Reruns the search on the current text with false as the second argument, whereas
                // the on-screen search key passes true.
                activity3.search(searchField.getText().toString(), false);
                return;
            }

            case 21: {
                View key = (View) host;
                SearchActivity activity4 = (SearchActivity) arg;
                ArrayList keys = SearchActivity.alphabetKeys;

                // Special keys are matched by view id. Any other TextView key appends its own
                // label text.
                int id = key.getId();

                if (id == R.id.btn_key_toggle) {
                    // Flips symbolKeysShown and then relabels the keys to match.
                    activity4.symbolKeysShown = !activity4.symbolKeysShown;
                    activity4.updateKeyLabels();
                } else if (id == R.id.btn_key_search) {
                    EditText search = activity4.etSearch;
                    if (search == null) {
                        ResultKt.throwUninitialized("etSearch");
                        throw null;
                    }
                    activity4.search(search.getText().toString(), true);
                } else if (id == R.id.btn_key_space) {
                    activity4.appendToSearch(" ");
                } else if (id == R.id.btn_key_clear_all) {
                    EditText v2 = activity4.etSearch;
                    if (v2 == null) {
                        ResultKt.throwUninitialized("etSearch");
                        throw null;
                    }
                    v2.getText().clear();
                } else if (id == R.id.btn_key_backspace) {
                    EditText field = activity4.etSearch;
                    if (field == null) {
                        ResultKt.throwUninitialized("etSearch");
                        throw null;
                    }

                    String content = field.getText().toString();
                    // Backspace on empty text does nothing. Otherwise the last character is
                    // dropped, so "abc" becomes "ab". The cursor is then moved to the end, because
                    // setText leaves it at the start.
                    if (content.length() != 0) {
                        TextView view2 = activity4.etSearch;
                        if (view2 == null) {
                            ResultKt.throwUninitialized("etSearch");
                            throw null;
                        }

                        view2.setText(content.substring(0, content.length() - 1));

                        EditText edit = activity4.etSearch;
                        if (edit == null) {
                            ResultKt.throwUninitialized("etSearch");
                            throw null;
                        }

                        edit.setSelection(edit.getText().length());
                    }
                } else if (key instanceof TextView) {
                    activity4.appendToSearch(((TextView) key).getText().toString());
                }
                return;
            }

            /* ===== SearchItem click ===== */

            case 22: {
                SearchItem item2 = (SearchItem) host;
                Context ctx2 = (Context) arg;

                StreamType type = item2.type;
                String categoryId = item2.categoryId;
                String icon = item2.icon;
                String name = item2.name;
                int streamId = item2.id;

                boolean allowed;
                // First gate: each type opens only while its section is enabled in AppConfig, and
                // a disabled section makes the click do nothing.
                switch (type) {
                    case SERIES:
                        AppConfig inst = AppConfig.instance;
                        allowed = AppConfig.isSeriesEnabled();
                        break;

                    case VOD:
                        inst = AppConfig.instance;
                        allowed = AppConfig.isVodEnabled();
                        break;

                    case LIVE:
                        inst = AppConfig.instance;
                        allowed = AppConfig.isLiveEnabled();
                        break;

                    // Any type other than SERIES, VOD or LIVE goes to
                    // ThrowHelper.throwUnsupported.
                    default:
                        ThrowHelper.throwUnsupported();
                        return;
                }

                if (!allowed) return;

                switch (item2.type) {
                    case VOD: {
                        Intent i2 = new Intent(ctx2, MovieDetailsActivity.class);
                        i2.putExtra("STREAM_ID", streamId);
                        i2.putExtra("MOVIE_NAME", name);
                        i2.putExtra("STREAM_ICON", icon);
                        String container = item2.container;
                        // A search result without a container is sent as mp4.
                        i2.putExtra("CONTAINER", container != null ? container : "mp4");
                        i2.putExtra("CATEGORY_ID", categoryId);
                        ctx2.startActivity(i2);
                        return;
                    }

                    case SERIES: {
                        Intent i2 = new Intent(ctx2, SeriesDetailsActivity.class);
                        i2.putExtra("SERIES_ID", streamId);
                        i2.putExtra("SERIES_NAME", name);
                        i2.putExtra("SERIES_COVER", icon);
                        i2.putExtra("CATEGORY_ID", categoryId);
                        ctx2.startActivity(i2);
                        return;
                    }

                    case LIVE: {
                        Intent i2 = new Intent(ctx2, MainActivity.class);
                        // SINGLE_TOP together with CLEAR_TOP reuses an existing MainActivity in
                        // the task and closes the activities above it. PLAY_CHANNEL_ID then
                        // reaches that instance instead of a second copy.
                        i2.setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i2.putExtra("PLAY_CHANNEL_ID", streamId);
                        ctx2.startActivity(i2);
                        return;
                    }

                    default:
                        ThrowHelper.throwUnsupported();
                        return;
                }
            }

            case 23: {
                SeriesAdapter adapter2 = (SeriesAdapter) host;
                Category category2 = (Category) arg;
                DimensionResolver resolver2 = (DimensionResolver) adapter2.extra;

                resolver2.accept(category2);
                return;
            }

            case 24: {
                // The SeriesCategoryActivity target serves as the context for starting series
                // details.
                Context ctx3 = (SeriesCategoryActivity) host;
                SeriesInfo2 series2 = (SeriesInfo2) arg;

                Intent i3 = new Intent(ctx3, SeriesDetailsActivity.class);
                i3.putExtra("SERIES_ID", series2.getSeriesId());
                i3.putExtra("SERIES_NAME", series2.getName());
                i3.putExtra("SERIES_COVER", series2.getCover());
                i3.putExtra("CATEGORY_ID", series2.getCategoryId());

                ctx3.startActivity(i3);
                return;
            }

            case 25: {
                SeriesAdapter adapter3 = (SeriesAdapter) host;
                EpisodeItem episode = (EpisodeItem) arg;
                // Episode clicks go to the adapter's SeriesDetailsHandler extra; case 26 sends a
                // URL string to the same handler.
                SeriesDetailsHandler handler2 = (SeriesDetailsHandler) adapter3.extra;

                handler2.accept(episode);
                return;
            }

            case 26: {
                SeriesAdapter adapter3 = (SeriesAdapter) host;
                String url = (String) arg;
                SeriesDetailsHandler handler2 = (SeriesDetailsHandler) adapter3.extra;

                handler2.accept(url);
                return;
            }

            default: {
                EpisodePickerView picker = (EpisodePickerView) host;
                IndexedValue2 indexed = (IndexedValue2) arg;

                // Every unlisted id ends up here, so such ids must come with an EpisodePickerView
                // and an IndexedValue2. The picker receives the item's index.
                picker.onEpisodeSelected.accept(indexed.index);
            }
        }
    }
}
