/*
 * Image reference that can be passed through an Android Parcel. Fields are written and read back
 * in the same order.
 */
package com.garnebex.android.models

import android.os.Parcel
import android.os.Parcelable

data class PackageItemImage(
    val identifier: String,
    val location: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(location)
    }

    companion object CREATOR : Parcelable.Creator<PackageItemImage> {
        override fun createFromParcel(parcel: Parcel): PackageItemImage {
            // Reads identifier, then location, the order writeToParcel used, and !! throws if
            // either string is null.
            return PackageItemImage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PackageItemImage?> {
            return arrayOfNulls(size)
        }
    }
}
