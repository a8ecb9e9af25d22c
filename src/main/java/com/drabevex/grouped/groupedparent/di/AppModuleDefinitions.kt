/*
 * Factory functions on a Koin Scope that build the app's shared objects and screen view models.
 * The database and the preferences are made here from Koin's Android context. The Room file is
 * opened with migrations chained 1→3→14→20→21→22→23→24, and Room runs each step from the stored
 * version. A version-14 file therefore runs five steps, while a version with no outgoing step,
 * such as 2 or 15, fails on first open because no fallback is set. Data sources, the repository,
 * the notification extension and some view models come from *Definition functions; the other view
 * models are built directly from get().
 */
package com.drabevex.grouped.groupedparent.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.GroupEdDatabase
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSource
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.ActivitiesViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.ActivityOverviewViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.collection.CollectionDetailsViewModel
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.scope.Scope

/**
 * The createXxx() factories called from appModule (Koin.kt): each runs the matching *Definition, or
 * builds the class the way KoinKt.kt (kept out of the build) did.
 */

fun Scope.createGroupEdDatabase(): GroupEdDatabase = buildGroupEdDatabase(androidContext())

// Room database with the full chain of schema migrations (as in KoinKt.kt)
fun buildGroupEdDatabase(context: Context): GroupEdDatabase =
    Room.databaseBuilder(context, GroupEdDatabase::class.java, "groupEdDatabase.db")
        .addMigrations(GroupEdDatabase.MIGRATION_1_TO_3)
        .addMigrations(GroupEdDatabase.MIGRATION_3_TO_14)
        .addMigrations(GroupEdDatabase.MIGRATION_14_TO_20)
        .addMigrations(GroupEdDatabase.MIGRATION_20_TO_21)
        .addMigrations(GroupEdDatabase.MIGRATION_21_TO_22)
        .addMigrations(GroupEdDatabase.MIGRATION_22_TO_23)
        .addMigrations(GroupEdDatabase.MIGRATION_23_TO_24)
        .build()

/**
 * Android returns the same SharedPreferences object for a given name within a process, so every
 * caller shares one in-memory copy. Like the database factory, it needs androidContext(), which
 * fails if Koin was started without an Android context.
 */
fun Scope.createSharedPreferences(): SharedPreferences =
    androidContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)

/**
 * Calls the definition as a plain function with this scope and an empty parameter holder. Whatever
 * it needs must therefore resolve from the scope itself, because reading a parameter from the
 * empty holder fails.
 */
fun Scope.createRemoteDataSource(): RemoteDataSource = RemoteDataSourceDefinition(this, emptyParametersHolder())
fun Scope.createLocalDataSource(): LocalDataSource = LocalDataSourceDefinition(this, emptyParametersHolder())
fun Scope.createDataRepository(): DataRepository = DataRepositoryDefinition(this, emptyParametersHolder())
/**
 * The notification extension is built the same way, so it draws on the same scope as the data
 * layer.
 */
fun Scope.createNotificationServiceExtension(): NotificationServiceExtension = NotificationServiceExtensionDefinition(this, emptyParametersHolder())

/**
 * View models from here through createSplashViewModel, and from createSettingsViewModel on, go
 * through their definitions; the ones in between are constructed directly.
 */
fun Scope.createBaseViewModel(): BaseViewModel = BaseViewModelDefinition(this, emptyParametersHolder())
fun Scope.createMainActivityViewModel(): MainActivityViewModel = MainActivityViewModelDefinition(this, emptyParametersHolder())
fun Scope.createSplashViewModel(): SplashViewModel = SplashViewModelDefinition(this, emptyParametersHolder())
/**
 * get() resolves the single constructor argument by the parameter's type, inferred from the
 * constructor. If the scope has no definition for that type, the call throws when the view model
 * is created, not at startup.
 */
fun Scope.createLoginViewModel() = LoginViewModel(get())
/**
 * If one of these constructors gains a second argument, another get() has to be added here, or the
 * build fails.
 */
fun Scope.createCreateAccountViewModel() = CreateAccountViewModel(get())
fun Scope.createTermsAndConditionsViewModel() = TermsAndConditionsViewModel(get())
fun Scope.createForgottenPasswordViewModel() = ForgottenPasswordViewModel(get())
fun Scope.createSyncScreenViewModel() = SyncScreenViewModel(get())
fun Scope.createAddStudentViewModel() = AddStudentViewModel(get())
fun Scope.createStudentOverviewViewModel() = StudentOverviewViewModel(get())
fun Scope.createStudentDetailsViewModel() = StudentDetailsViewModel(get())
fun Scope.createActivitiesViewModel() = ActivitiesViewModel(get())
fun Scope.createMessagesViewModel() = MessagesViewModel(get())
fun Scope.createMyCreditViewModel() = MyCreditViewModel(get())
fun Scope.createAddCreditViewModel() = AddCreditViewModel(get())
fun Scope.createCheckoutViewModel() = CheckoutViewModel(get())
/**
 * The return types of these direct factories are inferred from the constructor call, unlike the
 * definition-based ones, whose declared types make a mismatched definition result fail to compile.
 */
fun Scope.createTransactionHistoryViewModel() = TransactionHistoryViewModel(get())
fun Scope.createSettingsViewModel(): SettingsViewModel = SettingsViewModelDefinition(this, emptyParametersHolder())
fun Scope.createChangePasswordViewModel(): ChangePasswordViewModel = ChangePasswordViewModelDefinition(this, emptyParametersHolder())
fun Scope.createTransactionDetailsViewModel(): TransactionDetailsViewModel = TransactionDetailsViewModelDefinition(this, emptyParametersHolder())
fun Scope.createStudentProfileViewModel(): StudentProfileViewModel = StudentProfileViewModelDefinition(this, emptyParametersHolder())
fun Scope.createMessageDetailsViewModel(): MessageDetailsViewModel = MessageDetailsViewModelDefinition(this, emptyParametersHolder())
/**
 * None of these calls passes an argument, so a view model that needs an activity or student id
 * cannot receive it through this route.
 */
fun Scope.createActivityOverviewViewModel(): ActivityOverviewViewModel = ActivityOverviewViewModelDefinition(this, emptyParametersHolder())
fun Scope.createCollectionDetailsViewModel(): CollectionDetailsViewModel = CollectionDetailsViewModelDefinition(this, emptyParametersHolder())
fun Scope.createBuyTicketsViewModel(): BuyTicketsViewModel = BuyTicketsViewModelDefinition(this, emptyParametersHolder())
fun Scope.createPaymentScheduleViewModel(): PaymentScheduleViewModel = PaymentScheduleViewModelDefinition(this, emptyParametersHolder())
fun Scope.createPaymentsViewModel(): PaymentsViewModel = PaymentsViewModelDefinition(this, emptyParametersHolder())
fun Scope.createMakeSchedulePaymentViewModel(): MakeSchedulePaymentViewModel = MakeSchedulePaymentViewModelDefinition(this, emptyParametersHolder())
fun Scope.createPaymentViewModel(): PaymentViewModel = PaymentViewModelDefinition(this, emptyParametersHolder())
fun Scope.createStudentPurchaseHistoryViewModel(): StudentPurchaseHistoryViewModel = StudentPurchaseHistoryViewModelDefinition(this, emptyParametersHolder())
