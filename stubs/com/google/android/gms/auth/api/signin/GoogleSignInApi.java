// Stand-in for Google Sign-In's api (no sign-in screen here): the sign-in intent carries what the client's options
// ask for; a result intent carrying EXTRA_ACCOUNT_ID (with EXTRA_EMAIL, EXTRA_ID_TOKEN) is a signed-in account,
// anything else, a null intent included, an unsuccessful sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ID_TOKEN = "id_token";

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        return new Intent().putExtra("request_email", options.requestEmail).putExtra("id_token_client_id", options.idTokenClientId)
                .putExtra("server_auth_code_client_id", options.serverAuthCodeClientId);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ACCOUNT_ID) == null) {
            return new GoogleSignInResult(null, new Status("No signed-in account in the result"));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ACCOUNT_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_ID_TOKEN));
        return new GoogleSignInResult(account, new Status("Signed in"));
    }
}
