/*
 * Holds no state or logic; the fragment only creates it.
 */
package com.garnebex.android.purchases

import androidx.lifecycle.ViewModel

class PurchasesViewModel : ViewModel() {

}
