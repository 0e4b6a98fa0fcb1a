/*
 * A sealed set of parcelable singleton image descriptors, each pairing a string id with a drawable
 * resource and a content description. get maps an id string back to its object and falls back to
 * DefaultIcon.
 */
package com.cytanix.uikit.assets

import android.os.Parcelable

import com.cytanix.uikit.R

import kotlinx.parcelize.Parcelize

sealed class GFImage(val id:String, val iconResource:Int, val contentDescription:String = "my account") :Parcelable {
    companion object{
        /**
         * Matching is exact and case-sensitive. GreenflagLogo's id has no branch here, so
         * get("ic_green_flag_logo") returns DefaultIcon, and "IC_SHOP" falls back too.
         */
        fun get(id:String):GFImage{
            return when(id){
                "ic_dl_car_insurance" -> DirectLineCarInsuranceIcon
                "ic_history" -> OneLinkCheck
                "ic_services" -> SMRIcon
                "ic_shop" -> GreenflagShopIcon
                "ic_location" -> MyLocationIcon
                "ic_account_icon" -> MyAccountIcon
                "ic_blog" -> BlogIcon
                "ic_ev_charging" -> EVChargingIcon
                else -> DefaultIcon
            }
        }
    }

    /**
     * Parcelize on an object restores that same singleton, so equality checks and when-branches on
     * these objects still hold after passing through a Bundle.
     */
    @Parcelize object GreenflagLogo:GFImage("ic_green_flag_logo",R.drawable.ic_green_flag_logo, "Greenflag logo")
    @Parcelize object OneLinkCheck:GFImage("ic_history",R.drawable.ic_vehicle_history_check,"one link check")
    @Parcelize object DirectLineCarInsuranceIcon:GFImage("ic_dl_car_insurance", R.drawable.ic_dl_car_insurance, "Direct Line car insurance")
    @Parcelize object SMRIcon : GFImage("ic_services", R.drawable.ic_services_mots_repairs,"service mots repair")
    @Parcelize object GreenflagShopIcon:GFImage("ic_shop", R.drawable.ic_icon_shop,"Greenflag Shop")
    @Parcelize object MyLocationIcon : GFImage("ic_location", R.drawable.ic_icon_current_location, "my location")
    @Parcelize object MyAccountIcon : GFImage("ic_account_icon", R.drawable.ic_account_icon, "my account")
    @Parcelize object BlogIcon : GFImage("ic_blog", R.drawable.ic_blog, "blog")
    @Parcelize object EVChargingIcon : GFImage("ic_ev_charging", R.drawable.ic_ev_charging, "ev charging")
    /**
     * This is the object that get returns for every id it does not list.
     */
    @Parcelize object DefaultIcon : GFImage(
        "default",
        R.drawable.ic_default_icon,"default"
    )
}
