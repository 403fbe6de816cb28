package unnamed

import com.netease.live.im.recall.RecallManager
import java.io.File

object FileNameResolver : FileLabeler {

    private var delegate: FileLabeler? = null

    init {
        // The delegate is chosen once, on first access, so later changes to debugEnabled are not
        // seen.
        delegate = RecallUploaderFactory.factory.create(RecallManager.debugEnabled)
    }

    /**
     * Yields null whenever the factory produced no delegate.
     */
    override fun describeFile(file: File): String? = delegate?.describeFile(file)
}
