package com.cytanix.uikit.apprating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cytanix.uikit.databinding.ApprateDialogFragmentBinding
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.ext.defaultSharedPreferences
import com.cytanix.uikit.ext.setStyle
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Asks the user once to rate the app in the store. OK opens the app's store page; Cancel closes the
 * dialog. Whether it was shown is kept in the preference "app_rate".
 */
class AppRateDialog : DialogFragment() {

    companion object {
        private const val APP_RATE_PREFERENCES = "app_rate"
        private const val APP_RATE_KEY = "app_rate"
        private const val SHOW_DELAY_MS = 2000L

        /**
         * Shows the dialog after a short delay, unless it has been shown before. The context comes
         * from a fragment of the given manager; with none added there is nothing to show it over.
         */
        fun dialogBuilder(fragmentManager: FragmentManager) {
            val context = fragmentManager.fragments.firstNotNullOfOrNull { it.context } ?: return
            val sharedPref = context.defaultSharedPreferences(APP_RATE_PREFERENCES)
            if (sharedPref.getBoolean(APP_RATE_KEY, false)) return
            val timer = Timer()
            val task = DialogBuildTimerTask(sharedPref, fragmentManager)
            timer.schedule(SHOW_DELAY_MS) {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }
    }

    private var _binding: ApprateDialogFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ApprateDialogFragmentBinding.inflate(inflater, container, false)
        _binding = binding
        binding.btnOkRateApp.setStyle(GFButtonStyle.GREEN)
        binding.btnCancelAppRate.setStyle(GFButtonStyle.WHITE)
        binding.btnOkRateApp.setOnClickListener {
            openStorePage()
            dismissAllowingStateLoss()
        }
        binding.btnCancelAppRate.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    private fun openStorePage() {
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
