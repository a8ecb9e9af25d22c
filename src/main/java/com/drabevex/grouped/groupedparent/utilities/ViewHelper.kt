/*
 * Small view helpers for showing and hiding the soft keyboard, detecting keyboard visibility from
 * layout passes, building initials from a name, filling a label/value row and tinting an image.
 * Each extension function has a top-level twin under a @JvmName. The rename is needed because both
 * forms compile to a static method with the same parameters, which would otherwise clash on the
 * JVM. The hideKeyboard, showKeyboard and getInitialsForName twins accept a nullable receiver.
 */
package com.drabevex.grouped.groupedparent.utilities

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.drabevex.grouped.groupedparent.R

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity?) {
    activity?.hideKeyboard()
}

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new View supplies the token, so the call never touches a null
    // focus.
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

@JvmName("showKeyboardOf")
fun showKeyboard(activity: Activity?) {
    activity?.showKeyboard()
}

fun Activity.showKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Nothing is requested when no view has focus, because showSoftInput needs a target view.
    currentFocus?.let { inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
}

/**
 * Reports whether the soft keyboard covers more than a quarter of the root view, on every layout pass.
 */
fun setupKeyboardVisibilityChangeListener(rootView: View, onVisibilityChanged: (Boolean) -> Unit) {
    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = rootView.rootView.height
        // Example: for a 2000-pixel root whose visible frame ends at 1200, the gap of 800 exceeds
        // 500, giving true. A 100-pixel gap gives false. The listener is never removed, so the
        // callback can get the same value many times.
        onVisibilityChanged(screenHeight - visibleFrame.bottom > screenHeight / 4)
    }
}

/**
 * First letters of the first and last words, e.g. "Jane Anne Doe" gives "JD".
 */
@JvmName("initialsForName")
fun getInitialsForName(name: String?): String {
    // Splitting on single spaces leaves empty pieces wherever spaces repeat, and the filter drops
    // them. A null name returns an empty string at once.
    val words = name?.trim()?.split(" ")?.filter { it.isNotBlank() } ?: return ""
    if (words.isEmpty()) return ""
    val first = words.first().first().toString()
    // A single word yields one letter, e.g. "  sam " gives "S".
    val last = if (words.size > 1) words.last().first().toString() else ""
    return (first + last).uppercase()
}

fun String?.getInitialsForName(): String = getInitialsForName(this)

/**
 * Fills an information row (labelTV + informationTV).
 */
fun setupInformationLayout(context: Context, layout: View, @StringRes labelRes: Int, information: String?) {
    layout.findViewById<TextView>(R.id.labelTV).text = context.getString(labelRes)
    // A null value shows empty text rather than leaving the layout's own text.
    layout.findViewById<TextView>(R.id.informationTV).text = information ?: ""
}

@JvmName("tintImageViewDrawableOf")
fun tintImageViewDrawable(context: Context, imageView: ImageView?, @ColorRes colourRes: Int) {
    imageView?.setColorFilter(ContextCompat.getColor(context, colourRes))
}

fun Context.tintImageViewDrawable(imageView: ImageView?, @ColorRes colourRes: Int) {
    tintImageViewDrawable(this, imageView, colourRes)
}
