/*
 * Shows each student's credit information in a list and offers navigation through the title bar.
 * onViewCreated recolours the status bar and sets up the title bar icons. It then observes the
 * view model, attaches the adapter, and finally asks the view model to load the data. Each
 * emission of studentsWithCredits replaces the adapter's contents. Tapping a student opens their
 * purchase history, keyed by the student's local id.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.mycredit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.StudentOverviewObject
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.studentcredits.StudentCreditAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.studentcredits.StudentCreditAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import org.koin.android.ext.android.inject

class MyCreditScreen : BaseFragment() {

    /**
     * Resolved lazily from Koin the first time it is accessed.
     */
    private val viewModel by inject<MyCreditViewModel>()
    /**
     * Assigned in onViewCreated; the observer in subscribeUI writes into it.
     */
    private lateinit var adapter: StudentCreditAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_credit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.green_4, true)

        // Empty title, hamburger icon on the left and cart icon on the right; the badge is set up
        // on the same title bar.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.empty_string), TitleBarIcon.HAMBURGER, TitleBarIcon.SHOPPING_CART)
        setupCheckoutItemBadge(requireView().findViewById(R.id.titleBar))

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface{
            // Opens the drawer only when the host activity is a MainActivity; otherwise nothing
            // happens.
            override fun leftIconClicked() {
                (activity as? MainActivity)?.openDrawer()
            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }

            // Search is not used on this screen, so both search callbacks do nothing.
            override fun searchClicked() {}
            override fun onSearchTextChanged(criteria: String) {}
        }

        subscribeUI()

        adapter = StudentCreditAdapter(requireContext(), mutableListOf(), object : StudentCreditAdapterInterface {
            override fun onStudentSelected(student: StudentOverviewObject) {

                // The destination must read the id under the same "studentLocalId" key.
                findNavController().navigate(R.id.studentPurchaseHistoryScreen, bundleOf(
                    Pair("studentLocalId", student.localID)
                ))

            }


        })
        requireView().findViewById<RecyclerView>(R.id.messagesRV).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.messagesRV).adapter = adapter


        // Loading starts after the adapter is attached; results come back through
        // studentsWithCredits.
        viewModel.loadStudentsCreditInformation()
    }

    private fun subscribeUI() {
        viewModel.studentsWithCredits.observe(viewLifecycleOwner){
            // Null emissions are ignored, so the list keeps the data it last showed.
            it?.let { students ->
                adapter.replaceData(students)
            }
        }
    }

}
