package ordering

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    /**
     * Compares according to the reverse natural order of the elements.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    /**
     * Reversing the reverse order gives back the shared NaturalOrder object, not a new wrapper.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
