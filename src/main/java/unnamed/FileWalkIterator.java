/*
 * Iterates in one of two modes fixed by the constructor. Mode 1 walks a file tree with a stack
 * holding one node per directory being listed: it takes the next file from the top node and pushes
 * a node for each subdirectory it meets. Mode 0 passes through another iterator's items, dropping
 * repeats. computeNext reports an item by setting nextItem and iterState 1, and ends iteration
 * with iterState 2.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;

public final class FileWalkIterator extends AbstractIterator {
    public final int mode;
    public final Object state;
    public final Object source;

    public FileWalkIterator(FileWalkOptions options) {
        this.mode = 1;
        this.state = options;
        this.source = new ArrayDeque();
        File rootFile = (File) options.root;
        if (rootFile.isDirectory()) {
            ArrayDeque stack = (ArrayDeque) this.source;
            stack.push(this.createNode(rootFile));
        } else if (rootFile.isFile()) {
            ArrayDeque stack = (ArrayDeque) this.source;
            stack.push(new SingleFileNode(rootFile));
        } else {
            // A root that is neither a directory nor a file yields no items.
            iterState = 2;
        }
    }

    @Override
    public final void computeNext() {
        int mode = this.mode;
        Object source = this.source;
        File file = null;
        switch (mode) {
            case 0:
                Iterator iterator = (Iterator) source;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    // HashSet.add returns false for repeats, so only the first occurrence of each
                    // item is emitted.
                    if (((HashSet) state).add(item)) {
                        nextItem = item;
                        iterState = 1;
                        return;
                    }
                }
                iterState = 2;
                return;
            default:
                ArrayDeque stack = (ArrayDeque) source;

                DirectoryNode topValue;
                while (true) {
                    topValue = (DirectoryNode) stack.peek();
                    if (topValue == null) {
                        file = null;
                        break;
                    }

                    File nextFile = topValue.nextFile();
                    // An exhausted node is popped, and the walk resumes in its parent.
                    if (nextFile == null) {
                        stack.pop();
                        continue;
                    }

                    // A directory's own root is reported rather than entered again, and
                    // non-directories are reported directly. Any other directory gets its own node
                    // pushed, and the loop continues inside it.
                    if (nextFile.equals(topValue.root) || !nextFile.isDirectory() || stack.size() >= Integer.MAX_VALUE) {
                        file = nextFile;
                        break;
                    }

                    stack.push(createNode(nextFile));
                }

                if (file != null) {
                    nextItem = file;
                    iterState = 1;
                } else {
                    iterState = 2;
                }
                break;
        }
    }

    public WalkNode createNode(File directory) {
        // Direction ordinal 0 builds a TopDownNode and 1 a BottomUpNode; any other ordinal reaches
        // throwUnsupported.
        switch (((WalkDirection) ((FileWalkOptions) this.state).direction).ordinal()) {
            case 0: {
                return new TopDownNode(directory);
            }
            case 1: {
                return new BottomUpNode(directory);
            }
        }
        ThrowHelper.throwUnsupported();
        return null;
    }

    public FileWalkIterator(Iterator iterator, FunctionDispatcher dispatcher) {
        this.mode = 0;
        // getClass() throws NullPointerException on a null iterator here rather than at first use.
        iterator.getClass();
        this.source = iterator;
        this.state = new HashSet();
    }
}
