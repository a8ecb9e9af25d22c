/*
 * Callbacks the title bar sends on icon taps and search typing; search callbacks default to
 * no-ops.
 */
package com.drabevex.grouped.groupedparent.ui.custom

interface TitleBarInterface {

    fun leftIconClicked()

    fun rightIconClicked()

    fun searchClicked() {}

    fun onSearchTextChanged(criteria:String) {}
}
