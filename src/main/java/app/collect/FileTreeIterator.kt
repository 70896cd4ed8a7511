package app.collect

import java.util.NoSuchElementException

internal abstract class FileTreeIterator<T> : Iterator<T> {
    @JvmField
    var state = State.NotReady

    @JvmField
    var nextValue: T? = null

    /**
     * Calling hasNext after computeNext threw leaves state Failed and fails here.
     */
    final override fun hasNext(): Boolean {
        require(state != State.Failed)
        return when (state) {
            State.Ready -> true
            State.Done -> false
            else -> tryToComputeNext()
        }
    }

    final override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // Resetting to NotReady makes the next hasNext compute a new element.
        state = State.NotReady
        @Suppress("UNCHECKED_CAST")
        return nextValue as T
    }

    private fun tryToComputeNext(): Boolean {
        // Failed stays set if computeNext throws or never sets a state.
        state = State.Failed
        computeNext()
        return state == State.Ready
    }

    /**
     * Stores the next element in [nextValue] and sets [state] to Ready,
     * or sets [state] to Done when there are no more elements.
     */
    protected abstract fun computeNext()
}
