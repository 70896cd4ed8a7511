/*
 * Declares the play_datastore preferences store; the top-level delegate gives one DataStore
 * instance per process for that file.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.playDataStore: DataStore<Preferences> by preferencesDataStore("play_datastore")
