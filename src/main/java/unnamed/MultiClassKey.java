/*
 * Key made of two required classes and an optional third, compared by value so it suits use as a
 * hash-map key. Instances can be refilled in place through setClasses or setTwoClasses.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    private Class<?> firstClass;
    private Class<?> secondClass;
    private Class<?> thirdClass;

    /**
     * Leaves all three classes null. setClasses or setTwoClasses must run before equals or
     * hashCode, which dereference the first two.
     */
    public MultiClassKey() { }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        setTwoClasses(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        setClasses(first, second, third);
    }

    /**
     * Overwrites all three fields. Refilling a key that already sits in a hash map changes its
     * hash under it.
     */
    public void setClasses(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        firstClass = first;
        secondClass = second;
        thirdClass = third;
    }

    public void setTwoClasses(@NonNull Class<?> first, @NonNull Class<?> second) {
        setClasses(first, second, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            MultiClassKey key2 = (MultiClassKey) other;
            if (!firstClass.equals(key2.firstClass)) {
                return false;
            }
            if (!secondClass.equals(key2.secondClass)) {
                return false;
            }
            // The third class may be null on both sides, and bothNullOrEqual treats two nulls as
            // equal.
            if (!com.bumptech.glide.util.Util.bothNullOrEqual(thirdClass, key2.thirdClass)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes (h1·31 + h2)·31 + h3, using 0 for a missing third class. This matches equals,
        // so equal keys hash alike.
        int result = (firstClass.hashCode() * 31 + secondClass.hashCode()) * 31;
        return result + (thirdClass != null ? thirdClass.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + firstClass +
                ", second=" + secondClass +
                "}";
    }
}
