package app.push2

/** One entry of the pushed history, as the push manager hands it to the app. */
typealias HistoryRecord = HistoryData
