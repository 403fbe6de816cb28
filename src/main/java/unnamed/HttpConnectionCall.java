/*
 * Contract for a cancellable HTTP request run against an explicit IP and port, with retry and
 * cancel checks on I/O errors.
 */
package unnamed;

import java.io.IOException;

public interface HttpConnectionCall {

	boolean shouldRetry(IOException e);

	HttpConnectionCall withConnection(String host, String path, int currentLength);

	HttpResponse2 execute(String ip, String path, int port) throws IOException, HttpException;


	boolean isCanceled(IOException e);

	void cancel();
}
