// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin), a sign-in service
// that cannot run here: reads the sign-in result intent, which carries an ID token or a status code. A
// test makes that intent with the *ForTest methods; the ID token "signin:<email>" is the form the stub
// API server's auth/google accepts.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    static final String EXTRA_ID_TOKEN = "idToken";
    static final String EXTRA_STATUS_CODE = "statusCode";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        // The context is ignored, while Google's getClient builds a client bound to it.
        return new GoogleSignInClient(options);
    }

    /** No ID token and no status code (no result at all) reads as a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken != null) {
            return Tasks.forResult(new GoogleSignInAccount(idToken));
        }
        int statusCode = data == null ? CommonStatusCodes.CANCELED : data.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.CANCELED);
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }

    /** Test hook: the result intent of a sign-in as email. */
    public static Intent signedInResultForTest(String email) {
        return new Intent().putExtra(EXTRA_ID_TOKEN, "signin:" + email);
    }

    /** Test hook: the result intent of a sign-in that failed with statusCode. */
    public static Intent failedResultForTest(int statusCode) {
        return new Intent().putExtra(EXTRA_STATUS_CODE, statusCode);
    }
}
