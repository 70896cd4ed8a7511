package app.wear

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that emits the given string to the collector.
 */
internal class ReadDataItemStringFlow(
    private val path: String
) {
    /**
     * Emits the path itself rather than any data item content, exactly once.
     */
    suspend operator fun invoke(collector: FlowCollector<String>) {
        collector.emit(path)
    }
}
