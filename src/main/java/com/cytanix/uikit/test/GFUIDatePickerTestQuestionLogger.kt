/*
 * Passes each question label, prefixed with "Question: ", to FS.log_v under the DATE_PICKER tag.
 */
package com.cytanix.uikit.test

import com.fullstory.FS

object GFUIDatePickerTestQuestionLogger : (String) -> Unit {

    override fun invoke(label: String) {
        FS.log_v("DATE_PICKER", "Question: $label")
    }
}
