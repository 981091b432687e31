/*
 * Callback that either fills a catchup category dialog or hands an EPG response to a UI-thread
 * task, depending on which constructor built it. Both constructors write their arguments into the
 * same untyped fields and set mode, and a() casts those fields back to the types of the matching
 * constructor. Mode 0 takes an Integer position: it sets the heading, close-button and subtitle
 * text in English or Spanish according to AppLocale.language, builds one ListItem per
 * ChannelGroup, installs the adapter and a key handler, and passes the position on. Mode 1 takes
 * an EpgResponse and runs an EpgUpdateTask through runOnUiThread. Each call returns Unit.INSTANCE.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.TvPlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class CatchupUiUpdater implements qg0 {
    /**
     * Picks the branch in a(): 0 from the first constructor, 1 from the second; the shared fields
     * below hold different types in each mode.
     */
    public final int mode;
    public final Object receiver;
    public final Object state;
    public final Object items;
    public final KeyEvent.Callback callback;
    public final Object label;
    public final Object secondaryLabel;
    public final Object extra;
    public final Object completion;
    public final TextView titleView;
    public final TextView closeButton;
    public final TextView subtitleView;
    public final tl1 adapterHost;

    /**
     * Mode 0: the three TextViews are the heading, close button and subtitle, items holds
     * ChannelGroup objects, and adapterHost receives the category adapter.
     */
    public CatchupUiUpdater(ObjectHolder receiver, TextView titleView, TextView closeButton,
            TextView subtitleView, List state, ArrayList items, ViewContext callback,
            String label, String secondaryLabel, String extra, tl1 adapterHost, OptionsDialog completion) {
        this.mode = 0;
        this.receiver = receiver;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.subtitleView = subtitleView;
        this.state = state;
        this.items = items;
        this.callback = callback;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.extra = extra;
        this.adapterHost = adapterHost;
        this.completion = completion;
    }

    /**
     * Mode 1 stores its values in a different order, so here callback holds a ProgressBar and
     * completion a RowPagerAdapter; the default branch of a() depends on exactly this mapping when
     * it casts.
     */
    public CatchupUiUpdater(TvPlayerActivity receiver, AlertDialog state, LiveStream items,
                     TextView titleView, TextView closeButton, ProgressBar callback,
                     TextView subtitleView, TextView label, ProgressBar secondaryLabel,
                     tl1 adapterHost, TextView extra, RowPagerAdapter completion) {
        this.mode = 1;
        this.receiver = receiver;
        this.state = state;
        this.items = items;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.callback = callback;
        this.subtitleView = subtitleView;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.adapterHost = adapterHost;
        this.extra = extra;
        this.completion = completion;
    }

    /**
     * A ClassCastException follows if p1 is not an Integer in mode 0 or not an EpgResponse in mode
     * 1.
     */
    @Override
    public final Object a(Object p1) {
        int i = mode;
        Object unit = Unit.INSTANCE;
        Object completionValue = completion;
        Object extraValue = extra;
        Object secondaryValue = secondaryLabel;
        Object labelValue = label;
        KeyEvent.Callback callbackValue = callback;
        Object itemsValue = items;
        Object stateValue = state;
        Object receiverValue = receiver;
        switch (i) {
            default: {
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) receiverValue;
                AlertDialog dialog = (AlertDialog) stateValue;
                LiveStream liveStream = (LiveStream) itemsValue;
                ProgressBar progressBar = (ProgressBar) callbackValue;
                TextView labelText = (TextView) labelValue;
                ProgressBar secondaryProgress = (ProgressBar) secondaryValue;
                TextView extraText = (TextView) extraValue;
                RowPagerAdapter rowPagerAdapter = (RowPagerAdapter) completionValue;
                EpgResponse epgResponse = (EpgResponse) p1;
                final TextView titleText = this.titleView;
                final TextView closeText = this.closeButton;
                final TextView subtitleText = this.subtitleView;
                final tl1 recyclerView = this.adapterHost;
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise; the task receives every view captured at construction.
                tvPlayerActivity.runOnUiThread(new EpgUpdateTask(tvPlayerActivity, dialog, epgResponse, liveStream, titleText, closeText, progressBar, subtitleText, labelText, secondaryProgress, recyclerView, extraText, rowPagerAdapter));
                completionValue = unit;
                return completionValue;
            }
            case 0: {
                ObjectHolder objectHolder = (ObjectHolder) receiverValue;
                List list = (List) stateValue;
                ArrayList arrayList = (ArrayList) itemsValue;
                ViewContext viewContext = (ViewContext) callbackValue;
                String string = (String) labelValue;
                String secondaryString = (String) secondaryValue;
                String extraString = (String) extraValue;
                OptionsDialog optionsDialog = (OptionsDialog) completionValue;
                // p1 is the row position passed on at the end; unboxing throws
                // NullPointerException when p1 is null.
                int intValue = ((Integer) p1).intValue();
                // Clears the shared holder's value each time the dialog contents are rebuilt.
                objectHolder.value = null;
                // Any language value other than exactly "en" gets the Spanish text.
                String heading = (AppLocale.language.equals("en")) ? "Catchup \u00b7 Categories" : "Catchup \u00b7 Categor\u00edas";
                final TextView titleText = this.titleView;
                titleText.setText(heading);
                String closeLabel = (AppLocale.language.equals("en")) ? "Close" : "Cerrar";
                final TextView closeText = this.closeButton;
                closeText.setText(closeLabel);
                String summary;
                // An empty list gives a message with no count; otherwise the count is list.size(),
                // e.g. 12 entries give "12 available channels · Choose a category" in English.
                if (list.isEmpty()) {
                    summary = (AppLocale.language.equals("en")) ? "This service lists no channels with Catchup." : "Este servicio no anuncia canales con Catchup.";
                } else {
                    summary = list.size() + " canales disponibles \u00b7 Elige una categor\u00eda";
                    String englishSummary = list.size() + " available channels \u00b7 Choose a category";
                    if (AppLocale.language.equals("en")) {
                        summary = englishSummary;
                    }
                }
                final TextView subtitleText = this.subtitleView;
                subtitleText.setText(summary);
                // The capacity is sized up front from the groups collection.
                ArrayList result = new ArrayList(ListUtils.sizeOf(arrayList));
                final Iterator iterator = arrayList.iterator();
                int index = 0;
                final tl1 recyclerView = this.adapterHost;
                while (iterator.hasNext()) {
                    final Object next = iterator.next();
                    int nextIndex = index + 1;
                    // index can turn negative only when the counter overflows int, and that case
                    // is handed to CollectionUtils.throwCountOverflow.
                    if (index < 0) {
                        CollectionUtils.throwCountOverflow();
                        throw null;
                    }
                    final ChannelGroup channelGroup = (ChannelGroup) next;
                    final String name = channelGroup.name;
                    final List channels = channelGroup.channels;
                    final StringBuilder spanishCount = new StringBuilder();
                    spanishCount.append(channels.size());
                    spanishCount.append(" canales con Catchup");
                    final StringBuilder englishCount = new StringBuilder();
                    englishCount.append(channels.size());
                    englishCount.append(" channels with Catchup");
                    // The English text is the default and is replaced by the Spanish one unless
                    // the language is "en"; e.g. a group of 5 channels shows "5 channels with
                    // Catchup".
                    String s = englishCount.toString();
                    if (!AppLocale.language.equals("en")) {
                        s = spanishCount.toString();
                    }
                    // Each binder captures its group's zero-based index together with the views,
                    // strings and dialog shared by all rows.
                    final CatchupBinder catchupBinder = new CatchupBinder(objectHolder, index, titleText, channelGroup, subtitleText, closeText, viewContext, string, secondaryString, extraString, recyclerView, optionsDialog);
                    // Rows keep the iteration order of the groups collection.
                    result.add(new ListItem(name, s, null, catchupBinder));
                    index = nextIndex;
                }
                // The close button is given to the adapter and also receives a key listener built
                // over the same rows and list host.
                View view = closeText;
                recyclerView.setAdapter(new SeriesAdapter(result, viewContext, view, 2));
                view.setOnKeyListener(new KeyEventHandler(result, 3, recyclerView));
                // The position goes to the host's b0 call and again to a DeferredAction queued
                // with post, which runs after the work currently on the host's queue.
                recyclerView.b0(intValue);
                recyclerView.post(new DeferredAction(optionsDialog, recyclerView, intValue, 2));
                return unit;
            }
        }
    }
}
