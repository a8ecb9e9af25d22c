/*
 * View model behind a message thread screen, showing either a student's school messages or one
 * activity's messages. It maps a string argument to a message type, reads the messages from local
 * storage on the IO dispatcher, and publishes them as one LiveData list on the main thread.
 * Loading a thread also marks it as read on the server, and for activities locally once the server
 * confirms. Sending a reply posts it through the repository, stores the returned message locally
 * and reloads the list. Attachments download in two chained steps: first a temporary URL is
 * fetched for the chosen message, then the file body at that URL.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagedetails

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.RequestType
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityMessage
import com.drabevex.grouped.groupedparent.data.model.MessageWithDetails
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSource
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.ActivityMessageResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.data.remote.responses.TempURLForMessageAttachmentResponse
import com.drabevex.grouped.groupedparent.enums.MessageType
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class MessageDetailsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {
    /**
     * When this stays null, neither branch in loadMessages or markLoadedMessagesAsRead runs, so an
     * empty list is published and nothing is marked as read.
     */
    var messagesType: MessageType? = null //school messages or activity messages
    /**
     * Starts as null so observers can tell "not loaded yet" from an empty thread; each load
     * replaces the whole list rather than changing it in place.
     */
    var messages: MutableLiveData<MutableList<MessageWithDetails>> = MutableLiveData(null)
    var student: Student? = null
    var activity: Activity? = null
    /**
     * Bound to the input box; sendMessage trims it before sending.
     */
    var writtenMessage = ""
    /**
     * Makes the remote activity read-marking run at most once per view model, even across reloads;
     * it is only set once at least one activity message has been loaded.
     */
    var markedMessagesAsReadOnLoad = false

    /**
     * Carries the outcome of sendMessage: ResponseData(true) on success, or an error model on
     * failure.
     */
    var responseLD: MutableLiveData<ResponseData> = MutableLiveData(null)
    /**
     * Carries the outcome of both attachment steps; success is posted only after downloadedFile
     * holds the body.
     */
    var attachmentResponseLD: MutableLiveData<ResponseData> = MutableLiveData(null)

    //for attachments
    var attachmentToDownload: MessageWithDetails? = null
    var fileIsDownloading =  false
    /**
     * Set just before attachmentResponseLD turns true, so an observer of that success can read the
     * body from here.
     */
    var downloadedFile: ResponseBody? = null

    /**
     * Accepts three spellings per type: a short form, the enum name, and a class-style name. For
     * example "SchoolMessage" gives SCHOOL_AND_MEAL, while null or any other string leaves
     * messagesType null.
     */
    fun setMessageType(argument: String?) {
        Log.d("ginodbg" , "converting argument: $argument")
        messagesType = when(argument) {
            "SCHOOL" -> MessageType.SCHOOL_AND_MEAL
            "ACTIVITY" -> MessageType.ACTIVITY
            MessageType.SCHOOL_AND_MEAL.name -> MessageType.SCHOOL_AND_MEAL
            MessageType.ACTIVITY.name -> MessageType.ACTIVITY
            "SchoolMessage" -> MessageType.SCHOOL_AND_MEAL
            "ActivityMessage" -> MessageType.ACTIVITY
            else -> null
        }
    }

    /**
     * Returns a string resource id; every type other than ACTIVITY, including null, gets the
     * school text.
     */
    fun getNoMessagesText(): Int {
        return if (messagesType == MessageType.ACTIVITY) R.string.no_messages_activity else R.string.no_messages_school
    }

    /**
     * Uses the school name only for SCHOOL_AND_MEAL and the activity name otherwise, even when the
     * type is null; "Messages" is used when the chosen name is null.
     */
    fun getHeaderText(): String {
        return (if (messagesType == MessageType.SCHOOL_AND_MEAL) student?.schoolName else activity?.name) ?: "Messages"
    }

    /**
     * Same string that processActivityMessage stores with a reply the user has just sent.
     */
    fun getMySenderId(): String {
        return dataRepository.localDataSource.userDetailsId.toString()
    }

    /**
     * Marks read in local storage only, using the current time as the read time. With no student
     * the school query uses id 0, and with no activity the activity branch does nothing.
     */
    fun markLoadedMessagesAsRead() {
        val lds = dataRepository.localDataSource
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when(messagesType) {
                    MessageType.SCHOOL_AND_MEAL -> lds.markSchoolMessagesAsRead(System.currentTimeMillis(), student?.id ?: 0L)
                    MessageType.ACTIVITY -> activity?.let { lds.markActivityMessagesAsRead(System.currentTimeMillis(), it.id) }
                    else ->  {}
                }
            }
        }
    }

    /**
     * Both arguments are optional: processActivityMessage calls this with none, reusing the
     * student and activity already held, while the first load passes ids to fill them in.
     */
    fun loadMessages(studentId: Long? = null, activityRemoteId: String? = null) {
        val lds = dataRepository.localDataSource
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                //load the student when a local student id is given
                studentId?.let { student = lds.getStudentWithLocalID(it) }

                val messages = arrayListOf<MessageWithDetails>()
                //EITHER a) school message b) activity message or c) meal update
                Log.d("ginodbg", "loadMessages called with message type = ${messagesType}")
                when(messagesType) {
                    MessageType.SCHOOL_AND_MEAL -> {
                        // The ascending query keeps the list oldest-first.
                        val schoolMessages = lds.getSchoolMessagesForStudentAsc(student?.id ?: 0L)
                        for(message in schoolMessages) {
                            //only messages not tied to an activity
                            if(message.activityID == "00000000-0000-0000-0000-000000000000") {
                                val messageWithDetails = MessageWithDetails(MessageType.SCHOOL_AND_MEAL, message.id, message.remoteID, message.message, message.dateSent, message.dateSentTimestamp, message.hasBeenRead)
                                messageWithDetails.title = message.title
                                messageWithDetails.sentBy = message.sentBy
                                messageWithDetails.studentId = message.studentID
                                messageWithDetails.attachmentFileName = message.attachmentName
                                messages.add(messageWithDetails)
                            }
                        }
                        // Runs on every school load, even when no message passed the filter; its
                        // result is ignored.
                        markSchoolMessagesAsReadRemotely()
                    }

                    MessageType.ACTIVITY -> {
                        // The lookup runs only while activity is unset. If several activities
                        // match, the first one is used.
                        if(activity == null && null != activityRemoteId) {
                            //look up the activity by its remote id when it isn't set yet
                            val activities = lds.getActivityWithRemoteIdAndStudentId(activityRemoteId, student?.id ?: 0L)
                            if(activities.isNotEmpty()) {
                                activity = activities[0]
                                Log.d("ginodbg", "activity full name found = ${activity?.name}")
                            }
                        }

                        activity?.let {
                            // Without a remote activity id no messages are loaded and an empty
                            // list is published.
                            it.remoteActivityID?.let { remoteActivityId ->
                                val activityMessages = lds.getActivityMessagesForStudent(student?.id ?: 0L, remoteActivityId)
                                Log.d("ginodbg", "student id = ${student?.id} / messages size = ${activityMessages.size}")
                                for(activityMessage in activityMessages) {
                                    val messageWithDetails = MessageWithDetails(MessageType.ACTIVITY, activityMessage.id, activityMessage.remoteID, activityMessage.message, activityMessage.dateSent, activityMessage.dateSentTimestamp, activityMessage.hasBeenRead)
                                    messageWithDetails.sentBy = activityMessage.sentBy
                                    messageWithDetails.respondingTo = activityMessage.respondingTo
                                    messageWithDetails.sentById = activityMessage.sentByID
                                    messageWithDetails.isGroupMessage = activityMessage.isGroupMessage
                                    messageWithDetails.activityId = activityMessage.activityID
                                    messages.add(messageWithDetails)
                                    // Inside the loop, so the call is made only when at least one
                                    // message exists. The local activity id passed here is what
                                    // the local update uses after the server confirms.
                                    if(markedMessagesAsReadOnLoad == false) {
                                        markActivityMessagesAsReadRemotely(activity?.id ?: 0L, remoteActivityId)
                                        markedMessagesAsReadOnLoad = true
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // LiveData.setValue must run on the main thread. The local list shadows the field,
                // which is why the field is reached through this@MessageDetailsViewModel.
                withContext(Dispatchers.Main) {
                    Log.d("ginodbg", "size of detailed messages = ${messages.size}")
                    this@MessageDetailsViewModel.messages.value = messages
                }
            }
        }
    }

    /**
     * id is the local activity id, used only for the local update; remoteActivityID identifies the
     * activity to the server. Local rows change only on success, so a failed call leaves them
     * unread.
     */
    private fun markActivityMessagesAsReadRemotely(id: Long, remoteActivityID: String) {
        val remoteDS = dataRepository.remoteDataSource
        remoteDS.markActivityMessagesAsRead(dataRepository.localDataSource.accessToken,
                student?.remoteId ?: "", remoteActivityID, object: RemoteDataSource.CallbackWithError<Int> {
            override fun onSuccess(model: Int) {
                //the affected row count is not used locally
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val currentTime = System.currentTimeMillis()
                        //mark all activity messages for the activity up to current time as read.
                        dataRepository.localDataSource.markActivityMessagesAsRead(currentTime, id)
                        Log.d("ginodbg", "marked activity messages as read for localActivityId $id / readtime <= ${currentTime}")
                    }
                }
            }

            override fun onError(error: RemoteErrorModel) {
                Log.d("ginodbg", "onError markActivityMessagesAsReadRemotely ${error.errorCode}")
            }

            override fun onFailure(error: String) {
                Log.d("ginodbg", "onFailure markActivityMessagesAsReadRemotely $error")
            }
        })
    }

    /**
     * Unlike the activity version, this does not update local read state when the call succeeds.
     */
    private fun markSchoolMessagesAsReadRemotely() {
        val remoteDS = dataRepository.remoteDataSource
        remoteDS.markSchoolMessagesAsRead(dataRepository.localDataSource.accessToken,
                student?.remoteId ?: "", object: RemoteDataSource.CallbackWithError<Int> {
            //the result of this call is not used
            override fun onSuccess(affectedRows: Int) {
            }

            override fun onError(error: RemoteErrorModel) {
            }

            override fun onFailure(error: String) {
            }

        })
    }

    /**
     * Builds the request from the activity and student held when it is called. With either one
     * missing, an empty remote id is sent; with no activity, the later read-marking uses local id
     * 0.
     */
    fun sendMessage() {
        val message = writtenMessage.trim()
        val activityLocalId = activity?.id ?: 0L
        val activityRemoteId = activity?.remoteActivityID ?: ""
        val studentRemoteId = student?.remoteId ?: ""
        dataRepository.sendActivityMessage(activityRemoteId, studentRemoteId, message, true, object: DataRepository.RequestCallback {
            override fun onResponse(responseData: Any?, responseType: ResponseType, error: RemoteErrorModel?) {
                when(responseType) {
                    ResponseType.SUCCESS -> {
                        Log.d("ginodbg", "successful endpoint hit")
                        // A success carrying any other data type posts nothing to responseLD, so
                        // the screen gets no result.
                        if(responseData is ActivityMessageResponse) {
                            Log.d("ginodbg", "data is ActivityMessageResponse")
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    //insert the new message locally
                                    processActivityMessage(responseData)
                                    //mark the activity messages as read after the reply was sent
                                    markActivityMessagesAsReadRemotely(activityLocalId, activityRemoteId)
                                    //set response to user's display
                                    withContext(Dispatchers.Main) {
                                        // Posted after processActivityMessage, which has already
                                        // started its own reload of the list.
                                        responseLD.value = ResponseData(true)
                                    }
                                }
                            }
                        }
                    }

                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        // A new error model tagged with the request type is posted, not the
                        // server's error, so observers learn only that sending failed.
                        val error = RemoteErrorModel()
                        error.requestType = RequestType.SEND_ACTIVITY_MESSAGE
                        responseLD.value = ResponseData(null, (error))
                    }

                    ResponseType.UNAUTHORISED_USER -> {
                        // unauthorisedUserLD comes from BaseViewModel.
                        unauthorisedUserLD.value = true
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Runs on the IO dispatcher inside sendMessage's coroutine. The reply is stored only when
     * exactly one local activity matches the remote id and student. With none or several, nothing
     * is inserted and the list is not reloaded.
     */
    private fun processActivityMessage(activityMessageResponse: ActivityMessageResponse) {
        Log.d("ginodbg", "processActivityMessage, remote activity id = ${activity?.remoteActivityID}")
        //get the local activity for the remote activity id
        val activities = dataRepository.localDataSource.getActivityWithRemoteIdAndStudentId(activity?.remoteActivityID ?: "", student?.id ?: 0L)
        Log.d("ginodbg", "size of activities = ${activities.size}")
        if(activities.size == 1) {
            Log.d("ginodbg", "response isHasBeenRead = ${activityMessageResponse.isHasBeenRead}")
            //create the activityMessage
            val activityMessage = ActivityMessage(0L,
                    activityMessageResponse.id, activityMessageResponse.message, activityMessageResponse.dateSentAsString,
                    activityMessageResponse.dateSentAsLong, System.currentTimeMillis(), activityMessageResponse.sentByFullName,
                    null, dataRepository.localDataSource.userDetailsId.toString(),
                    activityMessageResponse.isHasBeenRead, false, activities[0].id)
            //insert it
            dataRepository.localDataSource.insertActivityMessage(activityMessage)

            Log.d("ginodbg", "inserted the new message with content ${activityMessage.message}")

            // Starts a new load that reuses the current student and activity, so the list is
            // published again with the new reply.
            loadMessages()
        }
    }

    /**
     * Must be called before downloadAttachment; with nothing set, downloadAttachment does nothing.
     */
    fun setAttachmentMessage(messageWithDetails: MessageWithDetails) {
        this.attachmentToDownload = messageWithDetails
    }

    /**
     * First step: asks the repository for a temporary URL for the message, identified by its
     * remote id.
     */
    fun downloadAttachment() {
        Log.d("ginodbg", "attachment name = ${attachmentToDownload?.attachmentFileName}")
        attachmentToDownload?.let { it ->
            dataRepository.downloadMessageFileAttachment(it.remoteId, true, object: DataRepository.RequestCallback {
                override fun onResponse(responseData: Any?, responseType: ResponseType, error: RemoteErrorModel?) {
                    when(responseType) {
                        ResponseType.SUCCESS -> {
                            if(responseData is TempURLForMessageAttachmentResponse) {
                                // Chains straight into the second step. A success with any other
                                // data type leaves attachmentResponseLD unchanged.
                                downloadFile(responseData.url)
                            }
                        }

                        ResponseType.ERROR, ResponseType.FAILURE -> {
                            val error = RemoteErrorModel()
                            error.requestType = RequestType.SEND_ACTIVITY_MESSAGE
                            // Posts the same error shape as sendMessage, so the observer learns
                            // only that the download failed.
                            attachmentResponseLD.value = ResponseData(null, (error))
                        }

                        ResponseType.UNAUTHORISED_USER -> {
                            unauthorisedUserLD.value = true
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Second step. Unlike the URL step, an unauthorised response here is treated as an ordinary
     * failure and does not set unauthorisedUserLD.
     */
    private fun downloadFile(uri: String) {
        Log.d("ginodbg", "attachment uri = $uri")
        dataRepository.downloadFile(uri, object: DataRepository.RequestCallback {
            override fun onResponse(responseData: Any?, responseType: ResponseType, error: RemoteErrorModel?) {
                when(responseType) {
                    ResponseType.SUCCESS -> {
                        if(responseData is ResponseBody) {
                            // The body is kept here rather than inside ResponseData;
                            // ResponseData(true) only signals that it is ready.
                            downloadedFile = responseData
                            attachmentResponseLD.value = ResponseData(true)
                        }
                    }

                    ResponseType.ERROR, ResponseType.FAILURE, ResponseType.UNAUTHORISED_USER -> {
                        val error = RemoteErrorModel()
                        error.requestType = RequestType.SEND_ACTIVITY_MESSAGE
                        attachmentResponseLD.value = ResponseData(null, (error))
                    }

                    else -> {}
                }
            }
        })
    }


}
