/*
 * Every onCreateView fills a new layout from the constructor values, and onDestroyView drops the
 * binding. The buttons are views owned by the caller, so they move into each new container and are
 * detached again when the view goes.
 */
package com.cytanix.uikit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cytanix.uikit.databinding.FragmentGfInfoBinding
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uibutton.GFUIButton

/**
 * A full-screen information page: the navigation bar title, an icon for the style, a title, the
 * content text and the given buttons, one under the other.
 */
open class GFInfoFragment(
    private val navigationTitle: String,
    private val style: Style,
    private val title: String,
    private val content: String,
    private val buttons: List<GFUIButton>
) : Fragment() {

    private var _binding: FragmentGfInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGfInfoBinding.inflate(inflater, container, false)
        _binding = binding
        binding.navigationBar.title = navigationTitle
        binding.icon.setImageResource(
            when (style) {
                // The when is used as a value, so each Style constant needs a branch here; PHONE
                // is the only one mapped.
                Style.PHONE -> GFItemImage.LARGE_PHONE.resource
            }
        )
        binding.tvTitle.text = title
        binding.tvContent.addText(content)
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // each button is first removed from any earlier container.
        buttons.forEach { button ->
            (button.parent as? ViewGroup)?.removeView(button)
            binding.buttonContainer.addView(button)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the container frees the caller's buttons for the next onCreateView.
        _binding?.buttonContainer?.removeAllViews()
        _binding = null
    }
}
