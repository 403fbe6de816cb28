package unnamed

interface Labeled {

    /**
     * Implementers return their label; the interface has no default.
     */
    fun label(): String

}
