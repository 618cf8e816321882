/*
 * Runs the purchase, settings, web view, push-token, playback-statistics and diagnostics-log flows
 * end to end under Robolectric, signing a test account in and checking both the screens and what
 * `server` recorded. Screens are read as text through `shown` and `dialog`, which return empty
 * lists while nothing is visible, so `waitFor` can poll them until the app catches up. Checks on
 * lists first let a `frame` pass, because a RecyclerView has no child rows until layout runs.
 */
package com.garnebex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.garnebex.android.models.Channel
import com.garnebex.android.models.TvPackage
import com.garnebex.android.purchases.PackageDetailsActivity
import com.garnebex.android.settings.WebViewActivity
import com.garnebex.android.splash.Splash
import com.garnebex.android.splash.StartPurchases
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Jobs 10, 11, 12, 14, 15 and 16: purchases, settings, web view, push token, playback statistics, diagnostics log. */
class PurchasesSettingsTest : AppTest() {
    /**
     * A getter, so each use asks Robolectric for the current test's application rather than
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets a frame pass, so lists lay out their rows. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /**
     * Collects visible text depth-first in child order. A hidden view drops its whole subtree, and
     * any TextView, buttons included, contributes its text, so a row reads as its labels top to
     * bottom.
     */
    private fun shown(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the newest dialog is read, and only while it is showing. A dismissed dialog yields an
     * empty list, so a check cannot pass on stale text.
     */
    private fun dialog(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::shown) ?: emptyList()

    /**
     * Signs in first so the main screen starts with a session, then drives the activity through
     * its whole start-up before returning it.
     */
    private fun startMain(email: String): MainTabActivity {
        signIn(email)
        return Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
    }

    @Test
    fun job10PurchasesPackageDetailsAndPurchase() {
        val email = "job10@example.com"
        signIn(email)
        // The store offers only the two Sports SKUs, which is why Basic later fails and Sports
        // lists exactly two rows.
        BillingClient.setSkuDetailsForTest(listOf(
            SkuDetails("garnebex.sports.yearly", "Sports Yearly (GarneBex TV)", "A year of sport", "$79.99", 79_990_000),
            SkuDetails("garnebex.sports.monthly", "Sports Monthly (GarneBex TV)", "A month of sport", "$7.99", 7_990_000)))
        val start = Robolectric.buildActivity(StartPurchases::class.java).setup().get()
        val packages = start.findViewById<RecyclerView>(R.id.purchases_recyclerview)
        // Three rows: Basic, Sports and Premium, each showing its name and its subscription
        // status.
        waitFor { frame(); packages.childCount == 3 }
        assertEquals(listOf("Basic", "Not Subscribed", "Sports", "Not Subscribed", "Premium", "Not Subscribed"), shown(packages))
        start.findViewById<View>(R.id.restore_purchases_button).performClick()
        waitFor { dialog().contains("Purchases Restored!") }

        packages.getChildAt(0).performClick() // Basic: the store sells none of its SKUs
        followStarted(PackageDetailsActivity::class.java)
        waitFor { dialog().contains("An error has occurred. Please, try again later.") }

        packages.getChildAt(1).performClick()
        // The second row is Sports. Its details screen lists one row per SKU and a grid with one
        // header and two channel cells.
        val details = followStarted(PackageDetailsActivity::class.java).get()
        val rows = details.findViewById<RecyclerView>(R.id.skudetails_recyclerview)
        val grid = details.findViewById<RecyclerView>(R.id.package_details_recyclerview)
        waitFor { frame(); rows.childCount == 2 && grid.childCount == 3 }
        assertEquals(listOf("Sports Monthly", "$7.99", "A month of sport", "Not Subscribed",
            "Sports Yearly", "$79.99", "A year of sport", "Not Subscribed"), shown(rows))
        val layout = grid.layoutManager as GridLayoutManager
        // The grid has 5 spans. Position 0, the header, spans all 5, and each channel cell spans
        // 1, so five channels fit per line under a full-width title.
        assertEquals(listOf(5, 5, 1, 1), listOf(layout.spanCount) + (0..2).map { layout.spanSizeLookup.getSpanSize(it) })
        // Channel cells show no text, so the header is the grid's only visible text.
        assertEquals(listOf("Channels in this package"), shown(grid))
        // A package whose channels have no white logo still fills the grid.
        val sports = details.intent.getParcelableExtra<TvPackage>("SHOP_PACKAGE")!!
        val noLogos = sports.copy(channel = sports.channel.map { it.copy(images = emptyList()) })
        // A copy of the details intent with the modified package, so only the logos differ from
        // the screen above.
        val plain = Robolectric.buildActivity(PackageDetailsActivity::class.java, Intent(details.intent).putExtra("SHOP_PACKAGE", noLogos)).setup().get()
        waitFor { frame(); plain.findViewById<RecyclerView>(R.id.package_details_recyclerview).childCount == 3 }

        // The next purchase flow completes with this token, so tapping the monthly row buys it.
        BillingClient.purchaseOnNextFlowForTest("job10-token")
        rows.getChildAt(0).performClick()
        var restart: Intent? = null
        // The purchase ends by starting another activity. The loop stores the intent so it can be
        // inspected after the wait.
        waitFor { restart = shadowOf(app).nextStartedActivity; restart != null }
        assertEquals(listOf("garnebex.sports.monthly"), server.purchases(email))
        assertEquals(Splash::class.java.name, restart!!.component?.className)
        // Splash is reopened in renewing mode after the server has recorded the monthly SKU for
        // this account.
        assertTrue(restart!!.getBooleanExtra("SPLASH_RENEWING", false))
    }

    @Test
    fun job11SettingsTabOpensPages() {
        val main = startMain("job11@example.com")
        main.findViewById<View>(R.id.tabbar_settings_hitbox).performClick()
        // The tab's list is created lazily, so the nullable lookup lets the wait poll until it
        // exists with its four rows.
        waitFor { frame(); main.findViewById<RecyclerView?>(R.id.settings_recyclerview)?.childCount == 4 }
        val rows = main.findViewById<RecyclerView>(R.id.settings_recyclerview)
        assertEquals(listOf("Privacy Policy", "Terms of Use", "End User License Agreement", "Support"), shown(rows))
        // Row 2 is the licence agreement. It opens the web view with that page's address rather
        // than loading it in place.
        rows.getChildAt(2).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("https://www.tvservice.example/eula", page.getStringExtra("url"))
    }

    @Test
    fun job12WebViewShowsUrl() {
        val url = server.root + "/web/shop?channel=NEWS24"
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("url", url)).setup().get()
        // The web view loads the passed URL unchanged, query string included.
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun job14PushTokenPosted() {
        startMain("job14@example.com")
        // Passes once the token stored by the server for this account equals the one Firebase
        // Messaging hands the app.
        waitFor { server.fcmToken("job14@example.com") == FirebaseMessaging.getInstance().token.result }
    }

    @Test
    fun job15PlaybackStatistics() {
        val email = "job15@example.com"
        val main = startMain(email)
        var channel: Channel? = null
        // A forced fetch. The callback keeps the NEWS24 channel, and if no list arrives `channel`
        // stays null and the wait goes on.
        main.channelProvider.fetchChannels(true) { list, _ -> channel = list?.first { it.identifier == "NEWS24" } }
        waitFor { channel != null }
        main.handleChannelClick(channel!!)
        // Each poll lets a frame pass so the player keeps running. A session matches only if it
        // belongs to this account, names NEWS24 and ExoPlayer, and its events include url, buf and
        // err, in any order and among any others.
        waitFor(20) {
            frame()
            server.statsSessions().any { s ->
                s.email == email && s.data["key_content"] == "NEWS24" && s.data["device_player"] == "ExoPlayer" &&
                    s.events.map { it["evt"] }.containsAll(listOf("url", "buf", "err"))
            }
        }
    }

    @Test
    fun job16DiagnosticsLog() {
        // Writing the file before start-up proves the app rewrites the log rather than appending
        // to an earlier run.
        val log = File(app.filesDir, "AuxLogs.txt")
        log.writeText("entry of the last run\n")
        signIn("job16@example.com")
        Robolectric.buildActivity(Splash::class.java).setup()
        // The entry must carry the class name and a line tag. The check stops at "Line: ", so the
        // number itself may change.
        waitFor { log.exists() && log.readText().contains("[[Splash]] - Starting MainTabActivity. File: ${Splash::class.java.name}, Line: ") }
        assertFalse(log.readText().contains("last run"))
    }
}
