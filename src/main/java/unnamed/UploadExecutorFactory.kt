/*
 * Chooses the upload executor for each createWidget call. It is OssUploadExecutor when
 * needOssProvider returns true and AwsUploaderExecutor otherwise, and a null provider counts as
 * false. The choice is logged before the executor is built.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.core.aws.AwsUploaderExecutor
import com.netease.cloudmusic.core.aws.OssUploadExecutor

internal class UploadExecutorFactory(
    private val needOssProvider : ValueProvider<Boolean>? = null
) : WidgetFactory {
    override fun createWidget(
        context: Context,
        fetch: AwsUploader,
        bd: ValueProvider<Boolean>?
    ): AwsUploadCallback {
        val needOss = needOssProvider?.invoke() ?: false
        AwsUploadReporter.logEvent("createUploadExecutor", "needOss", needOss)
        return if (needOss) {
            OssUploadExecutor(context, fetch, bd)
        } else {
            AwsUploaderExecutor(context, fetch, bd)
        }
    }
}
