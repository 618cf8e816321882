/*
 * Shows one TvPackage as a Groupie list item in the row_package layout. bind writes the title,
 * then a subscription label whose text, colour and weight depend on the package's subscribed list,
 * and finally loads the package's first image with Picasso. getLayout tells Groupie which layout
 * to inflate for the row.
 */
package com.garnebex.android.models

import android.graphics.Color
import android.graphics.Typeface
import com.garnebex.android.API.ImageProvider
import com.garnebex.android.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.row_package.view.*

class PackageItem(val shopPackage: TvPackage) : Item() {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.package_title_textview.text = shopPackage.title
        // An empty subscribed list means no subscription, shown as gray, regular text.
        if(shopPackage.subscribed.isEmpty()){
            viewHolder.itemView.package_subscribed_textview.text = "Not Subscribed"
            viewHolder.itemView.package_subscribed_textview.setTextColor(Color.GRAY)
            viewHolder.itemView.package_subscribed_textview.typeface = Typeface.DEFAULT
        } else {
            // Only the first entry is checked, and any entry containing "apple" anywhere gets the
            // Apple label.
            if(shopPackage.subscribed.first().contains(other = "apple")){
                viewHolder.itemView.package_subscribed_textview.text = "Subscribed on Apple"
            } else {
                viewHolder.itemView.package_subscribed_textview.text = "Subscribed"
            }
            viewHolder.itemView.package_subscribed_textview.setTextColor(viewHolder.containerView.context.getColor(R.color.subscribedGreen))
            viewHolder.itemView.package_subscribed_textview.typeface = Typeface.DEFAULT_BOLD
        }
        // Needs at least one image, because first() throws on an empty list.
        ImageProvider.picasso.load(shopPackage.images.first().location).into(viewHolder.itemView.package_imageview)
    }
    override fun getLayout(): Int {
        return R.layout.row_package
    }
}
