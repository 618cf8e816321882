/*
 * Renders one purchasable SKU as a Groupie row and answers purchase questions about its TV
 * package. bind fills title, description, price and a subscribed label from the SkuDetails and the
 * hasPurchased flag. allowPurchase and allowUpgrade read tvPackage.subscribed, and allowUpgrade
 * also matches those entries against the billing client's current purchases.
 */
package com.garnebex.android.purchases

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.billingclient.api.SkuDetails
import com.garnebex.android.R
import com.garnebex.android.interfaces.BillingClientInterface
import com.garnebex.android.models.TvPackage
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

const val SUBSCRIBED = "Subscribed"
const val NOT_SUBSCRIBED = "Not Subscribed"

/**
 * hasPurchased only drives the row label; the purchase checks rely on tvPackage.subscribed
 * instead.
 */
class SkuDetailsItem(
    val details: SkuDetails,
    private val hasPurchased: Boolean,
    val tvPackage: TvPackage,
    val billingClientManager: BillingClientInterface
) : Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.purchase_productid_textview).text =
            cleanedSkuDetailsTitle(details.title)
        viewHolder.itemView.findViewById<TextView>(R.id.purchase_productdescription_textview).text =
            details.description
        viewHolder.itemView.findViewById<TextView>(R.id.purchase_productprice_textview).text =
            details.price
        val subscribeTextView = viewHolder.itemView.findViewById<TextView>(R.id.purchase_subscribed_textview)
        // Purchased rows show the subscribed label in green bold; other rows show the
        // not-subscribed label in gray.
        when (hasPurchased) {
            true -> {
                subscribeTextView.text = SUBSCRIBED
                viewHolder.itemView.findViewById<TextView>(R.id.purchase_subscribed_textview).setTextColor(
                    ContextCompat.getColor(viewHolder.containerView.context, R.color.subscribedGreen)
                )
                viewHolder.itemView.findViewById<TextView>(R.id.purchase_subscribed_textview).setTypeface(null, Typeface.BOLD)
            }
            false -> {
                subscribeTextView.text =  NOT_SUBSCRIBED
                viewHolder.itemView.findViewById<TextView>(R.id.purchase_subscribed_textview)
                    .setTextColor(Color.GRAY)
            }
        }
    }

    // "Ultra TV (TV Ultra)" cleaned to "Ultra TV"
    private fun cleanedSkuDetailsTitle(title: String): String {
        // Only a final parenthesised group preceded by a space is removed, and the atomic group
        // stops the lazy match from stretching to a later parenthesis: "Ultra (A) (B)" fails at "
        // (A)" because the end anchor does not follow, then matches " (B)", giving "Ultra (A)"; a
        // title with no such suffix is returned unchanged.
        val regex = Regex("(?> \\(.+?\\))$")
        return regex.replace(title, "")
    }

    fun allowPurchase(): Boolean {
        // Any entry from any provider blocks a fresh purchase; only an empty subscribed list
        // allows one.
        return this.tvPackage.subscribed.isEmpty()
    }

    fun allowUpgrade(): Pair<String, String>? {
        // "subscribed" : [
        //        "other_providers#269595",
        //        "google#85",
        //        "google#84"
        //    ],
        // return the first current purchase matching one of this package's "google#" subscriptions, if any
        val thisPackageValidPurchases = tvPackage
            .subscribed.filter { it.contains("google") }
            // clean google#85 to 85
            .map { it.replace("google#", "") }
        // first() throws NoSuchElementException when no current purchase matches, and that becomes
        // null. The match returned follows getCurrentPurchases order, not subscribed order: with
        // google#85 and google#84 listed and current purchases for 84 then 85, the pair for 84 is
        // returned.
        return try {
            val allSubscribed = billingClientManager.getCurrentPurchases()
            return allSubscribed.filter { thisPackageValidPurchases.contains(it.sku) }
                .map { Pair(it.purchaseToken, it.sku) }.first()
        } catch (e: NoSuchElementException) {
            null
        }
    }

    /**
     * Row layout whose TextView ids bind looks up.
     */
    override fun getLayout(): Int {
        return R.layout.row_tv_purchase
    }
}
