package unnamed;

import androidx.annotation.NonNull;

public interface RequestFactory2<T> extends FileHandler<Resource3<T>> {
    /**
     * Must return a non-null request built from the given options.
     */
    @NonNull
    DataSource7 createRequest(@NonNull OptionValues options);
}
