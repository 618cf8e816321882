/*
 * Checks the rules beneath start-up and the account: Splash's routing on build level,
 * subscription, trial and television mode, and how the login manager stores, rotates and clears
 * tokens. It also covers how ChannelProvider recovers from a 4xx answer and how billing reports
 * purchases to the server before acknowledging them. Most tests build a Splash without a session
 * and take its managers to drive them directly, then sign in only when the rule needs an account.
 */
package com.garnebex.android

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.libraries.GroupSynchronizer
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.login.LoginActivity
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.splash.Splash
import com.garnebex.android.splash.StartPurchases
import com.garnebex.android.tv.programguidelibrary.tv.MainTVActivity
import com.garnebex.android.tv.programguidelibrary.tv.StartPurchasesTV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The rules start-up and the account rest on: Splash's routing, tokens, refresh on 4xx, purchase reporting. */
class RulesAccountTest : AppTest() {
    /**
     * Storage keys under which the sign-in keeps the refresh and access tokens, read back to see
     * whether they rotated or were cleared.
     */
    private val refreshKey = StandardSecureStorage.authRefreshTokenKey
    private val tokenKey = StandardSecureStorage.authTokenKey

    /** A Splash without a session: it routes to sign-in and leaves its injected parts to the test. */
    private fun splashWithoutSession(): Splash {
        // With no account signed in, Splash routes to sign-in. The check that it did also consumes
        // that started intent.
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        started(LoginActivity::class.java)
        return splash
    }

    @Test
    fun splashShowsOldVersionUntilOkRetriesWithABuildItMeets() {
        // The running build fails a minimum of 176 and meets 175, so raising the minimum to 176
        // forces the old-version dialog.
        server.setMinBuild(176)
        try {
            Robolectric.buildActivity(Splash::class.java).setup()
            waitFor { dialogText() == "Error: This version of the app is old. Please update for keep using the app" }
            // Lowered while the dialog is up, so the retry behind OK passes and start-up goes on
            // to sign-in.
            server.setMinBuild(175)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            started(LoginActivity::class.java)
        } finally {
            // Restored even when the test fails, so later tests are not held back by the build
            // check.
            server.setMinBuild(100)
        }
    }

    @Test
    fun splashShowsErrorWhenPreloadFailsAndOkRetries() {
        signIn("preload@example.com")
        BillingClient.addPurchaseForTest("garnebex.basic", "token-preload")
        // The server answers nothing until the listener is in place; it ends the session when the
        // retried purchase has been reported, just before the channels are preloaded.
        synchronized(server) {
            Robolectric.buildActivity(Splash::class.java).setup().get().billingClientManager
                .setBillingListener(object : BillingClientInterface.Listener {
                    override fun purchaseUpdated() = server.expireToken("preload@example.com")
                })
        }
        waitFor { dialogText() == "Error: An error has occurred. Please, try again later." }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After OK, start-up retries and this time reaches the main tabs.
        started(MainTabActivity::class.java)
    }

    @Test
    fun splashSendsAnAccountWithoutSubscriptionOrTrialToPurchases() {
        signIn("nosub@example.com")
        Robolectric.buildActivity(Splash::class.java).setup()
        // With neither a subscription nor a trial, start-up stops at the purchase screen.
        started(StartPurchases::class.java)
    }

    @Test
    @Config(qualifiers = "television")
    fun splashOnTelevisionOpensTheTelevisionScreens() {
        val app = RuntimeEnvironment.getApplication()
        // Put into television mode, Splash picks the television screens. The second launch shows
        // that a trial alone moves it from purchases to the main screen.
        shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        signIn("tv@example.com")
        Robolectric.buildActivity(Splash::class.java).setup()
        started(StartPurchasesTV::class.java)
        server.startTrial("tv@example.com")
        Robolectric.buildActivity(Splash::class.java).setup()
        started(MainTVActivity::class.java)
    }

    @Test
    fun loginManagerStoresRotatesAndOnRefusalClearsTokens() {
        val login = splashWithoutSession().loginManager
        var error: GarneBexError? = null
        // No session exists yet, so refresh fails with "AuthToken Error". The callback has already
        // run when refresh returns, since the check follows without waiting.
        login.refresh { error = it }
        assertEquals("AuthToken Error", error?.error)

        var done = false
        login.loginWithGoogle("signin:tokens@example.com") { error = it; done = true }
        waitFor { done }
        assertNull(error)
        val first = StandardSecureStorage.fetchString(refreshKey)!!
        done = false
        login.refresh { error = it; done = true }
        waitFor { done }
        assertNull(error)
        // Each refresh stores a new refresh token, so the stored value differs from the one saved
        // at sign-in.
        assertNotEquals(first, StandardSecureStorage.fetchString(refreshKey))

        // A refresh token the server refuses yields "401", and both stored tokens are removed.
        StandardSecureStorage.storeString(refreshKey, "rt-revoked")
        done = false
        login.refresh { error = it; done = true }
        waitFor { done }
        assertEquals("401", error?.error)
        assertNull(StandardSecureStorage.fetchString(tokenKey))
        assertNull(StandardSecureStorage.fetchString(refreshKey))
    }

    @Test
    fun channelProviderRefreshesTheSessionOnA4xxAnswer() {
        // The provider is taken from a Splash started without a session. The account signs in
        // afterwards and its token is expired on the server.
        val channels = splashWithoutSession().channelsProvider
        signIn("expired@example.com")
        server.expireToken("expired@example.com")
        val expired = StandardSecureStorage.fetchString(tokenKey)
        var error: GarneBexError? = null
        channels.fetchChannels(true) { _, e -> error = e }
        // The first fetch fails with the server's 401 but still refreshes the session, so the
        // stored token changes and a second fetch returns channels.
        waitFor { error != null && StandardSecureStorage.fetchString(tokenKey) != expired }
        assertEquals("401", error?.error)
        var count = 0
        channels.fetchChannels(true) { list, _ -> count = list?.size ?: 0 }
        waitFor { count > 0 }
    }

    @Test
    fun billingReportsBeforeAcknowledgingAndCompletesOnceAllSettle() {
        val billing = splashWithoutSession().billingClientManager
        signIn("retry@example.com")
        var updates = 0
        billing.setBillingListener(object : BillingClientInterface.Listener {
            override fun purchaseUpdated() { updates++ }
        })
        var completions = 0
        billing.retryNotAcknowledgePurchase { completions++ }
        // With no purchases outstanding, the completion runs once at once and the listener is
        // never called: 1 to 0.
        assertEquals(1 to 0, completions to updates)

        BillingClient.addPurchaseForTest("garnebex.basic", "token-basic")
        BillingClient.addPurchaseForTest("garnebex.unknown", "token-unknown")
        // Two purchases: the server takes the basic SKU and refuses the unknown one. Only the
        // reported purchase is acknowledged, the listener fires once, and the completion runs once
        // both have settled.
        billing.retryNotAcknowledgePurchase { completions++ }
        waitFor { completions == 2 }
        assertEquals(2 to 1, completions to updates)
        assertEquals(listOf("garnebex.basic"), server.purchases("retry@example.com"))
        assertEquals(mapOf("garnebex.basic" to true, "garnebex.unknown" to false),
            billing.getCurrentPurchases().associate { it.sku to it.isAcknowledged })

        // A block appended with nothing outstanding runs at once, and only then.
        val group = GroupSynchronizer()
        // The block runs when appended, since nothing is outstanding. A later enter and leave do
        // not run it again, so runs stays 1.
        var runs = 0
        group.append { runs++ }
        group.enter()
        group.leave()
        assertEquals(1, runs)
    }
}
