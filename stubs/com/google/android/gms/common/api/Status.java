// Stand-in for Google Play services' status: a message, and no resolution to offer.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public PendingIntent getResolution() {
        return null;
    }
}
