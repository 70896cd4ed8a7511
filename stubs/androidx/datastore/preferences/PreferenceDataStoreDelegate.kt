// Stand-in for androidx.datastore:datastore-preferences (preferencesDataStore): the Context property delegate,
// one DataStore per name in the process, kept in filesDir/datastore/<name>.preferences_pb.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun preferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
    PreferenceDataStoreSingletonDelegate(name)

internal class PreferenceDataStoreSingletonDelegate(private val name: String) :
    ReadOnlyProperty<Context, DataStore<Preferences>> {

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        synchronized(stores) {
            // Stores are shared by name across all delegates here; androidx caches one per
            // delegate and throws when two stores are active for one file.
            stores.getOrPut(name) {
                val applicationContext = thisRef.applicationContext
                PreferenceDataStoreFactory.create(
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                ) {
                    File(applicationContext.filesDir, "datastore/$name.preferences_pb")
                }
            }
        }

    private companion object {
        val stores = HashMap<String, DataStore<Preferences>>()
    }
}
