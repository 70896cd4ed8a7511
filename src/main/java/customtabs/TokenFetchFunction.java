/*
 * Serves as a task continuation: then stores a token string received as its input in the Firebase
 * store's shared preferences, under a key built from the app's subtype, the authorized entity and
 * the scope, and returns a completed task carrying the token. The other constructors fill the same
 * fields with unrelated objects, so the fields are typed Object.
 */
package customtabs;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.util.LongSparseArray;
import android.util.Pools;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.google.firebase.iid.FirebaseInstanceId;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TokenFetchFunction implements SuccessContinuation {

    public final Object instanceId;
    public final Object authorizedEntity;
    public final Object scope;
    public Object token;

    public TokenFetchFunction(FirebaseInstanceId instanceId,
                       String authorizedEntity, String scope, String token) {
        this.instanceId = instanceId;
        this.authorizedEntity = authorizedEntity;
        this.scope = scope;
        this.token = token;
    }

    /**
     * Method then casts the fields to FirebaseInstanceId and String, so it only works after the first
     * constructor.
     */
    @Override
    public final Task then(Object value)
    {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.instanceId;
        String authorizedEntity = (String) this.authorizedEntity;
        String scope = (String) this.scope;
        // The token written is the continuation's input, not the token field.
        final String token = (String) value;
        com.google.firebase.iid.Store store = FirebaseInstanceId.store;
        com.google.firebase.FirebaseApp app = instanceId.app;
        app.checkNotDeleted();
        // The default app gets an empty subtype; any other app uses its persistence key, keeping
        // tokens of different apps under different keys.
        String subtype = "[DEFAULT]".equals(app.getName()) ? "" : app.getPersistenceKey();
        com.google.firebase.iid.Metadata metadata = instanceId.metadata;
        final String Id;
        synchronized (metadata) {
            // The version code is filled lazily on first use, under the metadata lock, so
            // concurrent callers see one populated value.
            if (metadata.appVersionCode == null) {
                metadata.populateAppVersionInfo();
            }
            Id = metadata.appVersionCode;
        }
        synchronized (store) {
            String entry = com.google.firebase.iid.Store.Token.encode(token, Id, System.currentTimeMillis());
            // When encode returns null nothing is written, but a result task is still returned.
            if (entry != null) {
                SharedPreferences.Editor editor = store.store.edit();
                editor.putString(com.google.firebase.iid.Store.createTokenKey(subtype, authorizedEntity, scope), entry);
                editor.commit();
            }
        }
        return Tasks.forResult(new com.google.firebase.iid.InstanceIdResultImpl(token));
    }

    public TokenFetchFunction(int kind) {
        // Any kind other than 2, say 0 or 1, gets three pools of capacity 256 and a 32-slot
        // SolverVariable array; kind 2 gets maps and sparse arrays.
        if (kind != 2) {
            instanceId = new Pools.SimplePool<>(256);
            authorizedEntity = new Pools.SimplePool<>(256);
            scope = new Pools.SimplePool<>(256);
            token = new solver.SolverVariable[32];
            return;
        }
        instanceId = new ArrayMap<>();
        authorizedEntity = new SparseArray<>();
        scope = new LongSparseArray<>();
        token = new ArrayMap<>();
    }

    public TokenFetchFunction(android.support.customtabs.ICustomTabsService authorizedEntity, CallbackStub scope, ComponentName token) {
        instanceId = new Object();
        this.authorizedEntity = authorizedEntity;
        this.scope = scope;
        this.token = token;
    }
}
