/*
 * Drives the account flows through real activities under Robolectric, with the stub server, the
 * billing fake and the sign-in fake supplying the answers. started() drains the queue of started
 * activities until the wanted type appears and discards the others, so each test must ask for
 * screens in the order the app opens them. dialogText() and stored() expose the dialog on screen
 * and the secure storage that the assertions check.
 */
package com.garnebex.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.login.LoginActivity
import com.garnebex.android.models.Channel
import com.garnebex.android.splash.Splash
import com.garnebex.android.splash.StartPurchases
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Waits until the app starts an activity of [type] (passing over others it started) and returns its intent. */
internal fun AppTest.started(type: Class<*>): Intent {
    var found: Intent? = null
    // Each poll drains the application's started-intent queue until it is empty or a match turns
    // up. Intents passed over are consumed, so a later call cannot find them.
    waitFor {
        found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == type.name }
        found != null
    }
    return found!!
}

/** Title and message of the dialog on screen, or null when none shows. */
internal fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let {
    "${it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text}: ${it.findViewById<TextView>(android.R.id.message)?.text}"
}

/**
 * Null when the key holds nothing; the log-out test relies on this to see that tokens were
 * removed.
 */
internal fun stored(key: String): String? = StandardSecureStorage.fetchString(key)

/** Jobs 1-6: start-up, sign-in, session refresh, log out, purchase update and trial notice, from their screens. */
class StartAndAccountTest : AppTest() {

    // With a session and a trial, start-up goes from Splash to the main screen. Splash must also
    // register exactly one location listener and remove it once it is destroyed.
    @Test
    fun job1_startUpWithSessionAndTrialOpensMainScreen() {
        signIn("start@example.com")
        server.startTrial("start@example.com")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        (app as GarneBexApplication).start()
        // Built from the intent the app itself sent, so its flags and extras are the real ones.
        val splash = Robolectric.buildActivity(Splash::class.java, started(Splash::class.java)).setup()
        started(MainTabActivity::class.java)
        // No fix came while Splash lived: it waits for none once it is gone.
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        assertEquals(1, locations.locationUpdateListeners.size)
        // Walks Splash through the rest of its lifecycle to destruction.
        splash.pause().stop().destroy()
        assertEquals(emptyList<LocationListener>(), locations.locationUpdateListeners)
    }

    // Each sign-in failure code must show its own message. Only a signed-in account the app
    // accepts stores both tokens, restarts Splash and finishes the screen.
    @Test
    fun job2_signInStoresTokensAndRestartsSplash() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val description = login.findViewById<TextView>(R.id.login_description_textview)
        login.findViewById<View>(R.id.google_signin_button).performClick()
        // Kept so that every later result can be delivered as the answer to this request.
        val request = shadowOf(login).nextStartedActivityForResult.intent

        mapOf(7 to R.string.NETWORK_ERROR, 5 to R.string.INVALID_ACCOUNT, 14 to R.string.TIMEOUT, 17 to R.string.SIGN_IN_FAILED,
            20 to R.string.RESTRICTED_PROFILE, 12501 to R.string.UNKNOWN_LOGIN_ERROR).forEach { (code, text) ->
            shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, GoogleSignIn.failedResultForTest(code))
            assertEquals(login.getString(text), description.text.toString())
        }
        // Cleared so the wait below cannot pass on the same text left over from the 12501 case.
        description.text = ""
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, GoogleSignIn.signedInResultForTest("no-address"))
        // The signed-in result is handled asynchronously, hence the wait. A 'no-address' account
        // still ends in the unknown-error text.
        waitFor { description.text == login.getString(R.string.UNKNOWN_LOGIN_ERROR) }

        shadowOf(login).receiveResult(request, Activity.RESULT_OK, GoogleSignIn.signedInResultForTest("login@example.com"))
        started(Splash::class.java)
        assertTrue(stored(StandardSecureStorage.authTokenKey) != null && stored(StandardSecureStorage.authRefreshTokenKey) != null)
        assertTrue(login.isFinishing)
    }

    // When the access token has expired, a like is refreshed and retried, raising the count by
    // one. When the refresh itself cannot succeed, the dislike sends the user to sign-in.
    @Test
    fun job3_expiredSessionIsRefreshedAndRetriedElseSignInOpens() {
        signIn("refresh@example.com")
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        var channel: Channel? = null
        // Playing the first channel puts its like count on screen.
        main.channelProvider.fetchChannels(true) { list, _ -> channel = list?.first() }
        waitFor { channel != null }
        main.handleChannelClick(channel!!)
        val likes = main.findViewById<TextView>(R.id.currentlyplaying_like_count_textview)
        val before = likes.text.toString().toInt()

        server.expireToken("refresh@example.com")
        main.findViewById<View>(R.id.currently_playing_likebutton).performClick()
        waitFor { likes.text.toString() == "${before + 1}" }

        server.expireToken("refresh@example.com")
        // Overwrites the stored refresh token, so the refresh after the next rejection cannot
        // succeed.
        StandardSecureStorage.storeString(StandardSecureStorage.authRefreshTokenKey, "rt-revoked")
        main.findViewById<View>(R.id.currently_playing_dislikebutton).performClick()
        started(LoginActivity::class.java)
    }

    @Test
    fun job4_logoutClearsTokensAndOpensSignInOnNewTask() {
        signIn("logout@example.com")
        val main = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabbar_settings_hitbox).performClick()
        // Runs the work the tab switch posted, so the settings view with its logout button exists.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.settings_logout_button).performClick()
        val login = started(LoginActivity::class.java)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertNull(stored(StandardSecureStorage.authTokenKey))
        assertNull(stored(StandardSecureStorage.authRefreshTokenKey))
        assertTrue(main.isFinishing)
    }

    @Test
    fun job5_purchaseUpdateIsReportedAcknowledgedAndRestartsSplash() {
        signIn("buyer@example.com")
        val shop = Robolectric.buildActivity(StartPurchases::class.java).setup().get()
        // 4_990_000 micros is the $4.99 price.
        val basic = SkuDetails("garnebex.basic", "Basic", "Basic channels", "$4.99", 4_990_000)
        BillingClient.setSkuDetailsForTest(listOf(basic))
        // The next billing flow launched completes at once with this purchase token.
        BillingClient.purchaseOnNextFlowForTest("token-basic")
        shop.billingClientManager.launchBillingFlow(shop, basic)

        val restart = started(Splash::class.java)
        assertEquals(listOf("garnebex.basic"), server.purchases("buyer@example.com"))
        assertTrue(shop.billingClientManager.getCurrentPurchases().single().isAcknowledged)
        // Built from the restart intent, whose extras make Splash show the renewing text.
        val splash = Robolectric.buildActivity(Splash::class.java, restart).setup().get()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.text_renewing_subscription).visibility)
        started(MainTabActivity::class.java)
    }

    // An active trial and a finished one each produce their own notice. The wait compares the
    // title and message joined by ': '.
    @Test
    fun job6_trialNoticeSaysActiveThenFinished() {
        signIn("trial@example.com")
        server.startTrial("trial@example.com")
        Robolectric.buildActivity(MainTabActivity::class.java).setup()
        waitFor { dialogText() == "Account Trial: 7-day free trial: You account are on trial!" }

        server.endTrial("trial@example.com")
        // A fresh main screen checks the trial again now that it has ended.
        Robolectric.buildActivity(MainTabActivity::class.java).setup()
        waitFor { dialogText()?.endsWith("Your trial has finished! To continue watching, subscribe to a package") == true }
    }
}
