/*
 * Backs a RecyclerView list of LiveStream channels, inflating one of three row layouts and binding
 * number, name, logo, favourite icon, live state and program line for each row. The channels list,
 * its label map and the selected channel id are shared state: setSelectedId and submitChannels
 * change them and notify only what differs, and onBindViewHolder reads them on every rebind.
 * focusChannel and scrollToChannel move focus by position, scrolling first when the row is off
 * screen. Row listeners created on each bind call back into this adapter, for example
 * toggleFavorite, which flips the stored favourite and rebinds its row.
 */
package unnamed;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrivik.yorch.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChannelAdapter extends RecyclerAdapterBase {

   public List channels;
   /**
    * Maps stream id to the number shown in the row; streams without an entry show their 1-based
    * position instead.
    */
   public Map channelLabels;
   public final SuspendFunction1 onChannelClick;
   public final SuspendFunction1 onFavoriteChanged;
   public final Task onItemSelected;
   public final boolean showFavorites;
   public final boolean isLiveLayout;
   public final boolean isPlayerLayout;
   public final Task onDetach;
   public final Task onAttach;
   /**
    * Id of the channel marked as playing, or null for none; change it through setSelectedId so the
    * affected rows are rebound.
    */
   public Integer selectedId;
   /**
    * Program text per stream id, read on bind; a stream with no entry shows a localized default
    * prompt.
    */
   public final LinkedHashMap programLabels;

   // Each set bit of defaults makes the matching argument take its default value.
   public ChannelAdapter(List channels, Map channelLabels, SuspendFunction1 onChannelClick, SuspendFunction1 onFavoriteChanged, MainActionTask onItemSelected, boolean showFavorites, Integer selectedId, Task onDetach, MainActionTask onAttach, int defaults) {
      super();
      if ((defaults & 2) != 0) {
         channelLabels = EmptyMap.INSTANCE;
      }

      MainActionTask itemSelected = onItemSelected;
      if ((defaults & 16) != 0) {
         itemSelected = null;
      }

      boolean favorites = showFavorites;
      if ((defaults & 32) != 0) {
         favorites = false;
      }

      Integer selected = selectedId;
      if ((defaults & 64) != 0) {
         selected = null;
      }

      // The two layout flags have no matching arguments: each is true unless its bit is set, so
      // defaults 0 makes both true and onCreateViewHolder then picks the player row because it
      // tests isPlayerLayout first.
      boolean liveLayout = (defaults & 128) == 0;
      boolean playerLayout = (defaults & 256) == 0;

      Task detach = onDetach;
      if ((defaults & 512) != 0) {
         detach = null;
      }

      MainActionTask attach = onAttach;
      if ((defaults & 1024) != 0) {
         attach = null;
      }

      this.channels = channels;
      this.channelLabels = channelLabels;
      this.onChannelClick = onChannelClick;
      this.onFavoriteChanged = onFavoriteChanged;
      this.onItemSelected = itemSelected;
      this.showFavorites = favorites;
      this.isLiveLayout = liveLayout;
      this.isPlayerLayout = playerLayout;
      this.onDetach = detach;
      this.onAttach = attach;
      this.selectedId = selected;
      this.programLabels = new LinkedHashMap();
      // Stable IDs can only be switched while no observer is registered, so this is done in the
      // constructor, before the adapter is attached to a list.
      if (hasObservers()) {
         Logger2.log("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
         throw null;
      }
      // With stable IDs on, getItemId must give each row an id that stays with its stream across
      // updates.
      setHasStableIds(true);
   }

   @Override
   public final int getItemCount() {
      return this.channels.size();
   }

   @Override
   public final long getItemId(int position) {
      // The stream id doubles as the stable id, so two entries with the same stream id would share
      // one id.
      return ((LiveStream)this.channels.get(position)).getStreamId();
   }

   @Override
   public final void onBindViewHolder(ViewHolderBase viewHolder, int position) {
      SelectionControl holder = (SelectionControl)viewHolder;
      ImageView favoriteIcon = holder.favoriteIcon;
      View itemView = holder.itemView;
      LiveStream stream = (LiveStream)this.channels.get(position);
      TextView channelNumber = holder.channelNumber;
      Integer label = (Integer)this.channelLabels.get(stream.getStreamId());
      // A label from channelLabels wins; otherwise the 1-based position is shown, so the first row
      // with no label reads 1.
      channelNumber.setText((CharSequence)String.valueOf(label != null ? label.intValue() : position + 1));
      holder.channelName.setText((CharSequence)stream.getName());
      itemView.setContentDescription((CharSequence)stream.getName());
      // Only some row layouts contain this view, so findViewById may return null and the state
      // text is then skipped.
      TextView stateView = (TextView)itemView.findViewById(R.id.player_channel_state);
      if (stateView != null) {
         Integer selected = this.selectedId;
         int streamId = stream.getStreamId();
         boolean playing;
         if (selected != null && selected.intValue() == streamId) {
            playing = true;
         } else {
            playing = false;
         }

         stateView.setText((CharSequence)(playing ? "\u25cf REPRODUCIENDO" : "EN VIVO"));
         if (playing) {
            stateView.setTextColor(Color.parseColor("#FF4A50"));
         } else {
            stateView.setTextColor(Color.parseColor("#9393A3"));
         }
      }

      // The program line is likewise present only in some layouts; rows without it skip this
      // block.
      TextView programView = (TextView)itemView.findViewById(R.id.live_channel_program);
      if (programView != null) {
         Integer streamId = stream.getStreamId();
         String program = (String)this.programLabels.get(streamId);
         if (program == null) {
            // The fallback prompt is English only when AppLocale.language is exactly en; any other
            // value gets the Spanish text.
            if (AppLocale.language.equals("en")) {
               program = "View channel and guide";
            } else {
               program = "Ver canal y programaci\u00f3n";
            }
         }

         programView.setText((CharSequence)program);
      }

      // A row is drawn selected while it has focus or while it is the playing channel, so the
      // playing row stays highlighted after focus moves elsewhere.
      boolean isSelected;
      if (itemView.hasFocus()) {
         isSelected = true;
      } else {
         Integer selected = this.selectedId;
         int streamId = stream.getStreamId();
         if (selected != null && selected.intValue() == streamId) {
            isSelected = true;
         } else {
            isSelected = false;
         }
      }

      itemView.setSelected(isSelected);
      String icon = stream.getStreamIcon();
      // Null or empty icon URLs are passed to Glide as null so the fallback drawable shows; the
      // same drawable also covers loading and load errors.
      Glide.with(itemView.getContext()).load(icon == null || TextUtils.isEmpty(icon) ? null : icon).placeholder(R.drawable.bg_channel_logo_placeholder).error(R.drawable.bg_channel_logo_placeholder).fallback(R.drawable.bg_channel_logo_placeholder).into(holder.logoImage);
      Context context = itemView.getContext();
      int streamId = stream.getStreamId();
      // Favourite state is read from the store on each bind, so toggleFavorite only has to notify
      // the row for the icon to update.
      boolean favorite = FavoritesStore.getFavoriteIds(context).contains(streamId);
      int iconRes;
      // Player rows use the app's filled and outline favourite drawables; other layouts use the
      // platform star drawables.
      if (this.isPlayerLayout) {
         if (favorite) {
            iconRes = R.drawable.ic_favorite_filled;
         } else {
            iconRes = R.drawable.ic_favorite_outline;
         }
      } else {
         if (favorite) {
            iconRes = android.R.drawable.btn_star_big_on;
         } else {
            iconRes = android.R.drawable.btn_star_big_off;
         }
      }

      favoriteIcon.setImageResource(iconRes);
      // Listeners are set again on every bind because holders are reused for other streams and
      // must not keep acting on a previous one.
      favoriteIcon.setOnClickListener(new ExpandClickListener(this, holder, stream, 1));
      itemView.setOnClickListener(new ClickActionListener(this, 1, stream));
      itemView.setOnLongClickListener(new ChannelLongClickListener(holder, this, stream));
      itemView.setOnFocusChangeListener(new FocusChangeHandler3(this, stream, holder, 3));
      itemView.setOnKeyListener(new ChannelKeyListener(holder, this, stream, 0));
   }

   @Override
   public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
      // Layout choice: player layout first, then live layout, else the plain channel row.
      View view = LayoutInflater.from(parent.getContext()).inflate(this.isPlayerLayout ? R.layout.item_player_channel : (this.isLiveLayout ? R.layout.item_live_channel : R.layout.item_channel), parent, false);
      return new SelectionControl(view);
   }

   @Override
   public final void onViewRecycled(ViewHolderBase viewHolder) {
      SelectionControl holder = (SelectionControl)viewHolder;
      // Lets the holder release what it holds before it is reused for another position.
      holder.release();
   }

   /**
    * Positions outside 0 until channels.size() are ignored.
    */
   public final void focusChannel(RecyclerListView recyclerView, int position) {
      if (position >= 0 && position < this.channels.size()) {
         ViewHolderBase holder = recyclerView.findViewHolderForAdapterPosition(position);
         View itemView;
         if (holder != null) {
            itemView = holder.itemView;
         } else {
            itemView = null;
         }

         if (itemView != null) {
            itemView.requestFocus();
         } else {
            // A row not yet laid out has no holder to focus, so the list scrolls first and a
            // posted runnable retries after the next layout pass.
            recyclerView.scrollToPosition(position);
            recyclerView.post(new FocusRequestRunnable(recyclerView, position, 1));
         }
      }
   }

   public final void scrollToChannel(RecyclerListView recyclerView, Integer channelId) {
      int position = 0;
      // A null or unknown channelId falls back to position 0; an empty list then fails the range
      // check and nothing is focused.
      if (channelId != null) {
         int id = channelId;
         Iterator iterator = this.channels.iterator();
         int index = 0;

         // Linear search for the first stream with this id; index ends as -1 when none matches.
         while(true) {
            if (!iterator.hasNext()) {
               index = -1;
               break;
            }

            if (((LiveStream)iterator.next()).getStreamId() == id) {
               break;
            }

            ++index;
         }

         Integer found = index;
         if (found.intValue() < 0) {
            found = null;
         }

         if (found != null) {
            position = found;
         }
      }

      if (position >= 0 && position < this.channels.size()) {
         this.focusChannel(recyclerView, position);
      }
   }

   public final void setSelectedId(Integer id) {
      // Setting the same id again does nothing, so no rows are rebound needlessly.
      if (!Intrinsics.areEqual(this.selectedId, id)) {
         Number previous = this.selectedId;
         this.selectedId = id;
         int notFound = -1;
         int index = 0;
         // The previously selected row is rebound first so its playing state and highlight are
         // cleared; an id no longer in the list finds index -1 and is skipped.
         if (previous != null) {
            int previousId = previous.intValue();
            Iterator iterator = this.channels.iterator();
            boolean found = false;

            while(true) {
               if (!iterator.hasNext()) {
                  index = -1;
                  break;
               }

               if (((LiveStream)iterator.next()).getStreamId() == previousId) {
                  found = true;
               }

               if (found) {
                  break;
               }

               ++index;
            }

            if (index >= 0) {
               this.notifyItemChanged(index);
            }
         }

         // Then the new row is rebound to show the playing state; moving from id 5 to id 9
         // notifies exactly the two rows holding those ids.
         if (id != null) {
            int newId = id;
            Iterator iterator = this.channels.iterator();

            index = 0;
            boolean found = false;

            while(true) {
               if (!iterator.hasNext()) {
                  index = notFound;
                  break;
               }

               if (((LiveStream)iterator.next()).getStreamId() == newId) {
                  found = true;
               }

               if (found) {
                  break;
               }

               ++index;
            }

            if (index >= 0) {
               this.notifyItemChanged(index);
            }
         }
      }

   }

   public final void submitChannels(List channels, Map channelLabels) {
      boolean sameIds;
      // The lists count as the same only when sizes match and every position holds the same stream
      // id, so swapping two channels makes them differ.
      if (this.channels.size() != channels.size()) {
         sameIds = false;
      } else {
         Iterable indices = (Iterable)CollectionUtils.indices(this.channels);
         if (indices instanceof Collection && ((Collection)indices).isEmpty()) {
            sameIds = true;
         } else {
            Iterator iterator = indices.iterator();
            sameIds = true;

            while(true) {
               IntIterator indexIterator = (IntIterator)iterator;
               if (!indexIterator.hasNext()) {
                  break;
               }

               int index = indexIterator.nextInt();
               if (((LiveStream)this.channels.get(index)).getStreamId() != ((LiveStream)channels.get(index)).getStreamId()) {
                  sameIds = false;
                  break;
               }
            }
         }
      }

      // Labels use map equality, so a new but equal map causes no refresh.
      boolean sameLabels = Intrinsics.areEqual(this.channelLabels, channelLabels);
      this.channels = channels;
      this.channelLabels = channelLabels;
      // Same ids in the same order plus equal labels trigger no rebind, even if other stream
      // fields such as names differ.
      if (!sameIds || !sameLabels) {
         this.notifyDataSetChanged();
      }

   }

   public final boolean toggleFavorite(SelectionControl holder, LiveStream stream) {
      // -1 means the holder is not bound to a position, so nothing is toggled and false is
      // returned.
      int position = holder.getBindingPosition();
      if (position == -1) {
         return false;
      } else {
         Context context = holder.itemView.getContext();
         FavoritesStore.toggle(context, stream.getStreamId());
         // Rebinding the row rereads the store, which updates the favourite icon.
         this.notifyItemChanged(position);
         SuspendFunction1 listener = this.onFavoriteChanged;
         if (listener != null) {
            listener.invoke(stream);
         }

         int streamId = stream.getStreamId();
         // The toast text is chosen from the store after the toggle, so it reports the new state.
         CoroutineUtils2.makeToast(context, FavoritesStore.getFavoriteIds(context).contains(Integer.valueOf(streamId)) ? "Canal agregado a favoritos" : "Canal quitado de favoritos", 0).show();
         return true;
      }
   }
}
