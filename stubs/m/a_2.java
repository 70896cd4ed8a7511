// Stand-in for an R8-renamed one-argument function interface (m.a_2) that the app's MultiPurposeTask implements: apply maps an input to a result.
package m;

public interface a_2<I, O> {
    O apply(I input);
}
