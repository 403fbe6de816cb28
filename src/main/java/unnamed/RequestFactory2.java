/*
 * A file handler of Glide resources that can also create a DataSource7 from options.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

public interface RequestFactory2<T> extends FileHandler<Resource<T>> {
    @NonNull
    DataSource7 createRequest(@NonNull OptionValues options);
}
