// Stand-in for Firebase (com.google.firebase.heartbeatinfo.HeartBeatConsumer): marks an SDK that reports heartbeats.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
