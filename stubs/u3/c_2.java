// Stand-in for a Facebook SDK app-events class (R8 name u3.c_2, the metadata indexer) that the code only names as a crash-shield key.
package u3;

public final class c_2 {
    private c_2() {
    }
}
