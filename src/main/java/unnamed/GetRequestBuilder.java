package unnamed;

/**
 * A GET request whose parameters go into the query of its URL.
 */
public abstract class GetRequestBuilder<R extends GetRequestBuilder> extends BaseRequest<R> {

    public GetRequestBuilder(String url) {
        super(url);
    }
}
