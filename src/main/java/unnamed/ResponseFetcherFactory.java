/*
 * Creates a typed transport callback for a URL, from the response class, an encoding and a
 * transformer to bytes.
 */
package unnamed;

public interface ResponseFetcherFactory {

    <T> DataTransportCallback<T> createFetcher(final String url,
                                                    final Class<T> responseType,
                                                    final Encoding encoding,
                                                    Transformer<T, byte[]> transformer);

}
