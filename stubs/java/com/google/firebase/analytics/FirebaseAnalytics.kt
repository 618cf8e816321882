// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase.analytics; it reports to Google's
// servers): the app only obtains it and logs nothing, so it has no members and sends nothing.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor()
