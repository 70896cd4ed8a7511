/*
 * Volley error listener for the compatibility request; every error, whatever its status, goes
 * straight to CompatibilityChecker.handleFailure.
 */
package barcode2;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public final class CompatibilityErrorListener implements Response.ErrorListener {

    public final CompatibilityChecker checker;

    public CompatibilityErrorListener(final CompatibilityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onErrorResponse(final VolleyError err) {
        checker.handleFailure();
    }
}
