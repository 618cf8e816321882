/*
 * Hosts the subscriptions fragment on TV and restarts the app at Splash when the billing client
 * reports a purchase update. onCreate sets the layout and then loads the fragment into its
 * container. The billing listener is registered in onResume, so it is set again every time the
 * activity returns to the foreground.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.content.Intent
import android.os.Bundle

import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.splash.Splash
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class StartPurchasesTV : Hilt_StartPurchasesTV() {

    @Inject
    lateinit var billingClientManager: BillingClientInterface
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Created along with the activity; loadFragment swaps it in on every onCreate, including after
     * recreation.
     */
    val purchasesFragment = SubscriptionsTVFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_purchases_t_v)

        // Runs after setContentView, because the container id has to exist in the layout.
        loadFragment()
        firebaseAnalytics = Firebase.analytics

    }

    override fun onResume() {
        super.onResume()

        billingClientManager.setBillingListener(object : BillingClientInterface.Listener {
            override fun purchaseUpdated() {
                //Restart to splash screen
                val intent = Intent(applicationContext, Splash::class.java)
                // These three flags clear the task, so Splash starts at the root with nothing
                // behind it, and two boolean extras are passed along to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SPLASH_RENEWING", true)
                intent.putExtra("EXIT", true)
                startActivity(intent)
            }
        })
    }

    fun loadFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.start_purchases_tv_fragment_container, purchasesFragment)
            .commit()
    }
}
