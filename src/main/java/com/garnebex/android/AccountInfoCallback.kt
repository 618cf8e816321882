/*
 * Handles the account-info reply. It shows the trial status on the activity only when an account
 * came back with no subscriptions and a trial result was passed in from the earlier trial request.
 * A null account, any subscription, or a null trial leaves the screen unchanged, and the error
 * argument is never read.
 */
package com.garnebex.android

import com.garnebex.android.models.AccountResponseEntity
import com.garnebex.android.models.AccountTrialResponseEntity
import com.garnebex.android.models.GarneBexError

internal class AccountInfoCallback(
    private val activity: MainTabActivity,
    private val trial: AccountTrialResponseEntity?
) :
    ((AccountResponseEntity?, GarneBexError?) -> Unit) {
    override fun invoke(entity: AccountResponseEntity?, error: GarneBexError?) {
        if (entity != null) {
            if (entity.subscriptions.isEmpty()) {
                if (trial != null) {
                    activity.showTrialStatus(trial)
                }
            }
        }
    }
}
