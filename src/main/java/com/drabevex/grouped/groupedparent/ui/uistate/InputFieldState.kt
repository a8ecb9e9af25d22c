package com.drabevex.grouped.groupedparent.ui.uistate

/**
 * State of one form field: the string resource of its error (null when none) and whether it is valid.
 */
class InputFieldState(errorMessage: Int?, val valid: Boolean) {

    val error: Int? = errorMessage
}
