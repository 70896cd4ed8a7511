// Stand-in for the Wear OS API result that carries a count beside its status (play-services-wearable; R8 kept no name for it).
package app.wearable.api;

import com.google.android.gms.common.api.Result;

public interface CountResult extends Result {
    int getCount();
}
