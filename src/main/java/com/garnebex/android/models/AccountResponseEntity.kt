/*
 * Holds a user's account: optional name and birthdate, email and subscription lists, and a trial
 * flag.
 */
package com.garnebex.android.models

data class AccountResponseEntity(
    val name: String?,
    val surname: String?,
    val birthdate: String?,
    val email: List<String>,
    val trial: Boolean,
    val subscriptions: List<String>,
)
