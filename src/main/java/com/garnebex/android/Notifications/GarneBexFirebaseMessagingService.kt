/*
 * Subclasses FirebaseMessagingService without overriding any of its callbacks.
 */
package com.garnebex.android.Notifications

import com.google.firebase.messaging.FirebaseMessagingService

class GarneBexFirebaseMessagingService : FirebaseMessagingService()
