package app.model.config

/**
 * The round settings shared with the watch; the class is golf.round.RoundConfig.
 */
typealias RoundConfig = golf.round.RoundConfig
