// Stand-in for an R8 lambda group of the Facebook SDK (n3.c_2): kind 0 takes the answer of the cloudbridge settings request and logs it.
package n3;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class c_2 implements GraphRequest.Callback {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        Log.d(d_2.b, "cloudbridge settings: " + response);
    }
}
