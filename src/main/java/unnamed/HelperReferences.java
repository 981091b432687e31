/*
 * Works out a barrier's position in a graph of layout dependency nodes. apply links the barrier's
 * start node to one edge node of each referenced widget, chosen by the barrier type, and also
 * links it to the barrier's own run. update then resolves that start node to the smallest or
 * largest referenced value plus padding. applyDimension copies the result into resolvedX or
 * resolvedY. clear drops the resolver and invalidates the start node so the links can be built
 * again.
 */
package unnamed;

import java.util.ArrayList;

public final class HelperReferences extends WidgetRun {
    public HelperReferences(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public final void update(Node node) {
        DependencyNode dependencyNode = this.start;
        int i = ((Barrier) this.widget).type;
        ArrayList arrayList = dependencyNode.references;
        int size = arrayList.size();
        // i2 uses -1 to mean no value yet, so the first reference becomes the minimum. i3 starts
        // at 0, so the maximum is never below zero. Example: references 40, 10 and 25 with padding
        // 8 resolve to 10 + 8 = 18 for type 0 and to 40 + 8 = 48 for type 1. With no references,
        // the minimum stays -1 and the maximum stays 0.
        int i2 = -1;
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            int i5 = ((DependencyNode) arrayList.get(i4)).value;
            if (i2 != -1) {
                if (i5 < i2) {
                    i2 = i5;
                }
            } else {
                i2 = i5;
            }
            if (i3 < i5) {
                i3 = i5;
            }
        }
        ConstraintWidget constraintWidget = this.widget;
        // Types 0 and 2, which apply binds to start nodes, take the smallest reference. Every
        // other type takes the largest.
        if (i == 0 || i == 2) {
            dependencyNode.resolve(i2 + ((Barrier) constraintWidget).padding);
        } else {
            dependencyNode.resolve(i3 + ((Barrier) constraintWidget).padding);
        }
    }

    @Override
    public final void apply() {
        // This only acts for Barrier widgets. Types 0 to 3 pick the horizontal start, horizontal
        // end, vertical start or vertical end of each referenced widget, and node kinds 4 to 7
        // record the same choice. Each chosen node lists the barrier's start among its dependents
        // and is added to references, which update reads. Any other type leaves references empty.
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            DependencyNode dependencyNode = this.start;
            dependencyNode.resolved = true;
            ArrayList arrayList = dependencyNode.references;
            Barrier helperWidget = (Barrier) constraintWidget;
            int i = helperWidget.type;
            boolean z = helperWidget.allowsGone;
            if (i == 0) {
                dependencyNode.kind = 4;
                for (int i2 = 0; i2 < helperWidget.count; i2++) {
                    ConstraintWidget constraintWidget2 = helperWidget.widgets[i2];
                    // A widget whose visibility is 8 is left out unless allowsGone is set.
                    if (z || constraintWidget2.visibility != 8) {
                        DependencyNode add3 = constraintWidget2.horizontalRun.start;
                        add3.dependents.add(dependencyNode);
                        arrayList.add(add3);
                    }
                }
                addDependency(this.widget.horizontalRun.start);
                addDependency(this.widget.horizontalRun.end);
            } else if (i == 1) {
                dependencyNode.kind = 5;
                for (int i3 = 0; i3 < helperWidget.count; i3++) {
                    ConstraintWidget constraintWidget3 = helperWidget.widgets[i3];
                    if (z || constraintWidget3.visibility != 8) {
                        DependencyNode add4 = constraintWidget3.horizontalRun.end;
                        add4.dependents.add(dependencyNode);
                        arrayList.add(add4);
                    }
                }
                addDependency(this.widget.horizontalRun.start);
                addDependency(this.widget.horizontalRun.end);
            } else if (i == 2) {
                dependencyNode.kind = 6;
                for (int i4 = 0; i4 < helperWidget.count; i4++) {
                    ConstraintWidget constraintWidget4 = helperWidget.widgets[i4];
                    if (z || constraintWidget4.visibility != 8) {
                        DependencyNode add5 = constraintWidget4.verticalRun.start;
                        add5.dependents.add(dependencyNode);
                        arrayList.add(add5);
                    }
                }
                addDependency(this.widget.verticalRun.start);
                addDependency(this.widget.verticalRun.end);
            } else if (i == 3) {
                dependencyNode.kind = 7;
                for (int i5 = 0; i5 < helperWidget.count; i5++) {
                    ConstraintWidget constraintWidget5 = helperWidget.widgets[i5];
                    if (z || constraintWidget5.visibility != 8) {
                        DependencyNode add6 = constraintWidget5.verticalRun.end;
                        add6.dependents.add(dependencyNode);
                        arrayList.add(add6);
                    }
                }
                addDependency(this.widget.verticalRun.start);
                addDependency(this.widget.verticalRun.end);
            }
        }
    }

    /**
     * Links in the other direction: the given node depends on the barrier's start and records it
     * as a reference. That makes the barrier's own run nodes follow its resolved value.
     */
    public final void addDependency(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.start;
        dependencyNode2.dependents.add(dependencyNode);
        dependencyNode.references.add(dependencyNode2);
    }

    @Override
    public final void applyDimension() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            Barrier helperWidget = (Barrier) constraintWidget;
            DependencyNode dependencyNode = this.start;
            int i = helperWidget.type;
            // Types 0 and 1 are horizontal, so they write resolvedX. All other types write
            // resolvedY. Both read the start node's current value.
            if (i == 0 || i == 1) {
                this.widget.resolvedX = dependencyNode.value;
                return;
            }
            this.widget.resolvedY = dependencyNode.value;
        }
    }

    @Override
    public final void clear() {
        this.resolver = null;
        this.start.invalidate();
    }

    @Override
    public final boolean isDependent() {
        return false;
    }
}
