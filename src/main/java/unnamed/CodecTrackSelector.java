/*
 * Builds the candidate list for one track group. It creates one TrackCandidate per track and gives
 * each the group index, that track's support value, the shared selection parameters, the flag, the
 * group's offset, and one SelectionContext shared by the whole group.
 */
package unnamed;

public final class CodecTrackSelector implements LayoutSpecFactory {
    public final CodecSelector factory;
    public final SelectionParameters provider;
    public final boolean flag;
    public final int[] offsets;

    public CodecTrackSelector(CodecSelector codecSelector, SelectionParameters selectionParameters, boolean flag, int[] offsets) {
        this.factory = codecSelector;
        this.provider = selectionParameters;
        this.flag = flag;
        this.offsets = offsets;
    }

    @Override
    public final ItemList createLayout(int groupIndex, TrackGroupInfo group, int[] supports) {
        CodecSelector selector = this.factory;
        // getClass() is used only to force a null check on the selector before it is wrapped.
        selector.getClass();
        SelectionContext selectionContext = new SelectionContext(selector);
        // offsets needs an entry for every groupIndex passed in, and supports needs one entry per
        // track in the group.
        int offset = this.offsets[groupIndex];
        Snapshot builder = ListBuilders.builder();
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            builder.add(new TrackCandidate(groupIndex, group, trackIndex, this.provider, supports[trackIndex], this.flag, selectionContext, offset));
        }
        return builder.build();
    }
}
