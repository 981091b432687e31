/*
 * Groups layout widgets into a chain, folds chains into the chain whose id matches groupId, and
 * measures a chain's extent by running a solver. mergeInto and joinGroup copy widget lists between
 * chains and write the target id onto each widget. computeChainSize resets the solver, adds the
 * container and every widget, solves, and returns the distance between two of the container's
 * anchor positions.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WidgetChain {
    public ArrayList results;
    public int id;
    public int orientation;
    public ArrayList widgets;
    public int groupId;

    public static int nextId;

    /**
     * Removes this chain from the list only when it has no widgets; a chain that has widgets and
     * joins a group stays in the list.
     */
    public final void mergeInto(ArrayList chains) {
        int size = this.widgets.size();
        if (this.groupId != -1 && size > 0) {
            for (int i = 0; i < chains.size(); i++) {
                WidgetChain chain = (WidgetChain) chains.get(i);
                if (this.groupId == chain.id) {
                    this.joinGroup(this.orientation, chain);
                }
            }
        }
        if (size == 0) {
            chains.remove(this);
        }
    }

    /**
     * Widgets are copied into the target without duplicates, but they are not removed from this
     * chain. chainType 0 writes the target id to l0, and any other value writes it to m0.
     */
    public final void joinGroup(int chainType, WidgetChain chain) {
        int chainId = chain.id;
        ArrayList widgets = this.widgets;
        for (int i = 0, size = widgets.size(); i < size; i++) {
            uv widget = (uv) widgets.get(i);
            if (!chain.widgets.contains(widget)) {
                chain.widgets.add(widget);
            }
            if (chainType == 0) {
                widget.l0 = chainId;
            } else {
                widget.m0 = chainId;
            }
        }
        this.groupId = chainId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int o = this.orientation;
        // Example: orientation 1 and id 3 give Vertical [3] < followed by each widget's f0 and a
        // closing >.
        sb.append(o == 0 ? "Horizontal" : (o == 1) ? "Vertical" : (o == 2) ? "Both" : "Unknown");
        sb.append(" [");
        String obj = (sb.toString() + this.id) + "] <";
        ArrayList arrayList = this.widgets;
        for (int i = 0, size = arrayList.size(); i < size; i++) {
            obj = obj + " " + ((uv) arrayList.get(i)).f0;
        }
        obj = obj + " >";
        return obj;
    }

    public final int computeChainSize(RenderContext solver, int type) {
        int now, after;
        ArrayList arrayList = this.widgets;

        // An empty chain has no container to measure, so its size is 0 and the solver is left
        // untouched.
        if (arrayList.size() == 0) {
            return 0;
        }
        vv container = (vv) ((uv) arrayList.get(0)).R;

        // The solver is cleared first so that rows from an earlier measurement don't affect this
        // one.
        solver.reset();
        container.b(solver, false);

        for (int i = 0; i < arrayList.size(); i++) {
            ((uv) arrayList.get(i)).b(solver, false);
        }

        // Chain constraints are added only for the requested axis, and only when the container's
        // x0 or y0 count is positive.
        if(type == 0 && container.x0 > 0) {
            ConfigReader.applyChain(container, solver, arrayList, 0);
        }
        if(type == 1 && container.y0 > 0) {
            ConfigReader.applyChain(container, solver, arrayList, 1);
        }

        // A solver failure is printed and swallowed, so the method still returns whatever
        // positions the solver holds.
        try {
            solver.solve();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Results are rebuilt from scratch on every call, one entry per widget, in widget order.
        this.results = new ArrayList();

        for (int i = 0; i < arrayList.size(); i++) {
            uv widget = (uv) arrayList.get(i);
            ChainMeasurement measurement = new ChainMeasurement(17);
            new WeakReference<>(widget);
            // Anchor positions are read but not stored.
            RenderContext.getAnchorPosition(widget.G);
            RenderContext.getAnchorPosition(widget.H);
            RenderContext.getAnchorPosition(widget.I);
            RenderContext.getAnchorPosition(widget.J);
            RenderContext.getAnchorPosition(widget.K);
            this.results.add(measurement);
        }

        if (type == 0) {
            now = RenderContext.getAnchorPosition(container.G);
            after = RenderContext.getAnchorPosition(container.I);
            solver.reset();
            return after - now;
        } else{
            now = RenderContext.getAnchorPosition(container.H);
            after = RenderContext.getAnchorPosition(container.J);
            solver.reset();
            return after - now;
        }
    }
}
