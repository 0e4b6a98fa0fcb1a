/*
 * Wraps a no-argument action; as a data class, equality compares that lambda object.
 */
package com.garsaria.greenflag.features.uiutils.gfdialog.model

data class DelayTask(val action:()->Unit)
