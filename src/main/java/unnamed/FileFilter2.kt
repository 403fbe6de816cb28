package unnamed

interface FileFilter2 {
    fun getFileVersion(fileName: String): Int

    /**
     * Whether the file's data moves to the new store; null leaves it to the switch config.
     */
    fun needTransfer(fileName: String): Boolean? = null

    /**
     * By default every file name is rejected; override to accept any.
     */
    fun accepts(fileName: String): Boolean {
        return false
    }
}
