// Stand-in for Firebase Messaging (com.google.firebase.messaging.ProtoEncoderDoNotUse): the protobuf encoder of its client-event records.
package com.google.firebase.messaging;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ProtoEncoderDoNotUse {
    /**
     * Registers no encoders, unlike Firebase's.
     */
    public static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().build();

    private ProtoEncoderDoNotUse() {
    }
}
