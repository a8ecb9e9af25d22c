/*
 * Registers the app's dependency graph with Koin so screens can be injected instead of building
 * their own collaborators. The storage and network pieces (database, shared preferences, remote
 * and local data sources, repository, notification extension) are singletons that every consumer
 * shares. Each screen's view model is registered as a view model factory, so Android's view model
 * store decides when a new one is built. Koin resolves definitions lazily at request time, so the
 * order of entries inside the module has no effect on which instance a caller receives.
 */
package com.drabevex.grouped.groupedparent.di

import android.content.SharedPreferences
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.GroupEdDatabase
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSource
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.accountsettings.AccountSettingsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.ActivitiesViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.ActivityOverviewViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.collection.CollectionDetailsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.details.ActivityDetailsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.makepayment.MakePaymentViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.makeschedulepayment.MakeSchedulePaymentViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.payments.PaymentsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.paymentschedule.PaymentScheduleViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.tickets.BuyTicketsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.addstudent.AddStudentViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.checkout.CheckoutViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment.PaymentViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.messages.MessagesViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagedetails.MessageDetailsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.MyCreditViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.addcredit.AddCreditViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.studentpurchasehistory.StudentPurchaseHistoryViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.settings.SettingsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.settings.changepassword.ChangePasswordViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.StudentOverviewViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.additionalinfo.AdditionalInformationViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.primaryguardian.PrimaryGuardianViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.requestchanges.RequestChangesViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile.StudentProfileViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile.studentdetails.StudentDetailsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory.TransactionHistoryViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory.transactiondetails.TransactionDetailsViewModel
import com.drabevex.grouped.groupedparent.ui.main.MainActivityViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.createaccount.CreateAccountViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.forgotpassword.ForgottenPasswordViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.login.LoginViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.splashscreen.SplashViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.syncscreen.SyncScreenViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.termsandconditions.TermsAndConditionsViewModel
import com.drabevex.grouped.groupedparent.utilities.onesignalnotifications.NotificationServiceExtension
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * None of these definitions take effect until this module is loaded into a started Koin container;
 * injecting any of these types before that fails at resolution time.
 */
val appModule = module {
    // A single definition is built on first request, not when the module loads, and the same
    // instance is then returned to every caller for the container's lifetime.
    single<GroupEdDatabase> { createGroupEdDatabase() }

    // Callers are matched by the type in angle brackets, not by the concrete type the factory
    // returns, so code must ask for SharedPreferences itself to receive this instance.
    single<SharedPreferences> { createSharedPreferences() }

    single<RemoteDataSource> { createRemoteDataSource() }

    single<LocalDataSource> { createLocalDataSource()}

    // Because every consumer shares this one repository, any state it holds is seen by all screens
    // at once.
    single<DataRepository> { createDataRepository() }

    // Kept as a single so every request for the notification extension shares the same object
    // rather than each building its own.
    single<NotificationServiceExtension> { createNotificationServiceExtension() }

    // A view model definition is not a plain factory: one instance is kept per view model store
    // owner and survives configuration changes, and a new owner gets a new instance.
    viewModel<BaseViewModel> { createBaseViewModel()}

    viewModel<MainActivityViewModel> { createMainActivityViewModel() }

    viewModel<SplashViewModel> { createSplashViewModel() }

    viewModel<LoginViewModel> { createLoginViewModel() }

    viewModel<CreateAccountViewModel> { createCreateAccountViewModel() }

    viewModel<TermsAndConditionsViewModel> { createTermsAndConditionsViewModel() }

    viewModel<ForgottenPasswordViewModel> { createForgottenPasswordViewModel() }

    viewModel<SyncScreenViewModel> { createSyncScreenViewModel() }

    viewModel<AddStudentViewModel> { createAddStudentViewModel() }

    viewModel<StudentOverviewViewModel> { createStudentOverviewViewModel() }

    // This entry is keyed to the StudentDetailsViewModel imported from the studentprofile package;
    // the one in the studentoverview package is registered separately further down.
    viewModel<StudentDetailsViewModel> { createStudentDetailsViewModel() }

    viewModel<ActivitiesViewModel> { createActivitiesViewModel() }

    viewModel<MessagesViewModel> { createMessagesViewModel() }

    viewModel<MyCreditViewModel> { createMyCreditViewModel() }

    viewModel<AddCreditViewModel> { createAddCreditViewModel() }

    viewModel<CheckoutViewModel> { createCheckoutViewModel() }

    viewModel<TransactionHistoryViewModel> { createTransactionHistoryViewModel() }

    viewModel<SettingsViewModel> { createSettingsViewModel() }

    viewModel<ChangePasswordViewModel> { createChangePasswordViewModel() }

    viewModel<TransactionDetailsViewModel> { createTransactionDetailsViewModel() }

    viewModel<StudentProfileViewModel> { createStudentProfileViewModel() }

    viewModel<MessageDetailsViewModel> { createMessageDetailsViewModel() }

    viewModel<ActivityOverviewViewModel> { createActivityOverviewViewModel() }

    viewModel<CollectionDetailsViewModel> { createCollectionDetailsViewModel() }

    viewModel<BuyTicketsViewModel> { createBuyTicketsViewModel() }

    viewModel<PaymentScheduleViewModel> { createPaymentScheduleViewModel() }

    viewModel<PaymentsViewModel> { createPaymentsViewModel() }

    viewModel<MakeSchedulePaymentViewModel> { createMakeSchedulePaymentViewModel() }

    viewModel<PaymentViewModel> { createPaymentViewModel() }

    viewModel<StudentPurchaseHistoryViewModel> { createStudentPurchaseHistoryViewModel() }

    // These entries leave the type to be inferred from the constructor call, which registers the
    // same key as writing it explicitly; get() resolves the single constructor argument by its
    // declared type, and creation fails if no definition of that type is registered.
    viewModel { ActivityDetailsViewModel(get()) }
    viewModel { MakePaymentViewModel(get()) }
    viewModel { RequestChangesViewModel(get()) }
    viewModel { AdditionalInformationViewModel(get()) }
    viewModel { PrimaryGuardianViewModel(get()) }
    // The fully qualified name makes this a separate definition for the studentoverview class;
    // shortening it to the bare name would bind it to the imported studentprofile class and
    // register that type twice.
    viewModel { com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentdetails.StudentDetailsViewModel(get()) }
    // Like the entries above, this view model receives its one dependency through get(), so
    // changing the constructor's parameter type requires a matching definition in this module.
    viewModel { AccountSettingsViewModel(get()) }

}
