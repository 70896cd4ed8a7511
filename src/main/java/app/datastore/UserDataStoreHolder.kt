/*
 * Declares the user_datastore preferences store, separate from the play store; the top-level
 * delegate gives one instance per process.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.userDataStore: DataStore<Preferences> by preferencesDataStore("user_datastore")
