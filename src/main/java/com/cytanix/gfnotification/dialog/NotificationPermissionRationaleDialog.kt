/*
 * Builds and shows a themed alert dialog explaining notification permission, whose two buttons run
 * caller-supplied callbacks that default to doing nothing; callers get no dialog handle back, so
 * any follow-up must happen inside those callbacks.
 */
package com.cytanix.gfnotification.dialog

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.cytanix.gfnotification.R

object NotificationPermissionRationaleDialog {
    fun showRationale(
        context: Context,
        positiveClick: () -> Unit = {},
        negativeClick: () -> Unit = {},
    ) {
        // Wrapping the context applies the dialog style without changing the caller's own theme.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.GFAlertDialogThemeNew))

        builder.setPositiveButton(
            context.getString(R.string.notification_permission_rationale_positive_cta),
        ) { _, _ ->
            positiveClick.invoke()
        }

        builder.setNegativeButton(
            context.getString(R.string.notification_permission_rationale_negative_cta),
        ) { _, _ ->
            negativeClick.invoke()
        }

        builder.setTitle(context.getString(R.string.notification_permission_rationale_title))
            .setMessage(context.getString(R.string.notification_permission_rationale_message))

        builder.show()
    }
}
