package app.backend;

import com.google.auto.value.AutoValue;

import transport.DrivingPar3ViewHolder;

@AutoValue
public abstract class BackendRequestBase {
    public abstract Iterable<DrivingPar3ViewHolder> getEvents();

    public abstract byte[] getExtras();
}
