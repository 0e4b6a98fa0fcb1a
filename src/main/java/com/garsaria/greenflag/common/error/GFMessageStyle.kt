/*
 * Defines the two message styles an error page can show as parcelable singleton objects, so a
 * style can be written to a Parcel and read back as the same object.
 */
package com.garsaria.greenflag.common.error

import android.os.Parcel
import android.os.Parcelable

sealed class GFMessageStyle : Parcelable {

    object Error : GFMessageStyle() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a placeholder int, and the object restored on read is chosen by the class name
         * that writeParcelable stores ahead of it, not by this value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                // Reads and drops the placeholder so the parcel position stays aligned, then
                // returns the singleton.
                parcel.readInt()
                return Error
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Information : GFMessageStyle() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * This writes the same value as Error, so the class name alone tells the two styles apart.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Information> = object : Parcelable.Creator<Information> {
            override fun createFromParcel(parcel: Parcel): Information {
                parcel.readInt()
                return Information
            }

            override fun newArray(size: Int): Array<Information?> {
                return arrayOfNulls(size)
            }
        }
    }

}
