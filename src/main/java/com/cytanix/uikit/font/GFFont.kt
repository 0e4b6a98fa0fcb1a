/*
 * Empty singleton object that holds no members or state.
 */
package com.cytanix.uikit.font

object GFFont
