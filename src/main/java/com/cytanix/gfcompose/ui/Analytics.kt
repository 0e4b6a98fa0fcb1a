/*
 * Every analytics hook defaults to a no-op, so an implementation overrides only the events it
 * records.
 */
package com.cytanix.gfcompose.ui

interface Analytics {

    fun logScreen(analyticsPage: Any) = Unit
    fun logButtonClicked(label: String) = Unit
    fun logRadioButtonClicked(option: String) = Unit

}
