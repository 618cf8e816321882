// Stand-in for Firebase Analytics' Kotlin extension (com.google.firebase.analytics.ktx): Firebase.analytics,
// the one FirebaseAnalytics of the app.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
