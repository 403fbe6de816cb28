package unnamed

/**
 * Settings of one key-value preference file: the filter that tells which version of the file's
 * data it reads.
 */
class KvConfig(val fileFilter: FileFilter2? = null)
