// Stand-in for Play Core's shaded dagger Preconditions (an R8 name): the check that a provided value is not null.
package provision;

public final class Validation {
    private Validation() {
    }

    public static <T> T check(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
