/*
 * Collects Glide image header parsers in insertion order, with both methods holding this object's
 * lock. getParsers hands out the backing list itself, so later additions show up in it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered {@link ImageHeaderParser}s.
 */
public final class ImageHeaderParserRegistry {

    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    public synchronized void addParser(@NonNull ImageHeaderParser parser) {
        this.parsers.add(parser);
    }

    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        return this.parsers;
    }

}
