/*
 * AutoValue-annotated abstract value type exposing a request's events and its raw extras bytes.
 */
package app.backend;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.EventInternal;

@AutoValue
public abstract class BackendRequestBase {
    public abstract Iterable<EventInternal> getEvents();

    public abstract byte[] getExtras();
}
