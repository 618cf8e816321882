/*
 * Shows PurchasesFragment in its container and, while resumed, listens for billing updates. When a
 * purchase updates, it relaunches Splash in a fresh task with the renewing text, so Splash's
 * checks route the user again.
 */
package com.garnebex.android.splash

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.purchases.PurchasesFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class StartPurchases : Hilt_StartPurchases() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Created with the activity; loadFragment puts this instance into the container on each
     * onCreate.
     */
    val purchasesFragment = PurchasesFragment()
    @Inject lateinit var billingClientManager: BillingClientInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_purchases)
        loadFragment()
        firebaseAnalytics = Firebase.analytics
    }

    override fun onResume() {
        super.onResume()
        // Splash registers an identical listener in its own onResume, so the relaunch looks the
        // same whichever screen is in front.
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
     * Uses replace rather than add, so a recreated activity holds a single fragment in the
     * container.
     */
    fun loadFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.start_purchases_fragment_container, purchasesFragment)
            .commit()
    }
}
