package app.play

import vb.c_2

/**
 * Each c_2 value is the key this field is stored under.
 */
data class PlayClub(
    @c_2("name")
    val name: String
)
