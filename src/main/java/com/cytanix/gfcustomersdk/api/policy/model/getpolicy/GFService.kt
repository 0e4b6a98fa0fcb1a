/*
 * Describes one policy service as six required strings, parcelled in declaration order. It
 * classifies itself as home or personal cover by looking up its serviceCode in the metadata cached
 * on GFApiClient.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable

import com.cytanix.gfcustomersdk.api.GFApiClient

import java.io.Serializable

data class GFService(
  val coverage: String,
  val docsDescription: String,
  val gfDescription: String,
  val identifier: String,
  val name: String,
  val serviceCode: String
): Parcelable, Serializable {

  /**
   * Constant result; no field affects it.
   */
  fun getEnabled(): Boolean {
    return true
  }

  fun getUpgradable(): Boolean {
    return false
  }

  /**
   * Returns false while the metadata cache is empty or lacks the list, so the answer can change
   * once metadata is loaded.
   */
  fun isHomeCover(): Boolean {
    val metadata = GFApiClient.metadataCache.getObject()
    return metadata?.homeCoverServiceCodes?.contains(serviceCode) ?: false
  }

  fun isPersonalCover(): Boolean {
    val metadata = GFApiClient.metadataCache.getObject()
    return metadata?.personalCoverServiceCodes?.contains(serviceCode) ?: false
  }

  /**
   * Reads the six strings in the same order writeToParcel writes them; any null string throws at
   * its !!.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(coverage)
    parcel.writeString(docsDescription)
    parcel.writeString(gfDescription)
    parcel.writeString(identifier)
    parcel.writeString(name)
    parcel.writeString(serviceCode)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<GFService> {
    override fun createFromParcel(parcel: Parcel): GFService {
      return GFService(parcel)
    }

    override fun newArray(size: Int): Array<GFService?> {
      return arrayOfNulls(size)
    }
  }
}
