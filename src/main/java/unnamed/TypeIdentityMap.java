/*
 * Maps a Type to a value by object identity, using == and System.identityHashCode, never equals.
 * Entries sit in a fixed array of buckets and are chained through Node links. The table never
 * grows and entries are never removed, so chains lengthen as more keys are added.
 */
package unnamed;

import java.lang.reflect.Type;

public class TypeIdentityMap<V> {

    private final Node<V>[] buckets;
    private final int mask;

    /**
     * The size should be a power of two, so that the mask reaches every bucket. Size 16 gives mask
     * 15 and all 16 buckets, but size 10 gives mask 9 and uses only buckets 0, 1, 8 and 9. A size
     * of 0 gives mask -1 and an empty array, so get and put would index out of range.
     */
    public TypeIdentityMap(int size) {
        this.mask = size - 1;
        buckets = new Node[size];
    }

    /**
     * Scans every chain in bucket order and checks only keys that are Class objects. It returns
     * the first class whose name matches, or null when none does.
     */
    public Class findClassByName(String className) {
        for (int i = 0; i < buckets.length; i++) {
            Node<V> firstNode = buckets[i];
            if (firstNode != null) {
                Node t = firstNode;
                do {
                    if (t.type instanceof Class) {
                        Class clazz = (Class) t.type;
                        if (clazz.getName().equals(className)) {
                            return clazz;
                        }
                    }
                    t = t.next;
                } while (t != null);
            }
        }
        return null;
    }

    public final V get(Type key) {
        int bucket = System.identityHashCode(key) & mask;

        for (Node<V> entry = this.buckets[bucket]; entry != null; entry = entry.next) {
            if (key == entry.type) {
                return entry.value;
            }
        }

        return null;
    }

    /**
     * Returns true when the key was already present and its value was replaced, and false when a
     * new node was added. A new node is pushed onto the head of the chain, because next is final
     * and nodes cannot be relinked.
     */
    public boolean put(Type key, V value) {
        int hash = System.identityHashCode(key);
        int bucket = hash & mask;

        for (Node<V> entry = buckets[bucket]; entry != null; entry = entry.next) {
            if (key == entry.type) {
                entry.value = value;

                return true;
            }
        }

        Node<V> entry = new Node<V>(key, value, hash, buckets[bucket]);
        buckets[bucket] = entry;

        return false;
    }

    protected static final class Node<V> {

        public final Type type;
        public V value;
        public final int hash;
        public final Node<V> next;

        public Node(Type key, V value, int hash, Node<V> next) {
            super();
            this.type = key;
            this.value = value;
            this.next = next;
            this.hash = hash;
        }
    }
}
