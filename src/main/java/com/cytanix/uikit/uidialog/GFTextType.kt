/*
 * Two kinds of text: plain text and HTML.
 */
package com.cytanix.uikit.uidialog

enum class GFTextType {
    PLAIN_TEXT, HTML
}
