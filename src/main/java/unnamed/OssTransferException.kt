/*
 * Joins the optional client and service exception messages into a single Throwable message. An
 * absent exception appears as null in the text.
 */
package unnamed

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException

class OssTransferException(clientException: ClientException?, serverException: ServiceException?) :
    Throwable("client - > ${clientException?.message}  server - > ${serverException?.message}")
