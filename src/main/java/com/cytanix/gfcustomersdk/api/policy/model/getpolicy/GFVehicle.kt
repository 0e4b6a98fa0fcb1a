/*
 * Holds a vehicle whose identity is its registration alone. It parcels the five fields in
 * declaration order, and only the registration must be non-null on read.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GFVehicle(
  val registration: String,
  val make: String?,
  val model: String?,
  val year: String?,
  val colour: String?,
): Parcelable, Serializable {

  /**
   * Equality ignores make, model, year and colour, so two vehicles with the same registration but
   * different details compare equal; hashCode matches this.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as GFVehicle
    if (registration != other.registration) return false
    return true
  }

  override fun hashCode(): Int {
    return registration.hashCode()
  }

  /**
   * A null registration in the parcel throws at the !!.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(registration)
    parcel.writeString(make)
    parcel.writeString(model)
    parcel.writeString(year)
    parcel.writeString(colour)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<GFVehicle> {
    override fun createFromParcel(parcel: Parcel): GFVehicle {
      return GFVehicle(parcel)
    }

    override fun newArray(size: Int): Array<GFVehicle?> {
      return arrayOfNulls(size)
    }
  }
}
