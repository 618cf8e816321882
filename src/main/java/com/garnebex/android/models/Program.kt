/*
 * Holds one program's schedule entry, with start and end times in seconds since the epoch, and
 * turns them into millisecond dates for clock-time and DVR display strings and a playback progress
 * fraction. The likes, dislikes and channelId fields can be changed after creation. Parcelable
 * support writes the nine constructor fields in order, and the nested Creator, exposed through
 * CREATOR, reads them back in that same order.
 */
package com.garnebex.android.models

import android.os.Parcel
import android.os.Parcelable

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

data class Program(val description: String, val title: String, val startTime: Double,
                   var likes: Int, var dislikes: Int, val endTime: Double,
                   var channelId: String?, val image: String?, val status: String?) : Parcelable {

      // Start time converted from seconds to milliseconds
      fun startTimeMillis(): Double {
            return startTime * 1000
      }

      // End time converted from seconds to milliseconds
      fun endTimeMillis(): Double {
            return endTime * 1000
      }

      /**
       * Both ends are formatted with the device's default time zone and locale, so a span of 1800
       * seconds prints two clock times half an hour apart.
       */
      val timeRangeDisplay: String get() {
           val start = Date(this.startTimeMillis().toLong())
           val stop = Date(this.endTimeMillis().toLong())
            val dateFormat: DateFormat = SimpleDateFormat("h:mm a")
            val startString = dateFormat.format(start)
            val stopString = dateFormat.format(stop)
            return "$startString - $stopString"
      }

      fun startTimeDisplay(): String {
           val date = Date(this.startTimeMillis().toLong())
           val dateFormat = SimpleDateFormat("h:mm a")
           return dateFormat.format(date)
      }

      fun dvrStartTimeDisplay(): String {
           val date = Date(this.startTimeMillis().toLong())
           val dateFormat = SimpleDateFormat("EEE MMM yyyy dd h:mm a")
           return dateFormat.format(date)
      }

      fun dvrImageUrl(): String {
              // The image path is appended directly to a fixed host; a null image becomes the text
              // null in the string.
              return "https://www.media-host.example${this.image}";
      }

      /**
       * Returns a fraction, not a percentage: start 1000 s and end 2000 s with the clock at
       * 1,500,000 ms give 0.5; it is below 0 before the start and above 1 after the end.
       */
      fun getPlaybackPercentageProgress() : Double {
           val nowTime = System.currentTimeMillis()
           return (nowTime - this.startTimeMillis()) /
                  (this.endTimeMillis() - this.startTimeMillis())
      }

     fun dvrDescriptionDisplay() : String {
         // Only an empty string falls back; whitespace-only text is returned as is.
         if (description.count() > 0) {
             return description;
          }

         return "No description available"
     }

     val isScheduled : Boolean get() {
          // Exact, case-sensitive match; a null status gives false.
          if (status == "SCHEDULED") {
               return true
          }
          return false;
     }

      /**
       * Parcel fields carry no names, so this write order must match the read order in
       * Creator.createFromParcel.
       */
      override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(title)
            parcel.writeDouble(startTime)
            parcel.writeInt(likes)
            parcel.writeInt(dislikes)
            parcel.writeDouble(endTime)
            parcel.writeString(channelId)
            parcel.writeString(image)
            parcel.writeString(status)
      }

      override fun describeContents(): Int {
            return 0
      }

      class Creator : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                  // The !! on the first two reads throws if description or title was written as
                  // null.
                  return Program(
                          parcel.readString()!!,
                          parcel.readString()!!,
                          parcel.readDouble(),
                          parcel.readInt(),
                          parcel.readInt(),
                          parcel.readDouble(),
                          parcel.readString(),
                          parcel.readString(),
                          parcel.readString())
            }

            override fun newArray(size: Int): Array<Program?> {
                  return arrayOfNulls(size)
            }
      }

      companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Program> = Creator()
      }
}
