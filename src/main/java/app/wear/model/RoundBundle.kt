package app.wear.model

/** The round data of a watch message. */
typealias RoundBundle = bundle.RoundBundle
