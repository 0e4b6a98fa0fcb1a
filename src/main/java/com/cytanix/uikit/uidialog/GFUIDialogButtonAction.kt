package com.cytanix.uikit.uidialog

import android.view.View

// Runs the tapped button's action with this dialog's id
internal fun GFUIDialog.invokeDialogButtonAction(buttonItem: GFUIButtonItem, view: View?) {
    buttonItem.invokeAction(id)
}
