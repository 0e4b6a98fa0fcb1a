/*
 * Renders a map marker icon from a view showing all title lines and all snippet lines of an
 * annotation item. The companion function inflates the motorway marker layout and assigns the
 * item, so the setter fills both text views and the background. It then draws the view into a
 * bitmap with IconGenerator and returns non-draggable MarkerOptions at the item's coordinate. XML
 * attributes can preset both texts when the layout is inflated.
 */
package com.cytanix.gfmapkit.annotation.motorway

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.cytanix.gfmapkit.R
import com.cytanix.gfmapkit.annotation.model.GFMarkerAnnotationItem
import com.cytanix.gfmapkit.databinding.GfMotorwayMarkerLayoutViewBinding
import com.cytanix.uikit.uitextview.GFUITextView

class GFMapMarkerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = GfMotorwayMarkerLayoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val mView : View
        get() { return binding.root }

    private val mTvMarkerTitle : GFUITextView
        get() { return binding.tvMarkerTitle }

    private val mTvMarkerSnipet : GFUITextView
        get() { return binding.tvMarkerSnipet }

    var mMarkerAnnotationItem: GFMarkerAnnotationItem? = null
        set(value) {
            field = value
            // A null item, list or style leaves the matching text or background as it was.
            field?.let {

                var igfMarTitle = ""
                var igfMarSnipet = ""
                // Each line gets its own trailing newline: titles ["M1", "Exit 4"] become
                // "M1\nExit 4\n", and an empty list sets the text to an empty string.
                it.annotationTitle?.let { titles ->
                    titles.forEach {
                        title-> igfMarTitle += title + "\n"
                    }
                    mTvMarkerTitle.text = igfMarTitle
                }
                it.annotationSnipet?.let { snipets ->
                    snipets.forEach {
                        snipet-> igfMarSnipet += snipet + "\n"
                    }
                    mTvMarkerSnipet.text = igfMarSnipet
                }
                it.annotationStyle?.let { backgroundRes->
                    mView.setBackgroundResource(backgroundRes.resource)
                }
            }
        }

    companion object{

        fun getMarkerView(context: Context, parent: ViewGroup, annotationItem: GFMarkerAnnotationItem): MarkerOptions {

            val inflater = context.getSystemService((Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
            // The cast requires that layout's root to be this class; assigning the item here runs
            // the setter before the bitmap is drawn.
            val markerLayout = inflater.inflate(R.layout.motorway_marker, parent, false) as GFMapMarkerLayout
            markerLayout.mMarkerAnnotationItem = annotationItem

            val iconFactory = IconGenerator(context)

            iconFactory.setContentView(markerLayout)
            // Clearing the generator background keeps only the layout's own background in the
            // bitmap.
            iconFactory.setBackground(null)

            return MarkerOptions()
                .draggable(false)
                .position(annotationItem.coordinate)
                .icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()))
        }
    }

    init{

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GFMarkerAttribute)

            val markerTitle = typedArray.getString(R.styleable.GFMarkerAttribute_marker_title)
            val markerSnipet = typedArray.getString(R.styleable.GFMarkerAttribute_marker_snipet)

            markerTitle?.apply { mTvMarkerTitle.text = markerTitle }
            markerSnipet?.apply { mTvMarkerSnipet.text = markerSnipet }

            typedArray.recycle()
        }
    }
}
