/*
 * Builds a reusable modal dialog whose badge, title, description and two action buttons are all
 * chosen by constructor arguments. onCreate inflates the layout, then setupWidgets shows each
 * optional part only when its resource id is non-null and hides it otherwise. Both action buttons
 * dismiss the dialog before running their optional callbacks. Finally, the window is made
 * full-width with a transparent background.
 */
package com.drabevex.grouped.groupedparent.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.utilities.tintImageViewDrawable

/**
 * Because badgeResource has a non-null default, a caller must pass null explicitly to hide the
 * badge. Every other optional text defaults to hidden.
 */
class GroupEDDialog(
    context: Context,
    private val badgeResource: Int? = R.drawable.icn_edit,
    private val badgeIconTintResource: Int? = null,
    @DrawableRes private val badgeBackground: Int = R.drawable.rounded_background_medium_violet_3,
    @StringRes private val titleTextId: Int? = null,
    @StringRes private val descriptionTextId: Int? = null,
    @StringRes private val positiveBtnTextId: Int? = null,
    @StringRes private val negativeBtnTextId: Int? = null,
    private val positiveBtnClick: (() -> Unit)? = null,
    private val negativeBtnClick: (() -> Unit)? = null,
    private val cancelable: Boolean = false
) : Dialog(context) {
    // onCreate is called when the dialog is first created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Set dialog view
        setContentView(R.layout.grouped_dialog_layout)

        // Setup the dialog widgets
        setupWidgets()

        // Set dialog cancelable state
        setCancelable(cancelable)

        // Full width, wrapped height and a transparent window background
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clearing the window background leaves only what the inflated layout draws itself to be
        // seen, instead of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * This has to run after setContentView in onCreate, or the findViewById lookups would find no
     * views and fail.
     */
    private fun setupWidgets() {
        // Set up the close button click listener
        findViewById<ImageView>(R.id.closeIV).setOnClickListener { dismiss() }

        // Set up the badge widget if badgeResource is provided
        if (badgeResource == null) {
            findViewById<ImageView>(R.id.badgeIV).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.badgeIV).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    badgeResource
                )
            )
            // The background is applied only when a badge image is shown, so badgeBackground has
            // no effect when badgeResource is null.
            findViewById<ImageView>(R.id.badgeIV).background =
                ContextCompat.getDrawable(context, badgeBackground)
            // With a null tint resource, the drawable keeps its own colours.
            if (badgeIconTintResource != null) {
                tintImageViewDrawable(
                    context,
                    findViewById(R.id.badgeIV),
                    badgeIconTintResource
                )
            }
        }

        // Set up the title widget if titleTextId is provided
        if (titleTextId != null) {
            // Visibility is set in both branches, so the result does not depend on how the layout
            // declares each view.
            findViewById<TextView>(R.id.titleTV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleTV).text = context.getString(titleTextId)
        } else {
            findViewById<TextView>(R.id.titleTV).visibility = View.GONE
        }

        // Set up the description widget if descriptionTextId is provided
        if (descriptionTextId != null) {
            findViewById<TextView>(R.id.descriptionTV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.descriptionTV).text = context.getString(descriptionTextId)
        } else {
            findViewById<TextView>(R.id.descriptionTV).visibility = View.GONE
        }

        // Set up the negative button if negativeBtnTextId is provided
        if (negativeBtnTextId != null) {
            findViewById<TextView>(R.id.negative_button).visibility = View.VISIBLE
            findViewById<TextView>(R.id.negative_button).text =
                context.getString(negativeBtnTextId)
            // Dismissal happens before the callback runs, so a callback that shows another dialog
            // or navigates away does not leave this one open.
            findViewById<TextView>(R.id.negative_button).setOnClickListener {
                dismiss()
                // If a label is given without a callback, the button still closes the dialog.
                negativeBtnClick?.invoke()
            }
        } else {
            // A missing label hides the button even when a callback was supplied, so that callback
            // can never run.
            findViewById<TextView>(R.id.negative_button).visibility = View.GONE
        }

        // Set up the positive button if positiveBtnTextId is provided
        if (positiveBtnTextId != null) {
            findViewById<TextView>(R.id.positive_button).visibility = View.VISIBLE
            findViewById<TextView>(R.id.positive_button).text =
                context.getString(positiveBtnTextId)
            findViewById<TextView>(R.id.positive_button).setOnClickListener {
                dismiss()
                positiveBtnClick?.invoke()
            }
        } else {
            // With both buttons hidden and cancelable left false, the close icon is the only way
            // to dismiss the dialog.
            findViewById<TextView>(R.id.positive_button).visibility = View.GONE
        }
    }
}
