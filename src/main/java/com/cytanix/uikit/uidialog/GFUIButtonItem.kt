/*
 * A GFItem that can be parceled. writeToParcel writes title and content, then for image and button
 * style a 0/1 presence flag followed by the enum name when set. CREATOR reads them back in the
 * same order. onItemClick is not written, so a recreated item has no click callback.
 */
package com.cytanix.uikit.uidialog

import android.os.Parcel
import android.os.Parcelable

import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.recyclerview.collection.GFItem

open class GFUIButtonItem(
    override var itemTitle: String? = null,
    override var itemContent: String? = null,
    override var itemImage: GFItemImage? = null,
    override var buttonStyle: GFButtonStyle? = null,
    override var onItemClick: ((position: Int) -> Unit)? = null
) : GFItem(itemTitle, itemContent, itemImage, buttonStyle, onItemClick), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFUIButtonItem> = object : Parcelable.Creator<GFUIButtonItem> {

            // Reads must follow writeToParcel's exact order, or every later field is misread.
            override fun createFromParcel(source: Parcel): GFUIButtonItem {
                val itemTitle = source.readString()
                val itemContent = source.readString()
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                val itemImage = if (source.readInt() != 0) GFItemImage.valueOf(source.readString()!!) else null
                val buttonStyle = if (source.readInt() != 0) GFButtonStyle.valueOf(source.readString()!!) else null
                return GFUIButtonItem(itemTitle, itemContent, itemImage, buttonStyle)
            }

            override fun newArray(size: Int): Array<GFUIButtonItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemTitle)
        dest.writeString(itemContent)

        // For a null image and a set style the parcel holds: title, content, 0, 1, style name.
        if (itemImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(itemImage!!.name)
        }

        if (buttonStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(buttonStyle!!.name)
        }
    }
}
