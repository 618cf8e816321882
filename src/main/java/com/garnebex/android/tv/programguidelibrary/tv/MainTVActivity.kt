/*
 * Hosts a tab bar of four buttons and swaps the matching fragment into one container. onCreate
 * first builds the EPG fragment and inflates the layout. It then styles the live TV tab as
 * selected and the rest as deselected, shows the EPG fragment and wires the tab listeners. The
 * other three fragments are created once with the activity and reused on every switch.
 * selectedTabIndex and selectedFragment are the shared state that the focus listener and back
 * handling read. While the activity is resumed, a billing listener restarts the app from the
 * splash screen after a purchase update.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.splash.Splash
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainTVActivity : Hilt_MainTVActivity() {
    @Inject
    lateinit var billingClientManager: BillingClientInterface

    /**
     * These instances live as long as the activity, so each tab switch puts the same fragment
     * object back into the container.
     */
    private val dvrFragment = DVRTVFragment()
    private val subscriptionsFragment = SubscriptionsTVFragment()
    private val settingsFragment = SettingsTVFragment()

    private lateinit var epgFragment: EpgFragment
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private var selectedTabIndex = 0
    private lateinit var selectedFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If initialization fails, the exception is only printed and creation goes on.
        try {
            AndroidThreeTen.init(this)
        } catch (ex: java.lang.Exception) {
            print("Failed to initialize AndroidThreeTen with exception: $ex")
        }

        epgFragment = EpgFragment()
        // selectedFragment must be set before any tab is used, because onBackPressed reads it.
        selectedFragment = epgFragment

        setContentView(R.layout.activity_main_t_v)

        // Must come after setContentView, because it looks up the buttons and the fragment
        // container by id.
        setupTabBarStartState()

        findViewById<ProgressBar>(R.id.tvepg_progressbar).visibility = View.GONE

        // tabs setup
        setupTabButtons()

        // init analytics
        firebaseAnalytics = Firebase.analytics
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered again on every resume.
        billingClientManager.setBillingListener(object : BillingClientInterface.Listener {
            override fun purchaseUpdated() {
                //restart the app from the splash screen after a purchase update
                val intent = Intent(this@MainTVActivity.applicationContext, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // CLEAR_TASK together with NEW_TASK drops the current task, including this
                // activity, so the splash screen starts as the only screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SPLASH_RENEWING", true)
                intent.putExtra("EXIT", true)
                startActivity(intent)
            }
        })
    }

    //A function to set up on focus listeners and on click listeners for each of the tab buttons
    private fun setupTabButtons() {
        //create an array list with all four buttons from the tabbar
        val buttonsList = arrayListOf(
            findViewById<Button>(R.id.epg_livetv_button),
            findViewById<Button>(R.id.epg_dvr_button),
            findViewById<Button>(R.id.epg_subscriptions_button),
            findViewById<Button>(R.id.epg_settings_button)
        )

        // Kept in the same order as buttonsList, so one index picks both a button and its
        // fragment.
        val fragmentsList = arrayListOf<Fragment>(
            epgFragment,
            dvrFragment,
            subscriptionsFragment,
            settingsFragment
        )

        buttonsList.forEachIndexed { index, tabButton ->
            tabButton.setOnClickListener {
                // Stored before the switch so the focus listener and onBackPressed see the new
                // tab.
                selectedFragment = fragmentsList[index]
                selectedTabIndex = index

                handleTabIndexSelected(index, fragmentsList[index])
            }

            // A focused button is styled as selected. On focus loss, the plain look comes back
            // unless the button is the selected tab, so the current tab stays highlighted while
            // focus moves along the bar.
            tabButton.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    setupSelectedState(tabButton)
                } else {
                    if (view != buttonsList[selectedTabIndex]) {
                        setupDeselectedState(tabButton)
                    }
                }
            }
            // Index 0 is the live TV button, which setupTabBarStartState has already styled as
            // selected.
            if (index != 0) {
                setupDeselectedState(tabButton)
            }
        }
    }

    /**
     * Restyles all four buttons from the index rather than from focus, then replaces the container
     * content. The index must be 0 to 3, or the list lookup throws.
     */
    fun handleTabIndexSelected(index: Int, selectedFragment: Fragment) {
        val buttonsList = arrayListOf(
            findViewById<Button>(R.id.epg_livetv_button),
            findViewById<Button>(R.id.epg_dvr_button),
            findViewById<Button>(R.id.epg_subscriptions_button),
            findViewById<Button>(R.id.epg_settings_button)
        )

        val selectedButton = buttonsList[index]

        setupSelectedState(selectedButton)

        // Removing the selected button leaves the other three to deselect. For example, index 1
        // leaves live TV, subscriptions and settings.
        buttonsList.removeAt(index)

        for (button in buttonsList) {
            setupDeselectedState(button)
        }

        //setup content view on click
        supportFragmentManager.beginTransaction()
            .replace(R.id.tvguide_epg_fragment_container, selectedFragment).commit()
    }

    //a function to setup the appearance of the buttons from the tabbar when selected or focused
    fun setupSelectedState(button: Button) {
        button.setBackgroundResource(R.drawable.epg_tabbar_button)
        button.setTextColor(Color.WHITE)
        button.setTypeface(Typeface.DEFAULT_BOLD)
    }

    //a function to setup the appearance of the buttons from the tabbar when deselected or unfocused
    fun setupDeselectedState(button: Button) {
        button.setTextColor(Color.rgb(100, 100, 100))
        button.setTypeface(Typeface.DEFAULT)
        // The transparent color replaces the drawable that setupSelectedState set.
        button.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
    }

    //a function to use to initially set up the tabbar with the starting state of the buttons
    private fun setupTabBarStartState() {
        val startButton = findViewById<Button>(R.id.epg_livetv_button)
        setupSelectedState(startButton)

        val buttonsList = arrayListOf(
            findViewById<Button>(R.id.epg_dvr_button),
            findViewById<Button>(R.id.epg_subscriptions_button),
            findViewById<Button>(R.id.epg_settings_button)
        )

        for (button in buttonsList) {
            setupDeselectedState(button)
        }

        // Shows the EPG fragment first, matching selectedFragment as set in onCreate.
        supportFragmentManager.beginTransaction().replace(R.id.tvguide_epg_fragment_container, epgFragment).commit()

    }

    override fun onBackPressed() {
        // When a tab button has focus, back is handled normally. From anywhere else, focus moves
        // to the current tab's button, so the first back press returns to the bar and the second
        // one goes back.
        if (findViewById<Button>(R.id.epg_livetv_button).hasFocus() || findViewById<Button>(R.id.epg_dvr_button).hasFocus() || findViewById<Button>(R.id.epg_subscriptions_button).hasFocus() || findViewById<Button>(R.id.epg_settings_button).hasFocus()) {
            super.onBackPressed()
        } else {
            if (selectedFragment is DVRTVFragment){
                findViewById<Button>(R.id.epg_dvr_button).requestFocus()
            } else if (selectedFragment is SubscriptionsTVFragment){
                findViewById<Button>(R.id.epg_subscriptions_button).requestFocus()
            } else if (selectedFragment is SettingsTVFragment){
                findViewById<Button>(R.id.epg_settings_button).requestFocus()
            } else {
                // The EPG fragment, or any other fragment, falls through to the live TV button.
                findViewById<Button>(R.id.epg_livetv_button).requestFocus()
            }
        }
    }
}
