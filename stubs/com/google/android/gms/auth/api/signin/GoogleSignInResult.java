// Stand-in for Google Sign-In's result: successful when it holds an account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public boolean isSuccess() {
        // Judged by the account here; the real result asks its status.
        return this.account != null;
    }

    public Status getStatus() {
        return this.status;
    }

    public GoogleSignInAccount getSignInAccount() {
        return this.account;
    }
}
