/*
 * Shows one TV package as a row with its title, its first image and a subscription label. The
 * image loads through Glide and falls back to a placeholder on error. The label's text and color
 * come only from the `subscribed` list: an empty list gives "Not Subscribed" in white, and
 * otherwise the first entry picks the text, shown in green.
 */
package com.garnebex.android.tv.programguidelibrary.tv

import com.garnebex.android.R
import com.garnebex.android.models.TvPackage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.row_tv_package.view.*

class TVPackageItem(val packageItem: TvPackage) : Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.tv_package_textview.text = packageItem.title
        // `images.first()` throws if the package has no images, and `centerCrop` scales the image
        // to fill the view.
        Glide.with(viewHolder.itemView.tv_package_imageview)
            .load(packageItem.images.first().location)
            .centerCrop()
            .error(R.drawable.programguide_icon_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.itemView.tv_package_imageview)

        if(packageItem.subscribed.isEmpty()){
            viewHolder.itemView.tv_package_subscribed_textview.text  = "Not Subscribed"

            viewHolder.itemView.tv_package_subscribed_textview.setTextColor(viewHolder.containerView.context.getColor(R.color.white))


        }else{
            // The first subscription source tells whether it was bought through Apple.
            if(packageItem.subscribed.first().contains("apple")){
                viewHolder.itemView.tv_package_subscribed_textview.text  = "Subscribed on Apple"
            }else{
                viewHolder.itemView.tv_package_subscribed_textview.text  = "Subscribed"
            }


            // Both subscribed texts share the green color, and only the empty case sets white, so
            // a recycled view always gets its color reset.
            viewHolder.itemView.tv_package_subscribed_textview.setTextColor(viewHolder.containerView.context.getColor(R.color.tvSubscribedGreen))
        }

    }

    override fun getLayout(): Int {
        return R.layout.row_tv_package
    }
}
