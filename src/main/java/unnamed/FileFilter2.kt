package unnamed

interface FileFilter2 {
    fun getFileVersion(fileName: String): Int

    /**
     * By default every file name is rejected; override to accept any.
     */
    fun accepts(fileName: String): Boolean {
        return false
    }
}
