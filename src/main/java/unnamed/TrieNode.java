/*
 * Trie keyed by the integers a KeySource returns from keyAt, with each node's children kept in a
 * SparseArray.
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
    public final SparseArray<TrieNode> children;
    public KeySource value = null;

    public TrieNode(int size) {
        children = new SparseArray<>(size);
    }

    /**
     * Creates or reuses the child for keyAt(index) and recurses until index reaches keyLength,
     * then stores key in that child, replacing any earlier key. With keyLength 1, the key lands
     * two levels down, after keyAt(0) and keyAt(1).
     */
    public final void insert(KeySource key, int index, int keyLength) {
        int code = key.keyAt(index);
        TrieNode child = children.get(code);
        if (child == null) {
            child = new TrieNode(1);
            children.put(key.keyAt(index), child);
        }

        if (keyLength > index) {
            child.insert(key, index + 1, keyLength);
        } else {
            child.value = key;
        }
    }
}
