// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging); only the member this app calls: getData(), plus a public constructor so a test can build one.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A received message; this stand-in carries only the data payload. */
public final class RemoteMessage {

    private final Map<String, String> data;

    /** A message with this data payload (copied; null means empty). */
    public RemoteMessage(Map<String, String> data) {
        this.data = data == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(data));
    }

    /** The data payload: key/value pairs sent with the message. Never null; read-only. */
    public Map<String, String> getData() {
        return data;
    }
}
