// Stand-in for Crashlytics' report thread (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.Execution.Thread) under the name the code uses: a thread's name, importance and stack frames.
package report;

public final class ThreadRecord {
    public final String name;
    public final int importance;
    public final FrameList frames;

    public ThreadRecord(String name, int importance, FrameList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public String toString() {
        return "Thread{name=" + name + ", importance=" + importance + ", frames=" + frames + "}";
    }
}
