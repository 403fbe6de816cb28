package unnamed

import java.io.FileNotFoundException

/**
 * 文件数据源提供者
 */
interface FileSourceProvider {

    /**
     * 打开文件数据源
     *
     * @return 文件数据源
     */
    @Throws(FileNotFoundException::class)
    fun open(): BufferSource

}
