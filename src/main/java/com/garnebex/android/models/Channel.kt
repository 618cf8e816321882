/*
 * A parcelable TV channel model that holds its program schedule and logo images. It answers which
 * programs are on air or still to come by comparing the current wall-clock time with each
 * program's start and end millis. writeToParcel and createFromParcel must keep exactly the same
 * field order, with nullable price and images written behind a 1/0 presence flag. The nested
 * ChannelImage parcels its two nullable strings in the same mirrored way.
 */
package com.garnebex.android.models

import android.os.Parcel
import android.os.Parcelable

data class Channel(val identifier: String, val description: String, val price: Float?, val name: String, var favourite: Boolean, var hasAddedToCart:Boolean = false, val subscribed: Boolean, var quality: String, var programs: Array<Program>, var images: Array<ChannelImage>?) : Parcelable {
    // Returns the program on air now together with the (at most) two that follow it.
    fun findCurrentPrograms(): List<Program>? {
        // Time is read once so every comparison in the loop uses the same instant. Both bounds are
        // inclusive, so at a shared boundary the earlier program in array order wins. An empty or
        // fully elapsed schedule gives null, not an empty list.
        val currentTimeMillis = System.currentTimeMillis()
        for (index in programs.indices) {
            if (currentTimeMillis.toDouble() >= programs[index].startTimeMillis() && currentTimeMillis.toDouble() <= programs[index].endTimeMillis()) {
                val currentPrograms = ArrayList<Program>()
                currentPrograms.add(programs[index])
                // getOrNull shortens the result near the end of the array; for example, a current
                // program at the last index yields a list of one.
                programs.getOrNull(index + 1)?.let { currentPrograms.add(it) }
                programs.getOrNull(index + 2)?.let { currentPrograms.add(it) }
                return currentPrograms
            }

        }
        return null
    }

    fun programsFromNow(): List<Program> {
        // Keeps every program whose end time is not before now, in array order; the clock is read
        // again for each comparison.
        return this.programs.filter { (System.currentTimeMillis().toDouble() >= it.startTimeMillis() && System.currentTimeMillis().toDouble() <= it.endTimeMillis()) || it.endTimeMillis() > System.currentTimeMillis().toDouble() }
    }

    fun currentProgram(): Program? {
        // Uses the same inclusive test as findCurrentPrograms and returns the first match, or
        // null.
        return this.programs.firstOrNull { System.currentTimeMillis().toDouble() >= it.startTimeMillis() && System.currentTimeMillis().toDouble() <= it.endTimeMillis() }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(description)
        // The int flag is written first so createFromParcel knows whether a float follows.
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeInt(if (favourite) 1 else 0)
        parcel.writeInt(if (hasAddedToCart) 1 else 0)
        parcel.writeInt(if (subscribed) 1 else 0)
        parcel.writeString(quality)
        // The count precedes the elements so the reader can size the array; each Program writes
        // itself with flags 0.
        parcel.writeInt(programs.size)
        for (program in programs) {
            program.writeToParcel(parcel, 0)
        }
        // The layout is flag, then count, then elements; a null array writes only the 0 flag.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            for (image in images!!) {
                image.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            // These non-null asserts hold because writeToParcel writes these fields from non-null
            // properties; reading out of order would misalign every later field.
            val identifier = parcel.readString()!!
            val description = parcel.readString()!!
            val price = if (parcel.readInt() != 0) parcel.readFloat() else null
            val name = parcel.readString()!!
            val favourite = parcel.readInt() != 0
            val hasAddedToCart = parcel.readInt() != 0
            val subscribed = parcel.readInt() != 0
            val quality = parcel.readString()!!
            val programsSize = parcel.readInt()
            val programs = Array(programsSize) {
                Program.CREATOR.createFromParcel(parcel)
            }
            val images = if (parcel.readInt() != 0) {
                // This inner readInt is the element count that follows the presence flag.
                Array(parcel.readInt()) {
                    ChannelImage.CREATOR.createFromParcel(parcel)
                }
            } else {
                null
            }

            return Channel(identifier, description, price, name, favourite, hasAddedToCart, subscribed, quality, programs, images)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

    fun lightLogoUrl(): String? {
        // Null when images is null, no image carries this identifier, or its location is null.
        return this.images?.firstOrNull { it.identifier == "legacy-light" }?.location
    }

    fun darkLogoUrl(): String? {
        return this.images?.firstOrNull { it.identifier == "legacy-dark" }?.location
    }

    data class ChannelImage(val identifier: String?, val location: String?): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(identifier)
            parcel.writeString(location)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ChannelImage> {
            override fun createFromParcel(parcel: Parcel): ChannelImage {
                return ChannelImage(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChannelImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
