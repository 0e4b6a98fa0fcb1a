/*
 * Carries the text, image, buttons, analytics page and style of an error page, and flattens them
 * into a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * exactly that order, so a change on one side must be matched on the other.
 */
package com.garsaria.greenflag.common.error

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uidialog.GFUIButtonItem

data class GFErrorPageItem(
    val gfAnalyticsPage: GFAnalyticsPage,
    val toolbarTitle: String,
    val pageTitle: String,
    val pageContent: String,
    val pageImage: GFItemImage? = null,
    val pageButtons: List<GFUIButtonItem>,
    var messageStyle: GFMessageStyle = GFMessageStyle.Error
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.gfAnalyticsPage, flags)
        out.writeString(this.toolbarTitle)
        out.writeString(this.pageTitle)
        out.writeString(this.pageContent)

        // A 0/1 flag tells the reader whether an image name follows, so a null image writes only
        // the 0.
        if (this.pageImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.pageImage.name)
        }

        // The size comes before the items so the reader knows how many to read, and an empty list
        // writes just 0.
        out.writeInt(this.pageButtons.size)
        for (button in this.pageButtons) {
            out.writeParcelable(button, flags)
        }

        out.writeParcelable(this.messageStyle, flags)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFErrorPageItem> = object : Parcelable.Creator<GFErrorPageItem> {
            override fun createFromParcel(parcel: Parcel): GFErrorPageItem {
                // Each read uses !!, so a missing or null value throws instead of building a
                // partial item.
                val page = parcel.readParcelable<GFAnalyticsPage>(GFErrorPageItem::class.java.classLoader)!!
                val toolbar = parcel.readString()!!
                val title = parcel.readString()!!
                val content = parcel.readString()!!
                // The image is restored by passing the stored name to valueOf.
                val image = if (parcel.readInt() == 0) null else GFItemImage.valueOf(parcel.readString()!!)
                val count = parcel.readInt()
                val buttons = ArrayList<GFUIButtonItem>(count)

                for (i in 0 until count) {
                    buttons.add(parcel.readParcelable(GFErrorPageItem::class.java.classLoader)!!)
                }

                val messageStyle = parcel.readParcelable<GFMessageStyle>(GFErrorPageItem::class.java.classLoader)!!

                return GFErrorPageItem(page, toolbar, title, content, image, buttons, messageStyle)
            }

            override fun newArray(size: Int): Array<GFErrorPageItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
