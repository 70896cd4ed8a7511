// Stand-in for androidx.arch.core (androidx.arch.core.util.Function): maps one value to another.
package androidx.arch.core.util;

public interface Function<I, O> {
    O apply(I input);
}
