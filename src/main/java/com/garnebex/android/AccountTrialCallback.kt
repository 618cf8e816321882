/*
 * Chains two account requests: when the trial lookup answers, it asks the channel provider for
 * account info and hands the trial result, even if null, along with it.
 */
package com.garnebex.android

import com.garnebex.android.models.AccountTrialResponseEntity
import com.garnebex.android.models.GarneBexError

internal class AccountTrialCallback(private val activity: MainTabActivity) :
    ((AccountTrialResponseEntity?, GarneBexError?) -> Unit) {
    override fun invoke(entity: AccountTrialResponseEntity?, error: GarneBexError?) {
        // The error is ignored, so a failed trial lookup still triggers the info request with a
        // null trial.
        activity.channelProvider.accountInfo(AccountInfoCallback(activity, entity))
    }
}
