/*
 * Keeps one TrackEntry per playback item, keyed by id in entries, and decides which is current as
 * playback info changes. update resolves or creates the entry through findOrCreate and hands off
 * to select, which activates entries and, on an entry's first selection outside an ad, starts a
 * sink session. commit and lastId form a lower bound so positions before the last committed entry
 * are not selected again. select and remove require sink to be set.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

public final class TrackSelector {
    /**
     * Static, so entry ids come from one supplier shared by every selector.
     */
    public static final IdSupplier idSupplier = new IdSupplier(0);
    public static final Random random = new Random();
    public Sink sink;
    public String currentId;
    public final Window2 history = new Window2();
    /**
     * Scratch period object reused by each getPeriod call, so its contents hold only until the
     * next call.
     */
    public final Callback2 lookup = new Callback2();
    public final HashMap entries = new HashMap();
    public Timeline mode = Timeline.EMPTY;
    /**
     * Position of the last committed entry, -1 if none; lastId + 1 is the lowest acceptable
     * position when the current entry has none.
     */
    public long lastId = -1;

    public final void commit(TrackEntry entry) {
        // An unpositioned entry leaves lastId unchanged; clearing currentId lets the next select
        // pick a new current entry.
        if (entry.position != -1) lastId = entry.position;
        currentId = null;
    }

    public final synchronized void flush(PlaybackPositionInfo oldInfo) {
        // The current entry is committed first so lastId reflects it; only active entries are
        // reported to the sink.
        if (currentId != null) {
            TrackEntry current = (TrackEntry) entries.get(currentId);
            Objects.requireNonNull(current);
            commit(current);
        }
        Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            TrackEntry entry = (TrackEntry) iterator.next();
            iterator.remove();
            if (entry.active && sink != null) sink.onTrackRemoved(oldInfo, entry.id);
        }
    }

    public final TrackEntry findOrCreate(int windowIndex, PositionKey periodId) {
        Collection values = entries.values();
        TrackEntry match = null;
        long bestPos = Long.MAX_VALUE;
        for (Object obj : values) {
            TrackEntry entry = (TrackEntry) obj;
            long pos = entry.position;
            PositionKey key = entry.key;
            // An entry still at -1 in this window takes the key's position once it reaches the
            // boundary; lastId 4 with no positioned current entry gives boundary 5, so position 7
            // is assigned and 3 is not.
            if (pos == -1 && windowIndex == entry.windowIndex) {
                if (periodId != null) {
                    long p = periodId.positionMs;
                    TrackEntry curr = (TrackEntry) entry.owner.entries.get(entry.owner.currentId);
                    long boundary = curr != null && curr.position != -1 ? curr.position : entry.owner.lastId + 1;
                    if (p >= boundary) entry.position = p;
                }
            }
            // With no key, any entry in the window matches; a keyed entry needs equal position,
            // window and ad index; an unkeyed entry matches a non-ad key at its own position.
            boolean matchFound = false;
            if (periodId == null) {
                if (windowIndex == entry.windowIndex) matchFound = true;
            } else if (key != null) {
                long p1 = periodId.positionMs;
                long p2 = key.positionMs;
                if (p1 == p2 && periodId.windowIndex == key.windowIndex && periodId.adIndex == key.adIndex) {
                    matchFound = true;
                }
            } else if (!periodId.isAd() && periodId.positionMs == entry.position) {
                matchFound = true;
            }
            if (matchFound) {
                long entryPos = entry.position;
                // Lowest position wins, but an entry at -1 always replaces the best so far; among
                // equal keyed positions HashMap iteration order decides which comes later.
                if (entryPos == -1 || entryPos < bestPos) {
                    match = entry;
                    bestPos = entryPos;
                } else if (entryPos == bestPos) {
                    // On a tie between two keyed entries, the later one wins
                    if (match.key != null && key != null) match = entry;
                }
            }
        }
        if (match == null) {
            String id = (String) idSupplier.get();
            match = new TrackEntry(this, id, windowIndex, periodId);
            entries.put(id, match);
        }
        return match;
    }

    public final synchronized String resolveId(Timeline tl, PositionKey key) {
        // getPeriod fills lookup, whose window index picks the entries searched; this may add an
        // entry.
        TrackEntry res = findOrCreate(tl.getPeriod(key.periodId, lookup).windowIndex, key);
        return res.id;
    }

    public final void update(PlaybackPositionInfo newInfo) {
        Timeline tl = newInfo.timeline;
        int windowIdx = newInfo.windowIndex;
        PositionKey key = newInfo.periodId;

        if (tl.isEmpty()) {
            if (currentId != null) {
                TrackEntry current = (TrackEntry) entries.get(currentId);
                Objects.requireNonNull(current);
                commit(current);
            }
        } else {
            // Read before currentId is replaced so the ad check below can compare against the
            // previous entry.
            TrackEntry oldEntry = (TrackEntry) entries.get(currentId);
            TrackEntry newEntry = findOrCreate(windowIdx, key);
            currentId = newEntry.id;
            select(newInfo);
            if (key != null) {
                long pos = key.positionMs;
                // Runs when the new key is an ad and the old entry is absent, has another
                // position, no key, or a key with another window or ad index.
                if (key.isAd() && (oldEntry == null || oldEntry.position != pos || oldEntry.key == null || oldEntry.key.windowIndex != key.windowIndex || oldEntry.key.adIndex != key.adIndex)) {
                    findOrCreate(windowIdx, new PositionKey(pos, key.periodId));
                    Objects.requireNonNull(sink);
                }
            }
        }
    }

    public final synchronized void select(PlaybackPositionInfo newInfo) {
        Objects.requireNonNull(sink);
        if (newInfo.timeline.isEmpty()) return;

        PositionKey key = newInfo.periodId;
        // Keys below the limit return early: lastId 4 with no current entry gives limit 5, so a
        // key at 3 is ignored; an unpositioned current entry in another window also blocks
        // selection.
        if (key != null) {
            long pos = key.positionMs;
            TrackEntry ce = (TrackEntry) entries.get(currentId);
            long limit = ce != null && ce.position != -1 ? ce.position : lastId + 1;
            if (pos < limit) return;
            TrackEntry curr = (TrackEntry) entries.get(currentId);
            if (curr != null && curr.position == -1 && curr.windowIndex != newInfo.windowIndex) return;
        }
        TrackEntry target = findOrCreate(newInfo.windowIndex, newInfo.periodId);
        if (currentId == null) currentId = target.id;

        PositionKey pKey = newInfo.periodId;
        if (pKey != null && pKey.isAd()) {
            PositionKey adKey = new PositionKey(pKey.windowIndex, pKey.positionMs, pKey.periodId);
            TrackEntry curr2 = findOrCreate(newInfo.windowIndex, adKey);
            if (!curr2.active) {
                curr2.active = true;
                Timeline tl = newInfo.timeline;
                PositionKey k = newInfo.periodId;
                tl.getPeriod(k.periodId, lookup);
                lookup.setWindowIndex(k.windowIndex);
                long start = Util.toMillis(0L) + Util.toMillis(lookup.durationUs);
                Math.max(0L, start);
                Objects.requireNonNull(sink);
            }
        }

        if (!target.active) {
            target.active = true;
            Objects.requireNonNull(sink);
        }
        // started ensures each entry begins at most one sink session; ad keys mark it started
        // without ending or reporting a session.
        if (target.id.equals(currentId) && !target.started) {
            target.started = true;
            Sink current = sink;
            Objects.requireNonNull(current);
            PositionKey k2 = newInfo.periodId;
            if (k2 == null || !k2.isAd()) {
                current.endSession();
                current.currentId = target.id;
                current.timestamp = Builders.build(Builders.configure(BuilderFactory.create()));
                current.reportData(newInfo.timeline, newInfo.periodId);
            }
        }
    }

    public final synchronized void remove(PlaybackPositionInfo oldInfo, int reason) {
        Objects.requireNonNull(sink);
        boolean shouldCommit = reason == 0;
        // Each entry matching the old info is dropped; an active current one is committed,
        // clearing currentId, before the sink is told.
        Iterator iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            TrackEntry entry = (TrackEntry) iterator.next();
            if (entry.matches(oldInfo)) {
                iterator.remove();
                if (entry.active) {
                    boolean isCurrent = entry.id.equals(currentId);
                    if (shouldCommit && isCurrent) {
                        boolean started = entry.started;
                    }
                    if (isCurrent) commit(entry);
                    if (sink != null) sink.onTrackRemoved(oldInfo, entry.id);
                }
            }
        }
        // update then picks a new current entry from the same info, or only commits on an empty
        // timeline.
        update(oldInfo);
    }
}
