/*
 * Renders a map marker icon from a view whose text is the last snippet of an annotation item. The
 * companion function inflates the junction marker layout and assigns the item, so the setter fills
 * in the text and background. It then draws the view into a bitmap with IconGenerator and wraps it
 * in non-draggable MarkerOptions at the item's coordinate. XML attributes can preset the text when
 * the layout is inflated.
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
import com.cytanix.gfmapkit.databinding.GfJunctionMarkerLayoutBinding
import com.cytanix.uikit.uitextview.GFUITextView

class GFJunctionMarkerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = GfJunctionMarkerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val mView : View
        get() { return binding.root }

    private val mTvMarkerSnipet : GFUITextView
        get() { return binding.tvJunctionMarkerTitle }

    var mMarkerAnnotationItem: GFMarkerAnnotationItem? = null
        set(value) {
            // A null item is stored but leaves the current text and background unchanged; a null
            // snippet list or style likewise leaves that part as it was.
            field = value
            field?.let {

                // Only the last snippet is shown
                it.annotationSnipet?.let { snipets ->
                    var lastSnipet: String? = null
                    snipets.forEach {
                        snipet-> lastSnipet = snipet
                    }
                    // An empty list leaves lastSnipet null, so the text is set to null; for ["J1",
                    // "J2"] only "J2" is shown.
                    mTvMarkerSnipet.text = lastSnipet
                }
                it.annotationStyle?.let { backgroundRes->
                    mView.setBackgroundResource(backgroundRes.resource)
                }
            }
        }

    companion object{

        fun getMarkerView(context: Context, parent: ViewGroup, annotationItem: GFMarkerAnnotationItem): MarkerOptions {

            val inflater = context.getSystemService((Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
            // The cast requires that layout's root to be this class.
            val markerLayout = inflater.inflate(R.layout.junction_marker, parent, false) as GFJunctionMarkerLayout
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

            val markerSnipet = typedArray.getString(R.styleable.GFMarkerAttribute_marker_snipet)

            markerSnipet?.apply { mTvMarkerSnipet.text = markerSnipet }

            // Recycling returns the TypedArray, so it must not be read afterwards.
            typedArray.recycle()
        }
    }
}
