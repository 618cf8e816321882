/*
 * Runs the app's launch sequence as a chain of callbacks, each step starting the next only on
 * success. The chain fetches config, checks the stored refresh token, retries unacknowledged
 * purchases, preloads channels, DVR and shop, and then reads account info. Account info picks a
 * purchase screen or a main screen, each in a TV or phone variant. Login failures go straight to
 * LoginActivity, while other failures show a dialog whose Ok restarts the chain from the top. A
 * location fetch runs alongside without blocking, and a billing listener registered in onResume
 * relaunches this screen in a fresh task after a purchase update.
 */
package com.garnebex.android.splash

import android.app.UiModeManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.garnebex.android.API.APIService
import com.garnebex.android.MainTabActivity
import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.interfaces.ChannelProviderInterface
import com.garnebex.android.interfaces.LoggerStorageInterface
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.interfaces.SecureStorage
import com.garnebex.android.libraries.BTVLocationManager
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.login.LoginActivity
import com.garnebex.android.models.AccountResponseEntity
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.tv.programguidelibrary.tv.MainTVActivity
import com.garnebex.android.tv.programguidelibrary.tv.StartPurchasesTV
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class Splash : Hilt_Splash() {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject lateinit var logger: LoggerStorageInterface
    @Inject lateinit var httpClient: APIService
    @Inject lateinit var loginManager: LoginManagerInterface
    @Inject lateinit var channelsProvider: ChannelProviderInterface
    /**
     * Assigned from StandardSecureStorage directly rather than injected; checkLogin reads the
     * refresh token from it.
     */
    private val storage: SecureStorage = StandardSecureStorage
    @Inject lateinit var billingClientManager: BillingClientInterface
    /**
     * Created in onCreate, which onDestroy and onRequestPermissionsResult rely on, since both
     * dereference it.
     */
    private lateinit var locationManager: BTVLocationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        firebaseAnalytics = Firebase.analytics
        logger.cleanLog()
        // Only the purchaseUpdated relaunch in this class and StartPurchases sets this to true; a
        // normal launch gets the false default and hides the text.
        val showRenewingText: Boolean = intent.getBooleanExtra("SPLASH_RENEWING", false)
        textRenewingSubscription(showRenewingText)

        // The fix arrives later and only feeds the X-BTV-Location header, so start-up does not wait.
        locationManager = BTVLocationManager(this, object : BTVLocationManager.Listener {
            override fun onLocationFetched() {}
            override fun onLocationError() { logger.log("[Splash]", "Error getting location", Splash::class.java.name) }
        })
        locationManager.fetchLocation()
        startUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fix that has not arrived while this screen lived is no longer waited for.
        locationManager.locationManager.removeUpdates(locationManager)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and requestCode is not, so any granted request
        // retries the fetch; an empty result array yields null and nothing happens.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) locationManager.fetchLocation()
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume. CLEAR_TASK with NEW_TASK drops the whole back stack, so
        // the relaunched Splash reruns startUp from scratch and shows the renewing text.
        billingClientManager.setBillingListener(object : BillingClientInterface.Listener {
            override fun purchaseUpdated() {
                val intent = Intent(applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SPLASH_RENEWING", true)
                intent.putExtra("EXIT", true)
                startActivity(intent)
            }
        })
    }

    /**
     * Steps run strictly in order: config, login check, billing retry, preload, subscription
     * routing. Each one is reached only from inside the previous callback.
     */
    internal fun startUp() {
        loginManager.getConfig { version, _ ->
            version?.let {
                // A version of "176" shows the update dialog; "175" or lower continues to the
                // login check.
                if (it.toInt() > 175){
                    configError()
                } else {
                    // Any login error, including the "Not logged" case, finishes this screen and
                    // opens LoginActivity instead of showing a dialog.
                    checkLogin { error ->
                        if (error != null){
                            val intent = Intent(this, LoginActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            // Its completion takes no result, so preloading starts whatever the
                            // retry outcome was.
                            billingClientManager.retryNotAcknowledgePurchase {
                                preLoadHome { preError ->
                                    if (preError != null){
                                        alertError()
                                        return@preLoadHome
                                    } else {
                                        // Check subscriptions and send user to the right flow
                                        checkSubscriptions()
                                        return@preLoadHome
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * With no stored refresh token, it reports a "Not logged" error; with one, it passes the
     * refresh result through unchanged. If reading storage throws, it logs out and opens login
     * itself, and completion is never called, so startUp stops there.
     */
    internal fun checkLogin(completion: (error: GarneBexError?) -> Unit){
        try {
            val authToken: String? = storage.fetchString(storage.authRefreshTokenKey)
            if (authToken != null){
                // try to refresh token
                loginManager.refresh { refreshError -> completion(refreshError) }
            } else {
                completion(GarneBexError("Not logged", "User is not logged"))
                // go to login flow
            }
        }
        catch (e: Exception){
            loginManager.logout()
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
            logger.log("[Splash]", "Error getting authRefreshTokenKey", Splash::class.java.name)
        }
    }

    /**
     * Goes to purchases only when subscriptions is a non-null empty list and trial is false. For
     * example, an empty list with trial false means purchases, a null list means main, and trial
     * true means main. A null account or a non-empty list also falls through to the main screen.
     */
    internal fun checkSubscriptions(){
        channelsProvider.accountInfo { account: AccountResponseEntity?, inError: GarneBexError? ->
            if (inError != null){
                alertError()
                return@accountInfo
            }
            // Television mode selects the TV variant of whichever screen is chosen below.
            val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            account?.let {
                if (account.subscriptions != null && account.subscriptions!!.isEmpty() && !account.trial){
                    // Go to purchases flow
                    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        val intent = Intent(this, StartPurchasesTV::class.java)
                        startActivity(intent)
                        finish()
                        return@accountInfo
                    } else {
                        val intent = Intent(this, StartPurchases::class.java)
                        startActivity(intent)
                        finish()
                        return@accountInfo
                    }
                }
            }
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val intent = Intent(this, MainTVActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, MainTabActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Fetches are chained: live channels, then DVR, then shop, each called with true. The first
     * two stop the chain on error, while the shop result is ignored and completion(null) follows
     * once it returns.
     */
    internal fun preLoadHome (completion: (error: GarneBexError?) -> Unit){
        channelsProvider.fetchChannels (true) { _, liveTVError ->
            if (liveTVError != null) {
                logger.log("[Splash]", "Error calling live TV channels", Splash::class.java.name)
                completion(liveTVError)
                return@fetchChannels
            }
            channelsProvider.fetchDVRList(true){ _, dvrError ->
                if (dvrError != null){
                    logger.log("[Splash]", "Error calling DVR", Splash::class.java.name)
                    completion(dvrError)
                } else {
                    logger.log("[Splash]", "Starting MainTabActivity", Splash::class.java.name)
                    channelsProvider.fetchShop(true) { _, _ ->
                        completion(null)
                    }
                    return@fetchDVRList
                }
            }
        }
    }

    /**
     * Looks up the view after setContentView, so it must be called only from onCreate after the
     * layout is set.
     */
    private fun textRenewingSubscription(show: Boolean) {
        if (show) {
            val renewingText = findViewById<TextView>(R.id.text_renewing_subscription)
            renewingText.visibility = View.VISIBLE
        } else {
            val renewingText = findViewById<TextView>(R.id.text_renewing_subscription)
            renewingText.visibility = View.GONE
        }
    }

    /**
     * Posted to the UI thread so it can be called from fetch callbacks. Ok reruns the whole
     * startUp from the config step, and the negative button only dismisses, leaving the splash
     * screen showing.
     */
    internal fun alertError(){
        runOnUiThread {
            AlertDialog.Builder(this@Splash)
                .setTitle("Error")
                .setMessage("An error has occurred. Please, try again later.")
                .setPositiveButton("Ok") { _, _ ->
                    startUp()
                }
                .setNegativeButton(android.R.string.no, null).show()
        }
    }

    /**
     * There is no cancel button. Ok reruns startUp, which fetches config again and shows this
     * dialog again while the version is still above 175.
     */
    internal fun configError() {
        runOnUiThread {
            AlertDialog.Builder(this@Splash)
                .setTitle("Error")
                .setMessage("This version of the app is old. Please update for keep using the app")
                .setPositiveButton("Ok"){_, _ ->
                    startUp()
                }.show()
        }
    }
}
