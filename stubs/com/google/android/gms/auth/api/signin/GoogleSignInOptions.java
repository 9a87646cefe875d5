// Stand-in for Google Sign-In's options: they keep what they are asked for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
    boolean requestEmail;
    String idTokenClientId;
    String serverAuthCodeClientId;

    public static final class Builder {
        private final GoogleSignInOptions options = new GoogleSignInOptions();

        public Builder(GoogleSignInOptions from) {
            this.options.requestEmail = from.requestEmail;
            this.options.idTokenClientId = from.idTokenClientId;
            this.options.serverAuthCodeClientId = from.serverAuthCodeClientId;
        }

        public Builder requestEmail() {
            this.options.requestEmail = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.options.idTokenClientId = serverClientId;
            return this;
        }

        /**
         * forceCodeForRefreshToken is ignored here, unlike the real builder, which keeps it with
         * the request.
         */
        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            this.options.serverAuthCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return this.options;
        }
    }
}
