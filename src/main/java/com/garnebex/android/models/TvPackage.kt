/*
 * A TV package model that is Parcelable by hand. writeToParcel writes the fields in a fixed order,
 * and each nested list is written as a count followed by each element's own writeToParcel output.
 * CREATOR reads the fields back in exactly that order, so the write order and the read order must
 * change together.
 */
package com.garnebex.android.models

import android.os.Parcel
import android.os.Parcelable

data class TvPackage(
    val title: String,
    val sku: List<String>,
    val subscribed: List<String>,
    val channel: List<TvPackageChannel>,
    val images: List<PackageItemImage>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeStringList(sku)
            writeStringList(subscribed)
            // The count prefix tells createFromParcel how many channel records to read, because
            // the elements are written back to back with no separator.
            writeInt(channel.size)
            channel.forEach {
                it.writeToParcel(this, 0)
            }
            writeInt(images.size)
            images.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TvPackage> {
        override fun createFromParcel(parcel: Parcel): TvPackage {
            // A null string list makes the `as List<String>` cast below throw rather than yield
            // null.
            val title = parcel.readString()
            val sku = parcel.createStringArrayList()
            val subscribed = parcel.createStringArrayList()
            val channelSize = parcel.readInt()
            val channel = arrayListOf<TvPackageChannel>()
            // For a count of 3, TvPackageChannel.createFromParcel runs three times. Each call
            // consumes one identifier, one image count and that many images before the next
            // channel starts.
            for (c in 0 until channelSize) {
                channel.add(TvPackageChannel.createFromParcel(parcel))
            }
            val imagesSize = parcel.readInt()
            val images = arrayListOf<PackageItemImage>()
            for (c in 0 until imagesSize) {
                images.add(PackageItemImage.createFromParcel(parcel))
            }
            return TvPackage(
                title!!,
                sku as List<String>,
                subscribed as List<String>,
                channel,
                images
            )
        }

        override fun newArray(size: Int): Array<TvPackage?> {
            return arrayOfNulls(size)
        }
    }
}
