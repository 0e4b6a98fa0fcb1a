/*
 * Defines the screen states a vehicle view can be in (undefined, loading, or loaded with data) and
 * makes each one Parcelable so it can be saved and restored. The two singleton states write a
 * single marker int and return the same object when read back. The loaded state writes its fields
 * one after another, and its creator must read them back in exactly that order.
 */
package com.cytanix.mygarage.viewmodel.livedata

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.mygarage.domain.model.MyVehicleDetails
import com.cytanix.mygarage.ui.model.MyVehicle
import com.cytanix.mygarage.ui.model.MyVehicleDialog
import com.cytanix.segment.GFAnalyticsPage

sealed class MyVehicleState : Parcelable {

    object Undefined : MyVehicleState() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one marker int; the creator reads exactly one int back so the parcel position
            // stays aligned, then returns the singleton instead of a new instance.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Undefined> {

            override fun createFromParcel(parcel: Parcel): Undefined {
                parcel.readInt()
                return Undefined
            }

            override fun newArray(size: Int): Array<Undefined?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exposes CREATOR as a static field so Android's Parcelable machinery can locate it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Undefined> = Creator()
    }

    object Loading : MyVehicleState() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Loading> {

            override fun createFromParcel(parcel: Parcel): Loading {
                parcel.readInt()
                return Loading
            }

            override fun newArray(size: Int): Array<Loading?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = Creator()
    }

    data class Loaded(
            val vehicleDetails: MyVehicleDetails,
            val myVehicle: MyVehicle,
            val dialog: MyVehicleDialog? = null,
            val screenName: GFAnalyticsPage
    ) : MyVehicleState() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcels carry no field names, so the write order here is the only contract with
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            vehicleDetails.writeToParcel(parcel, flags)
            myVehicle.writeToParcel(parcel, flags)
            // Presence flag: 0 means no dialog follows, 1 means a dialog is written next. For
            // example, a null dialog writes just 0, and the reader moves straight on to
            // screenName.
            parcel.writeInt(if (dialog== null) 0 else 1)
            dialog?.writeToParcel(parcel, flags)
            parcel.writeParcelable(screenName, flags)
        }

        class Creator : Parcelable.Creator<Loaded> {

            override fun createFromParcel(parcel: Parcel): Loaded {
                // screenName is read with Loaded's class loader and asserted non-null, so a null
                // stored in that slot throws NullPointerException here.
                return Loaded(
                    vehicleDetails = MyVehicleDetails.CREATOR.createFromParcel(parcel),
                    myVehicle = MyVehicle.CREATOR.createFromParcel(parcel),
                    dialog = if(parcel.readInt() == 0) null else MyVehicleDialog.CREATOR.createFromParcel(parcel),
                    screenName = parcel.readParcelable(Loaded::class.java.classLoader)!!
                )

            }

            override fun newArray(size: Int): Array<Loaded?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Loaded> = Creator()

        }
    }

}
