// Stand-in for androidx.lifecycle (Observer): the callback of LiveData.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
