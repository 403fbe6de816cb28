/*
 * Wraps a non-null name string as a value object made only through of(): two instances are equal
 * exactly when their names are equal, and hashCode is derived from the name so equal encodings
 * hash alike.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Encoding {

    private final String name;

    private Encoding(@NonNull String name) {
        // A null name fails here with NullPointerException, so of(null) throws instead of building
        // an instance.
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) o).name);
    }

    public static Encoding of(@NonNull String toName) {
        return new Encoding(toName);
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    @NonNull
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
