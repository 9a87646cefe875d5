// Stand-in for Google Play services' connection result (the stand-in client never connects, so none is made).
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public PendingIntent getResolution() {
        return null;
    }
}
