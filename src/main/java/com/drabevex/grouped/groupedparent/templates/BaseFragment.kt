/*
 * Base Fragment that gives subclasses shared screen helpers: keyboard tracking, status bar
 * styling, input focus, loading and error toggles, and a checkout badge. Most toggles use null as
 * their signal: null shows a spinner or hides an error or banner, and a value hides the spinner or
 * shows the message. Keyboard tracking works only if a subclass sets rootView before onViewCreated
 * runs. The badge count comes from an injected BaseViewModel on an IO thread and is then applied
 * on the main thread.
 */
package com.drabevex.grouped.groupedparent.templates

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.utilities.setupKeyboardVisibilityChangeListener
import com.drabevex.grouped.groupedparent.utilities.showKeyboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

open class BaseFragment : Fragment() {

    /**
     * Must be assigned by a subclass before onViewCreated; if it is still null then, no keyboard
     * listener is installed and isKeyboardShowing stays false.
     */
    var rootView: View? = null

    /**
     * Written only by the listener set up in onViewCreated; callers can pass { isKeyboardShowing }
     * as the isKeyboardVisible lambda.
     */
    var isKeyboardShowing = false
    /**
     * Resolved lazily by Koin on first access, which happens in setupCheckoutItemBadge.
     */
    private val viewModel: BaseViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.let {
            setupKeyboardVisibilityChangeListener(it) { isShowing ->
                isKeyboardShowing = isShowing
                Log.d("ginodbg", "keyboardshowing = $isKeyboardShowing")
            }
        }
    }

    /**
     * Passing true for darkStatusBarText turns on light-appearance status bars, which draw dark
     * icons and text. requireActivity and requireContext throw if the fragment is not attached.
     */
    fun recolourStatusBar(@ColorRes statusBarColour: Int, darkStatusBarText : Boolean) {
        // Set the color of the status bar
        val window = requireActivity().window
        // The window must draw the system bar background itself, or the statusBarColor set next
        // has no visible effect.
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), statusBarColour)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkStatusBarText
    }

    /**
     * isKeyboardVisible is a lambda, so it is checked at click time; the keyboard is only shown
     * when it is not already up.
     */
    fun requestFocusForInputFormLayout(activity: Activity, isKeyboardVisible: () -> Boolean, inputField: EditText, labelLayout: TextView, surroundingLayout: LinearLayout) {
        labelLayout.setOnClickListener {
            inputField.requestFocus()
            if (!isKeyboardVisible()) {
                activity.showKeyboard()
            }
        }

        // use this if the user presses anywhere around the edittext i.e padding
        surroundingLayout.setOnClickListener {
            inputField.requestFocus()
            // Moves the cursor to the end of the text, e.g. after "abc" it sits at 3; the label
            // click above leaves the cursor where it was.
            inputField.setSelection(inputField.text.toString().length)
            if (!isKeyboardVisible()) {
                activity.showKeyboard()
            }
        }
    }

    fun toggleTextViewSpinner(progressBar: ProgressBar, textView: TextView,
                              text: String?) {
        // A null text means still loading: the spinner shows and the text is cleared to "".
        progressBar.visibility = if (text == null) View.VISIBLE else View.GONE
        textView.text = text ?: ""
    }

    fun toggleImageViewSpinner(context: Context, progressBar : ProgressBar, imageView: ImageView,
                               drawableResource: Int?) {
        // Same null-means-loading rule; the image is cleared while the spinner shows.
        progressBar.visibility = if (drawableResource == null) View.VISIBLE else View.GONE
        imageView.setImageDrawable(
            if (drawableResource == null) null else ContextCompat.getDrawable(
                context,
                drawableResource
            )
        )
    }

    /**
     * A null resource hides the layout. A non-null one shows it and fills errorTV; if the layout
     * has no errorTV, only the visibility changes.
     */
    fun toggleLayoutInputFormError(errorLayout: View, messageResource: Int?) {
        errorLayout.visibility = if (messageResource != null) View.VISIBLE else View.GONE
        messageResource?.let {
            errorLayout.findViewById<TextView>(R.id.errorTV)?.let {
                it.text = getString(messageResource)
            }
        }
    }



    /**
     * messageResource wins when both are given. If both are null, the banner is hidden and its old
     * text and colour are kept. The default bannerType gives green_2.
     */
    fun toggleErrorBanner(
        banner: TextView, @StringRes messageResource: Int?, bannerType: BannerType = BannerType.SUCCESS, pluralResourceString: String? = null,
    ) {
        banner.visibility = if (messageResource != null || pluralResourceString != null) View.VISIBLE else View.GONE
        (messageResource ?: pluralResourceString)?.let {
            banner.text = if (messageResource != null) getString(messageResource) else pluralResourceString
            banner.setBackgroundColor(
                when (bannerType) {
                    BannerType.SUCCESS -> ContextCompat.getColor(requireContext(), R.color.green_2)
                    BannerType.ERROR -> ContextCompat.getColor(requireContext(), R.color.red_1)
                }
            )
        }
    }

    /**
     * Like toggleErrorBanner but takes a raw message string and uses the green and redText colours
     * instead.
     */
    fun toggleErrorBannerFromAPIResponse(banner: TextView,
                                         message: String?,
                                         bannerType: BannerType) {
        banner.visibility = if (message != null) View.VISIBLE else View.GONE
        message?.let {
            banner.text = it
            banner.setBackgroundColor(
                when (bannerType) {
                    BannerType.SUCCESS -> ContextCompat.getColor(requireContext(), R.color.green)
                    BannerType.ERROR -> ContextCompat.getColor(requireContext(), R.color.redText)
                }
            )
        }
    }

    fun setupCheckoutItemBadge(titleBar: GroupEDTitleBar) {
        // Launched in lifecycleScope, so the work is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val totalCount = viewModel.countCheckoutItems()
                // The title bar is a view and must be updated on the main thread, so the call
                // switches back from IO.
                withContext(Dispatchers.Main) {
                    titleBar.updateCheckoutItemBadge(totalCount)
                }
            }
        }
    }
}
