/*
 * Request body that copies either a file or an InputStream into the sink, checking the file first;
 * contentLength is not overridden, so OkHttp's default of -1 (unknown) applies.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileOrStreamRequestBody extends RequestBody {
    private File file;
    private InputStream stream;
    private MediaType mediaType;

    public FileOrStreamRequestBody(File file, MediaType mediaType) {
        this.file = file;
        this.mediaType = mediaType;
    }

    public FileOrStreamRequestBody(InputStream stream, MediaType mediaType) {
        this.stream = stream;
        this.mediaType = mediaType;
    }

    public  static RequestBody create(final MediaType contentType,InputStream stream){
        return new FileOrStreamRequestBody(stream,contentType);
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            if (file != null) {
                source = Okio.buffer(Okio.source(file));
            } else {
                source = Okio.source(stream);
            }
            sink.writeAll(source);
        } finally {
            // Closing the source also closes the file handle or the caller's stream, so a body
            // backed by a stream can be written only once.
            if (source != null) Util.closeQuietly(source);
        }
    }
}
