/*
 * SocketFactory decorator that attributes network traffic to stats tag 42. Each of the five
 * createSocket overloads lets the wrapped factory build the socket, sets the calling thread's
 * TrafficStats tag to 42, and then tags the socket. A delegate IOException propagates before any
 * tagging.
 */
package jp.co.valvilio.sdtd.user.challenges.internal;

import android.net.TrafficStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

import lombok.RequiredArgsConstructor;

/**
 * Tags every socket it creates so that its traffic is attributed in {@link TrafficStats}.
 */
@RequiredArgsConstructor
public final class TaggingSocketFactory extends SocketFactory {
    public final SocketFactory delegate;

    @Override
    public final Socket createSocket() throws IOException {
        // This socket is unconnected; the remaining overloads receive sockets the delegate has
        // already connected.
        final Socket instance = delegate.createSocket();

        // tagSocket applies the calling thread's current tag, so the thread tag must be set first;
        // it stays 42 on this thread afterwards.
        TrafficStats.setThreadStatsTag(42);
        try {
            // On SocketException the socket is returned untagged rather than closed.
            TrafficStats.tagSocket(instance);
        } catch (SocketException e) {
            // Socket tagging is best-effort
        }

        return instance;
    }

    @Override
    public final Socket createSocket(final String host, final int port) throws IOException {
        final Socket instance = delegate.createSocket(host, port);

        TrafficStats.setThreadStatsTag(42);
        try {
            TrafficStats.tagSocket(instance);
        } catch (SocketException e) {
            // Socket tagging is best-effort
        }

        return instance;
    }

    @Override
    public final Socket createSocket(final String host, final int port, final InetAddress localAddress,
            final int localPort) throws IOException {
        final Socket instance = delegate.createSocket(host, port, localAddress, localPort);

        TrafficStats.setThreadStatsTag(42);
        try {
            TrafficStats.tagSocket(instance);
        } catch (SocketException e) {
            // Socket tagging is best-effort
        }

        return instance;
    }

    @Override
    public final Socket createSocket(final InetAddress address, final int port) throws IOException {
        final Socket instance = delegate.createSocket(address, port);

        TrafficStats.setThreadStatsTag(42);
        try {
            TrafficStats.tagSocket(instance);
        } catch (SocketException e) {
            // Socket tagging is best-effort
        }

        return instance;
    }

    @Override
    public final Socket createSocket(final InetAddress address, final int port,
            final InetAddress localAddress, final int localPort) throws IOException {
        // Same delegate, set-tag, tag-socket order as the other four overloads.
        final Socket instance = delegate.createSocket(address, port, localAddress, localPort);

        TrafficStats.setThreadStatsTag(42);
        try {
            TrafficStats.tagSocket(instance);
        } catch (SocketException e) {
            // Socket tagging is best-effort
        }

        return instance;
    }
}
