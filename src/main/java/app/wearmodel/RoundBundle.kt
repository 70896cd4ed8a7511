package app.wearmodel

/** The round data of a watch message. */
typealias RoundBundle = bundle.RoundBundle
