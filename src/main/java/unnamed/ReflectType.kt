package unnamed

interface ReflectType : AnnotatedTarget {
    val classifier: wm2?
    val arguments: List<un2>
    /**
     * The explicit nullable mark is kept apart from classifier and arguments.
     */
    val isMarkedNullable: Boolean
}
