/*
 * Signs a user in with a Google account and hands the returned ID token to the injected login
 * manager. onCreate builds the Google sign-in client and makes the button launch its intent.
 * onActivityResult reads the returned account and either passes its token to performLogin or turns
 * the failure status into an on-screen message through handleLoginError. performLogin shows a
 * progress overlay and runs the backend call on a new thread. When that call completes, it hides
 * the overlay and either shows an error or moves on to the splash screen through
 * startMainActivity.
 */
package com.garnebex.android.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garnebex.android.R
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.splash.Splash
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(){

    /**
     * Hilt fills this in; performLogin uses it for the backend Google login.
     */
    @Inject
    lateinit var loginManager: LoginManagerInterface

    /**
     * Assigned at the end of onCreate; nothing else in this class reads it.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        val googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Request code 0 is passed here, and onActivityResult treats every result the same way
        // whatever its requestCode.
        findViewById<SignInButton>(R.id.google_signin_button).setOnClickListener{
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, 0)
        }

        firebaseAnalytics = Firebase.analytics

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // getResult throws ApiException when the sign-in did not succeed, which sends control
            // to the catch block with that status code.
            val account: GoogleSignInAccount? = GoogleSignIn.getSignedInAccountFromIntent(data)
                .getResult(ApiException::class.java)
            // A null account and an account without an ID token both end here with the same toast,
            // since there is no token to send.
            if (account?.idToken == null){
                Toast.makeText(this, "Apologies, we were unable to login at this type. Please try again later.", Toast.LENGTH_SHORT).show()
            } else {
                account?.idToken?.let{ //This is the id token that we need to send to our backend
                    performLogin(it)
                }
            }
        } catch (e: ApiException) {
            //Error while login
            handleLoginError(e.statusCode)
            // Logged after the message is set, so the user sees the error text even if logging is
            // filtered out.
            Log.w("Login", "signInResult:failed code=" + e.statusCode)
        }
    }

    private fun performLogin(token: String){
        // A z of 100 draws the overlay above the rest of the layout while the request runs; the
        // callback undoes this with z -1 and GONE.
        findViewById<FrameLayout>(R.id.login_progress_framelayout).apply {
            z = 100f
            visibility = View.VISIBLE
        }

        // Running the login on a new thread lets onActivityResult return at once instead of
        // waiting on the backend.
        Thread{
            loginManager.loginWithGoogle(token, {
                findViewById<FrameLayout>(R.id.login_progress_framelayout).apply {
                    z = -1f
                    visibility = View.GONE
                }
                // A non-null argument means the login failed; handleLoginError(-1) matches none of
                // the listed codes, so the generic unknown-error text is shown.
                if (it != null){
                    handleLoginError(-1)
                }else {
                    startMainActivity()
                }
            })
        }.start()



    }



    fun startMainActivity(){
        val intent = Intent(this, Splash::class.java)
        // CLEAR_TASK together with NEW_TASK starts Splash in a fresh task and drops the existing
        // activities, so Back cannot return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Called from both the ApiException path and the performLogin failure path; it only rewrites
     * the description text, so the sign-in button can be tapped again.
     */
    fun handleLoginError(statusCode: Int){
        // Maps a sign-in status code to the message shown on screen.

        when (statusCode) {
            CommonStatusCodes.NETWORK_ERROR -> {
                //Something went wrong while retrieving data from the server.
                findViewById<TextView>(R.id.login_description_textview).text = getString(R.string.NETWORK_ERROR)
            }
            CommonStatusCodes.INVALID_ACCOUNT -> {
                //Account is not valid
                findViewById<TextView>(R.id.login_description_textview).text = getString(R.string.INVALID_ACCOUNT)

            }
            14 -> {
                //The task has timed out
                findViewById<TextView>(R.id.login_description_textview).text = getString(R.string.TIMEOUT)
            }
            17 -> {
                //We were unable to sign the user in
                findViewById<TextView>(R.id.login_description_textview).text = getString(R.string.SIGN_IN_FAILED)

            }
            20 -> {
                //The profile is restricted. This user cannot be logged in.
                findViewById<TextView>(R.id.login_description_textview).text = getString(R.string.RESTRICTED_PROFILE)

            }
            else -> {
                //Unknown error
                findViewById<TextView>(R.id.login_description_textview).text = getString(R.string.UNKNOWN_LOGIN_ERROR)

            }
        }

    }
}
