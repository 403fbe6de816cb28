package unnamed;

/**
 * A GET request whose parameters go into the query of its URL.
 */
public class GetRequestBuilder<R extends GetRequestBuilder> extends UrlGetRequest<R> {

    public GetRequestBuilder(String url) {
        super(url);
    }
}
