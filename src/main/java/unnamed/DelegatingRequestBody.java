/*
 * Wraps another OkHttp RequestBody and leaves writeTo to subclasses. A FormBody delegate reports
 * RequestParams.FORM_TYPE, other delegates report their own type, and an IOException from the
 * length is logged and returned as -1, OkHttp's unknown-length value.
 */
package unnamed;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class DelegatingRequestBody extends RequestBody {

	protected RequestBody delegate;

	public DelegatingRequestBody(RequestBody requestBody) {
		this.delegate = requestBody;
	}

	@Override
	public MediaType contentType() {
		return delegate instanceof FormBody ? RequestParams.FORM_TYPE : delegate.contentType();
	}

	@Override
	public long contentLength() {
		try {
			return delegate.contentLength();
		} catch (IOException e) {
			Logger.logThrowable(e);
			return -1;
		}
	}
}
