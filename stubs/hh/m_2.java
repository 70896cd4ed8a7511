// Stand-in for play-services-location's internal precondition checks (an R8 name, here hh.m_2): the position-index check of its immutable lists.
package hh;

public final class m_2 {
    private m_2() {
    }

    /** Checks that index is a position in a list of the given size (0 to size inclusive); returns it. */
    public static int l0(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }
}
