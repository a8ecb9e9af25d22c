package com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagedetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.model.MessageWithDetails
import com.drabevex.grouped.groupedparent.enums.MessageType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.messagedetails.MessageDetailsAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.messagedetails.MessageDetailsAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.getMyLocale
import com.drabevex.grouped.groupedparent.utilities.openAppDirectoryFile
import com.drabevex.grouped.groupedparent.utilities.writeResponseToPrivateAppStorage
import com.drabevex.grouped.groupedparent.utilities.getInitialsForName
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_message_details.view.*
import org.koin.android.ext.android.inject

/**
 * Fragment that displays a list of the messages sent between the teacher
 * and you regarding a student
 */
class MessageDetailsScreen : BaseFragment() {

    private val viewModel: MessageDetailsViewModel by inject()

    private lateinit var adapter: MessageDetailsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.white, true)

        // Set from the navigation arguments before anything below reads the view model.
        viewModel.messageType = arguments?.getString("messageType")

        requireView().noMessagesTV.text = getString(viewModel.noMessagesText)

        setupMessageSending()
        requireView().titleBar.setClickableBackButtonTitle(true)
        requireView().titleBar.setDarkTitleText(true)
        requireView().titleBar.setup(getString(R.string.back), TitleBarIcon.BACK_CHEVRON)

        requireView().titleBar.setTitleBarInterface(object : TitleBarInterface {

            override fun leftIconClicked() {
                this@MessageDetailsScreen.findNavController().popBackStack()
            }

            override fun onSearchTextChanged(criteria: String) {}

            override fun rightIconClicked() {}

            override fun searchClicked() {}

        })
        // Without a messages type nothing is observed, no adapter is built and no messages load.
        // The observers are registered before the adapter is assigned, but LiveData only delivers
        // once the view lifecycle is started, which is after this method returns, so the adapter
        // is set by then.
        viewModel.messagesType?.let {

            subscribeUI()

            adapter = MessageDetailsAdapter(
                    requireContext(),
                    it,
                    arrayListOf(),
                    viewModel.mySenderId,
                    requireContext().getMyLocale(),
                    object : MessageDetailsAdapterInterface {

                        override fun onMessageClicked(messageWithDetails: MessageWithDetails) {
                            //nothing needs to happen here yet.
                        }

                        override fun onAttachmentClicked(messageWithDetails: MessageWithDetails) {

                            viewModel.attachmentMessage = messageWithDetails

                            //Clear down any previous errors
                            toggleErrorBanner(requireView().bannerTV, null, BannerType.ERROR)

                            // Only one attachment downloads at a time. The flag is cleared in the
                            // attachment response observer when the response succeeds.
                            if (!viewModel.fileIsDownloading) {

                                viewModel.fileIsDownloading = true
                                // Marks the tapped message so the adapter can show its download
                                // state until downloadFinished is called.
                                messageWithDetails.downloading = true
                                adapter.updateFileDownloading(messageWithDetails)
                                viewModel.downloadAttachment()

                            } else if (viewModel.fileIsDownloading) {

                                toggleErrorBanner(requireView().bannerTV, R.string.wait_until_file_downloaded_first,
                                        BannerType.ERROR)

                            }

                        }

                    })

            requireView().messagesRV.layoutManager = LinearLayoutManager(context)

            requireView().messagesRV.adapter = adapter
            // A missing student id falls back to 0. The remote activity id is passed only for
            // activity messages, otherwise null.
            viewModel.loadMessages(arguments?.getLong("studentLocalId") ?: 0L,
                    if(viewModel.messagesType == MessageType.ACTIVITY) {arguments?.getString("remoteActivityID")} else {null}
            )
        }

    }

    /**
     * Hides or displays the message sending layout depending on the message type
     * Also sets up the click listeners for sending
     */
    private fun setupMessageSending() {

        // Sending is only offered for activity messages; for any other type the layout is hidden.
        requireView().sendMessageLL.visibility = if (viewModel.messagesType == MessageType.ACTIVITY) View.VISIBLE else View.GONE

        requireView().messageET.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                // Whitespace-only text keeps send disabled, while the view model still receives
                // the raw, untrimmed text.
                requireView().sendIV.isEnabled = requireView().messageET.text.trim().isNotEmpty()
                viewModel.writtenMessage = requireView().messageET.text.toString()

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // The watcher only fires on changes, so the initial enabled state is set here for any text
        // already in the field.
        requireView().sendIV.isEnabled = requireView().messageET.text.trim().isNotEmpty()
        requireView().sendIV.setOnClickListener {

            //Clear down any previous errors
            toggleErrorBanner(requireView().bannerTV, null, BannerType.ERROR)

            // Input stays locked while a send is in flight. Any emission of responseLD, including
            // null, unlocks it.
            requireView().messageET.isEnabled = false
            toggleImageViewSpinner(requireContext(), requireView().progressBar, requireView().sendIV, null)

            viewModel.sendMessage()

        }

    }

    override fun onPause() {

        // Runs every time the screen pauses, before the base class handles the pause.
        viewModel.markLoadedMessagesAsRead()
        super.onPause()

    }

    private fun subscribeUI() {

        // Any non-null change to either stored message list triggers a reload.
        viewModel.dataRepository.localDataSource.schoolMessagesLD.observe(viewLifecycleOwner, {

            it?.let {

                Log.d("devdbg", "calling loadmessages from a change in school messages detected.")
                viewModel.loadMessages()

            }

        })

        viewModel.dataRepository.localDataSource.activityMessagesLD.observe(viewLifecycleOwner, {

            it?.let {

                Log.d("devdbg", "calling getActivityMessagesLD from a change in getActivityMessagesLD detected.")
                viewModel.loadMessages()

            }

        })

        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner, {

            it?.let {

                val unauthorised = it
                // Reset to null so the event is handled once; the null this sets is ignored by the
                // let above.
                viewModel.unauthorisedUserLD.value = null

                if(unauthorised) {
                    when(val activity = activity) {
                        is MainActivity -> activity.bootUnauthorisedUser()
                    }
                }

            }

        })

        viewModel.messages.observe(viewLifecycleOwner, {

            // The empty state covers both a null and an empty list.
            requireView().noMessagesLL.visibility = if(it.isNullOrEmpty()) View.VISIBLE else View.GONE

            it?.let {

                adapter.replaceData(it)
                // Jumps to the last message after each reload.
                requireView().messagesRV.scrollToPosition(it.size - 1)
                requireView().studentNameTV.text = viewModel.student?.fullName ?: ""
                requireView().headerTV.text = viewModel.headerText

                // Student badge with initials or, if exists, school logo
                val studentBadge = requireView().studentBadgeLayout
                val initialsTextView: TextView = studentBadge.findViewById(R.id.initialsTV)
                val avatarImageView: ImageView = studentBadge.findViewById(R.id.schoolLogoIV)
                // With no student the initials come from an empty name.
                initialsTextView.text = getInitialsForName(viewModel.student?.fullName ?: "")
                viewModel.student?.schoolAvatar?.let { schoolAvatar ->

                    val placeholderId = R.drawable.icn_students_blue
                    // The school logo is loaded from the avatar name, showing the students icon
                    // until it arrives.
                    val imageURL = "https://files.example/school-avatars/$schoolAvatar"
                    Picasso.get()
                            .load(imageURL)
                            .placeholder(placeholderId)
                            .into(avatarImageView)
                }
                requireView().headerInformationLL.visibility = View.VISIBLE

            }

        })

        viewModel.responseLD.observe(viewLifecycleOwner, {

            requireView().messageET.isEnabled = true

            it?.let {

                toggleImageViewSpinner(requireContext(),
                        requireView().progressBar,
                        requireView().sendIV,
                        R.drawable.icn_send)
                // Cleared so the same result is not handled twice. The null emission only
                // re-enables the text field.
                viewModel.responseLD.value = null

                if (it.success == true) {
                    // Text is cleared only on success; after a failure it stays in the field so it
                    // can be sent again.
                    requireView().messageET.setText("")
                } else {
                    toggleErrorBanner(requireView().bannerTV, it.remoteErrorModel.errorResource,
                            BannerType.ERROR)
                    requireView().messagesRV.scrollToPosition(adapter.messages.size - 1)
                }

            }

        })

        viewModel.attachmentResponseLD.observe(viewLifecycleOwner, {

            it?.let {

                if(it.success == true) {

                    // The downloaded file is stored under the attachment's file name and opened
                    // only if the write succeeded; otherwise the failure banner is shown.
                    val attachmentSaved = writeResponseToPrivateAppStorage(requireContext(), viewModel.attachmentToDownload?.attachmentFileName, viewModel.downloadedFile)
                    viewModel.fileIsDownloading = false;

                    toggleErrorBanner(requireView().bannerTV, if(attachmentSaved) null else R.string.file_failed_to_download_message,
                            BannerType.ERROR)

                    adapter.downloadFinished()

                    if(attachmentSaved) {

                        //Open the file
                        openAppDirectoryFile(requireContext(), viewModel.attachmentToDownload?.attachmentFileName ?: "")

                    }

                }

            }

        })

    }

}
