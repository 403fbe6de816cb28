package unnamed

import com.netease.live.im.recall.RecallManager
import java.io.File

object FileNameResolver : FileLabeler {

    private var delegate: FileLabeler? = null

    init {
        // The delegate is chosen once, on first access, so a later upload config is not seen.
        delegate = RecallUploaderFactory.createUploader(RecallManager.getInstance().uploadConfig)
    }

    /**
     * Yields null whenever the factory produced no delegate.
     */
    override fun describeFile(file: File): String? = delegate?.describeFile(file)
}
