// Stand-in for Crashlytics' report stack frame (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame): program counter, symbol, file, offset and importance.
package report;

/**
 * Equality here is by identity, unlike Crashlytics' Frame, which compares all five fields.
 */
public final class Frame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public Frame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public String toString() {
        return "Frame{pc=" + pc + ", symbol=" + symbol + ", file=" + file + ", offset=" + offset + ", importance=" + importance + "}";
    }
}
