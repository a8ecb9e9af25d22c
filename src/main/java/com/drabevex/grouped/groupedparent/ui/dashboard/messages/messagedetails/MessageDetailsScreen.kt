/*
 * Shows the message thread about one student and, for activity messages only, lets the parent
 * reply; attachments on any message can be downloaded and opened. onViewCreated passes the message
 * type from the arguments to the view model and sets up the title bar and send controls. Only when
 * the view model accepts a type does it register the LiveData observers, build the adapter and
 * start the load. Results come back through those observers: message lists refill the adapter and
 * header, send responses unlock the input, and attachment responses save and open the file. Loaded
 * messages are marked read whenever the screen pauses.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagedetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.data.model.MessageWithDetails
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.enums.MessageType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.messagedetails.MessageDetailsAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.messagedetails.MessageDetailsAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.getMyLocale
import com.drabevex.grouped.groupedparent.utilities.openAppDirectoryFile
import com.drabevex.grouped.groupedparent.utilities.writeResponseToPrivateAppStorage
import com.drabevex.grouped.groupedparent.utilities.getInitialsForName
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject

/**
 * Fragment that displays a list of the messages sent between the teacher
 * and you regarding a student
 */
class MessageDetailsScreen : BaseFragment() {

    /**
     * Holds the message type, loaded messages, draft text, selected attachment and download flag
     * that the observers and click handlers below read and write.
     */
    private val viewModel: MessageDetailsViewModel by inject()

    /**
     * Assigned only when a message type is set. subscribeUI runs before the assignment, but
     * LiveData delivers values only once the view lifecycle is started, which is after
     * onViewCreated returns, so the adapter exists by then.
     */
    private lateinit var adapter: MessageDetailsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.white, true)

        // Must run before getNoMessagesText and setupMessageSending, because both depend on the
        // message type.
        viewModel.setMessageType(arguments?.getString("messageType"))

        requireView().findViewById<TextView>(R.id.noMessagesTV).text = getString(viewModel.getNoMessagesText())

        setupMessageSending()
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.back), TitleBarIcon.BACK_CHEVRON)

        // Only the back chevron has behaviour; it pops this screen off the navigation stack.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = (object : TitleBarInterface {

            override fun leftIconClicked() {
                this@MessageDetailsScreen.findNavController().popBackStack()
            }

            override fun onSearchTextChanged(criteria: String) {}

            override fun rightIconClicked() {}

            override fun searchClicked() {}

        })
        // If no message type was set from the arguments, nothing is observed or loaded. The screen
        // then shows only the title bar and whatever the layout displays by default.
        viewModel.messagesType?.let {

            subscribeUI()

            // The adapter starts with an empty list and is filled later by the messages observer.
            adapter = MessageDetailsAdapter(
                    requireContext(),
                    it,
                    arrayListOf(),
                    viewModel.getMySenderId(),
                    getMyLocale(requireContext()),
                    object : MessageDetailsAdapterInterface {

                        override fun onMessageClicked(messageWithDetails: MessageWithDetails) {
                            //nothing needs to happen here yet.
                        }

                        override fun onAttachmentClicked(messageWithDetails: MessageWithDetails) {

                            // Stored before the download starts so the attachment observer can
                            // read the file name of this message when the response arrives.
                            viewModel.setAttachmentMessage(messageWithDetails)

                            //Clear down any previous errors
                            toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), null, BannerType.ERROR)

                            // Only one attachment downloads at a time. The flag is cleared in the
                            // attachment response observer when the response arrives.
                            if (!viewModel.fileIsDownloading) {

                                viewModel.fileIsDownloading = true
                                // The row is flagged so the adapter can redraw it in its
                                // downloading state; adapter.downloadFinished in the attachment
                                // observer ends that state.
                                messageWithDetails.isDownloading = true
                                adapter.updateFileDownloading(messageWithDetails)
                                viewModel.downloadAttachment()

                            } else if (viewModel.fileIsDownloading) {

                                toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), R.string.wait_until_file_downloaded_first,
                                        BannerType.ERROR)

                            }

                        }

                    })

            requireView().findViewById<RecyclerView>(R.id.messagesRV).layoutManager = LinearLayoutManager(context)

            requireView().findViewById<RecyclerView>(R.id.messagesRV).adapter = adapter
            // The student local id falls back to 0 when the argument is missing. The remote
            // activity ID is passed only for activity threads and is null for any other type.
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

        // Only activity threads can be replied to; for any other type the send row is removed from
        // the layout.
        requireView().findViewById<LinearLayout>(R.id.sendMessageLL).visibility = if (viewModel.messagesType == MessageType.ACTIVITY) View.VISIBLE else View.GONE

        requireView().findViewById<EditText>(R.id.messageET).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                // The send icon stays disabled while the trimmed text is empty, so "   " cannot be
                // sent. The untrimmed text is kept as the draft.
                requireView().findViewById<ImageView>(R.id.sendIV).isEnabled = requireView().findViewById<EditText>(R.id.messageET).text.trim().isNotEmpty()
                viewModel.writtenMessage = requireView().findViewById<EditText>(R.id.messageET).text.toString()

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Sets the initial enabled state, because afterTextChanged fires only after the text is
        // edited.
        requireView().findViewById<ImageView>(R.id.sendIV).isEnabled = requireView().findViewById<EditText>(R.id.messageET).text.trim().isNotEmpty()
        requireView().findViewById<ImageView>(R.id.sendIV).setOnClickListener {

            //Clear down any previous errors
            toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), null, BannerType.ERROR)

            // The input is locked and the send icon swapped for a spinner until the responseLD
            // observer restores both.
            requireView().findViewById<EditText>(R.id.messageET).isEnabled = false
            toggleImageViewSpinner(requireContext(), requireView().findViewById<ProgressBar>(R.id.progressBar), requireView().findViewById<ImageView>(R.id.sendIV), null)

            viewModel.sendMessage()

        }

    }

    override fun onPause() {

        // Runs on every pause, including when the app goes to the background, not only when the
        // user leaves this screen.
        viewModel.markLoadedMessagesAsRead()
        super.onPause()

    }

    private fun subscribeUI() {

        // A change in either locally stored message list triggers a reload through the no-argument
        // loadMessages.
        viewModel.dataRepository.localDataSource.getSchoolMessagesLD().observe(viewLifecycleOwner, {

            it?.let {

                Log.d("devdbg", "calling loadmessages from a change in school messages detected.")
                viewModel.loadMessages()

            }

        })

        viewModel.dataRepository.localDataSource.getActivityMessagesLD().observe(viewLifecycleOwner, {

            it?.let {

                Log.d("devdbg", "calling getActivityMessagesLD from a change in getActivityMessagesLD detected.")
                viewModel.loadMessages()

            }

        })

        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner, {

            it?.let {

                val unauthorised = it
                // The value is reset before it is acted on, so a recreated view does not boot the
                // user a second time. Only a MainActivity host can boot the user.
                viewModel.unauthorisedUserLD.value = null

                if(unauthorised) {
                    when(val activity = activity) {
                        is MainActivity -> activity.bootUnauthorisedUser()
                    }
                }

            }

        })

        viewModel.messages.observe(viewLifecycleOwner, {

            // The empty state is shown for both a null list and an empty list.
            requireView().findViewById<LinearLayout>(R.id.noMessagesLL).visibility = if(it.isNullOrEmpty()) View.VISIBLE else View.GONE

            it?.let {

                adapter.replaceData(it)
                requireView().findViewById<RecyclerView>(R.id.messagesRV).scrollToPosition(it.size - 1)
                requireView().findViewById<TextView>(R.id.studentNameTV).text = viewModel.student?.fullName ?: ""
                requireView().findViewById<TextView>(R.id.headerTV).text = viewModel.getHeaderText()

                // Student badge with initials or, if exists, school logo
                val studentBadge = requireView().findViewById<ViewGroup>(R.id.studentBadgeLayout)
                val initialsTextView: TextView = studentBadge.findViewById(R.id.initialsTV)
                val avatarImageView: ImageView = studentBadge.findViewById(R.id.schoolLogoIV)
                // Initials are always set, even when there is no logo, so the badge shows text
                // while the logo loads or when no avatar exists.
                initialsTextView.text = getInitialsForName(viewModel.student?.fullName ?: "")
                viewModel.student?.schoolAvatar?.let { schoolAvatar ->

                    val placeholderId = R.drawable.icn_students_blue
                    // The URL is the server base URL followed by "school-avatars/" and the avatar
                    // name. Picasso shows the placeholder until the image loads.
                    val imageURL = "${ServiceGenerator.serverUrl()}school-avatars/$schoolAvatar"
                    Picasso.get()
                            .load(imageURL)
                            .placeholder(placeholderId)
                            .into(avatarImageView)
                }
                // The header stays hidden until the first message list arrives.
                requireView().findViewById<LinearLayout>(R.id.headerInformationLL).visibility = View.VISIBLE

            }

        })

        viewModel.responseLD.observe(viewLifecycleOwner, {

            // This runs on every emission, including the null that is posted when the value is
            // reset below.
            requireView().findViewById<EditText>(R.id.messageET).isEnabled = true

            it?.let {

                toggleImageViewSpinner(requireContext(),
                        requireView().findViewById<ProgressBar>(R.id.progressBar),
                        requireView().findViewById<ImageView>(R.id.sendIV),
                        R.drawable.icn_send)
                // Resetting to null stops the same response from being handled again. The null is
                // delivered back to this observer but does nothing beyond re-enabling the input.
                viewModel.responseLD.value = null

                if (it.success == true) {
                    // Clearing the field triggers the text watcher, which empties the draft and
                    // disables the send icon. On failure the text is kept so the user can retry.
                    requireView().findViewById<EditText>(R.id.messageET).setText("")
                } else {
                    toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), it.remoteErrorModel.errorResource,
                            BannerType.ERROR)
                    requireView().findViewById<RecyclerView>(R.id.messagesRV).scrollToPosition(adapter.messages.size - 1)
                }

            }

        })

        viewModel.attachmentResponseLD.observe(viewLifecycleOwner, {

            it?.let {

                // Cleared so the same result is not handled again when the view is recreated.
                viewModel.attachmentResponseLD.value = null

                // A downloaded file is stored under the attachment's file name and opened only if
                // the write succeeded; a failed download or write shows the failure banner.
                val attachmentSaved = it.success == true && writeResponseToPrivateAppStorage(requireContext(), viewModel.attachmentToDownload?.attachmentFileName, viewModel.downloadedFile)
                // Cleared on success and on failure alike so another attachment can be requested.
                viewModel.fileIsDownloading = false;

                toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), if(attachmentSaved) null else R.string.file_failed_to_download_message,
                        BannerType.ERROR)

                adapter.downloadFinished()

                if(attachmentSaved) {

                    //Open the file
                    openAppDirectoryFile(requireContext(), viewModel.attachmentToDownload?.attachmentFileName ?: "")

                }

            }

        })

    }

}
