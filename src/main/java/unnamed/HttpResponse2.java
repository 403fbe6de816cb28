package unnamed;

import java.io.InputStream;

/**
 * HTTP响应接口，定义了访问HTTP响应的基本功能。
 */
public interface HttpResponse2 {
    /**
     * 获取HTTP响应的状态码。
     *
     * @return HTTP响应的状态码。
     */
    int getStatusCode();

    /**
     * 获取HTTP响应的内容类型。
     *
     * @return HTTP响应的内容类型。
     */
    String getContentType();

    /**
     * 打开HTTP响应的输入流，用于读取响应的内容。
     *
     * @return HTTP响应的输入流。
     */
    InputStream openStream();

    /**
     * 关闭HTTP响应，释放相关资源。
     */
    void close();

    /**
     * 获取请求的URL地址。
     *
     * @return 请求的URL地址。
     */
    String getUrl();

    /**
     * 获取HTTP响应的内容长度。
     *
     * @return HTTP响应的内容长度。
     */
    String getContentLength();

    /**
     * 获取HTTP响应的Content-Range。
     */
    String getContentRange();

    /**
     * 获取HTTP响应的状态描述。
     */
    String getMessage();

    /**
     * 返回HTTP响应的字符串表示。
     *
     * @return HTTP响应的字符串表示。
     */
    @Override
    String toString();
}
