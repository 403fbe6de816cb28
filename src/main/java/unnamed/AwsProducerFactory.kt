/*
 * Implements the widget factory by passing the context, uploader and optional boolean provider
 * straight to a new AwsUploaderExecutor.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.core.aws.AwsUploaderExecutor

class AwsProducerFactory : WidgetFactory {
    override fun createWidget(
        context: Context,
        fetch: AwsUploader,
        bd: ValueProvider<Boolean>?,
    ): AwsUploadCallback {
        return AwsUploaderExecutor(context, fetch, bd)
    }
}
