package app.gps.elevation;

/**
 * Map camera callback that ignores both completion and cancellation.
 */
public final class NoOpMapCallback implements m7.a_2.a_3 {

        @Override
        public final void a() {
            // No-op
        }

        @Override
        public final void onCancel() {
            // No-op
        }
    }
