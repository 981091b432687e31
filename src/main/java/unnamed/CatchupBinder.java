/*
 * Fills a catchup screen for one channel group when invoked. It stores the chosen id in the shared
 * holder, then sets the title, hint and category labels, choosing English or Spanish from
 * AppLocale.language. It builds one list item per stream, each showing the stream's archive-day
 * count and carrying an opener bound to that stream and the base, stream and EPG URLs. Finally it
 * installs an adapter and a key handler on the list, posts a deferred action built with onReady,
 * and returns Unit.
 */
package unnamed;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class CatchupBinder implements Task {
    public final ObjectHolder channelState;
    public final int channelId;
    public final TextView titleView;
    public final ChannelGroup catchup;
    public final TextView hintView;
    public final TextView categoryView;
    public final ViewContext listener;
    public final String baseUrl;
    public final String streamUrl;
    public final String epgUrl;
    public final tl1 recyclerView;
    public final OptionsDialog onReady;

    public CatchupBinder(ObjectHolder channelState, int channelId, TextView titleView, ChannelGroup catchup, TextView hintView, TextView categoryView, ViewContext listener, String baseUrl, String streamUrl, String epgUrl, tl1 recyclerView, OptionsDialog onReady) {
        this.channelState = channelState;
        this.channelId = channelId;
        this.titleView = titleView;
        this.catchup = catchup;
        this.hintView = hintView;
        this.categoryView = categoryView;
        this.listener = listener;
        this.baseUrl = baseUrl;
        this.streamUrl = streamUrl;
        this.epgUrl = epgUrl;
        this.recyclerView = recyclerView;
        this.onReady = onReady;
    }

    @Override
    public final Object invoke() {
        // The id is boxed into the shared holder before any view is touched.
        channelState.value = Integer.valueOf(channelId);
        titleView.setText("Catchup · " + catchup.name);
        // Any language value other than "en" gets the Spanish text, here and in every label below.
        hintView.setText(AppLocale.language.equals("en") ? "Choose a channel to browse recordings by date" : "Elige un canal para ver sus grabaciones por fecha");
        categoryView.setText(AppLocale.language.equals("en") ? "Categories" : "Categorías");
        Iterable<LiveStream> channels = catchup.channels;
        List<ListItem> channelItems = new ArrayList<>(ListUtils.T(channels));
        for (LiveStream channel : channels) {
            String channelName = channel.getName();
            String catchupInfo = AppLocale.language.equals("en")
                    ? "Last " + channel.getArchiveDays() + " days"
                    : "Últimos " + channel.getArchiveDays() + " días";
            // Each item gets its own opener, so selecting an item acts on that stream with the
            // URLs captured in this binder.
            FavoritesOpener opener = new FavoritesOpener(listener, channel, baseUrl, streamUrl, epgUrl);
            channelItems.add(new ListItem(channelName, catchupInfo, channel, opener));
        }
        SeriesAdapter adapter = new SeriesAdapter(channelItems, listener, categoryView, 2);
        recyclerView.setAdapter(adapter);
        // The key handler receives the same item list and the recycler that the adapter uses.
        categoryView.setOnKeyListener(new KeyEventHandler(channelItems, 3, recyclerView));
        recyclerView.b0(0);
        // post queues the action on the view's message queue, so it runs after this method returns
        // and the adapter is already in place.
        recyclerView.post(new DeferredAction(onReady, recyclerView, 0, 2));
        return Unit.INSTANCE;
    }
}
