/*
 * A channel identifier with its images, parcelled by hand as the identifier, then the image count,
 * then each image written in turn. TvPackage calls both directions directly, so each channel's
 * bytes sit inline inside a package's parcel.
 */
package com.garnebex.android.models

import android.os.Parcel
import android.os.Parcelable

data class TvPackageChannel (
    val identifier: String,
    val images: List<PackageItemImage>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(identifier)
            // The count must come before the images, because the reader uses it to decide how many
            // PackageItemImage records to consume.
            writeInt(images.size)
            images.forEach{ it.writeToParcel(this, 0)}
        }
    }
    companion object CREATOR : Parcelable.Creator<TvPackageChannel>{
        /**
         * This reads the fields in the same order writeToParcel wrote them. The `!!` throws if the
         * identifier read back is null.
         */
        override fun createFromParcel(parcel: Parcel): TvPackageChannel {
            val identifier = parcel.readString()
            val imagesSize = parcel.readInt()
            val images = arrayListOf<PackageItemImage>()
            for (c in 0 until imagesSize) {
                images.add(PackageItemImage.createFromParcel(parcel))
            }
            return TvPackageChannel(identifier!!, images)
        }

        override fun newArray(size: Int): Array<TvPackageChannel?> {
            return arrayOfNulls(size)
        }

    }
}
