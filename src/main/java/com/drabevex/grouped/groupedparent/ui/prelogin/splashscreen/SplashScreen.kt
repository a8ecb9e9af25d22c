/*
 * Shows the splash layout with the app's version name, then asks SplashViewModel for a navigation
 * action and navigates with it. The view model's work runs on the IO dispatcher and the navigate
 * call runs on the main thread, inside the fragment's lifecycle scope.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.splashscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SplashScreen : BaseFragment() {

    private val viewModel : SplashViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appVersionTV : TextView = requireView().findViewById(R.id.versionNumberTV)
        appVersionTV.text = viewModel.getVersionName()

        lifecycleScope.launch {
            // configureStartDestination reads local storage, so it runs off the main thread.
            // Navigation has to switch back to Main because NavController is a UI object.
            withContext(Dispatchers.IO){
                val startDestination = viewModel.configureStartDestination()
                withContext(Dispatchers.Main){
                    findNavController().navigate(startDestination)
                }
            }
        }
    }

}
