package barcode2;

import com.android.volley.VolleyError;

import y2.l_2;

/**
 * Any Volley error in the compatibility check is handled the same way as an invalid response.
 */
public final class CompatibilityErrorListener implements l_2.a_2 {

    public final CompatibilityChecker checker;

    public CompatibilityErrorListener(final CompatibilityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void i(final VolleyError err) {
        checker.handleFailure();
    }
}
