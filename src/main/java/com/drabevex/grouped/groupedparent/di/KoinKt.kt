/*
 * Declares the Koin module that builds the app's shared objects and screen view models. Singletons
 * cover the Room database, a private SharedPreferences file, and four definitions that each get
 * the current Koin scope and parameters. Every view model gets one constructor argument that Koin
 * resolves by type from these definitions. Koin resolves definitions lazily, so the order of
 * declarations here does not matter.
 */
package com.drabevex.grouped.groupedparent.di

import android.content.Context
import androidx.room.Room
import com.drabevex.grouped.groupedparent.data.GroupEdDatabase
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.ActivitiesViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.addstudent.AddStudentViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.checkout.CheckoutViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.messages.MessagesViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.MyCreditViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.addcredit.AddCreditViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.StudentOverviewViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile.studentdetails.StudentDetailsViewModel
import com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory.TransactionHistoryViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.createaccount.CreateAccountViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.forgotpassword.ForgottenPasswordViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.login.LoginViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.syncscreen.SyncScreenViewModel
import com.drabevex.grouped.groupedparent.ui.prelogin.termsandconditions.TermsAndConditionsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule =
    module {
        // Room database with the full chain of schema migrations
        single {
            // Room needs a migration path that covers each step from the installed version to the
            // current one. A database whose version has no path fails when it is opened, because
            // no destructive fallback is set. A new schema version needs another addMigrations
            // call here.
            Room.databaseBuilder(androidContext(),
                    GroupEdDatabase::class.java, "groupEdDatabase.db")
                    .addMigrations(GroupEdDatabase.MIGRATION_1_TO_3)
                    .addMigrations(GroupEdDatabase.MIGRATION_3_TO_14)
                    .addMigrations(GroupEdDatabase.MIGRATION_14_TO_20)
                    .addMigrations(GroupEdDatabase.MIGRATION_20_TO_21)
                    .addMigrations(GroupEdDatabase.MIGRATION_21_TO_22)
                    .addMigrations(GroupEdDatabase.MIGRATION_22_TO_23)
                    .addMigrations(GroupEdDatabase.MIGRATION_23_TO_24)
                    .build()
        }

        // Because this is a single, every consumer shares one SharedPreferences instance for this
        // file name.
        single {
            androidContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
        }

        // Here `this` is the resolving Koin scope and `it` holds the parameters passed at
        // resolution, so the definition can call get() on its own. As a single, it is built once,
        // and parameters from later lookups are ignored.
        single {
            RoomDataSourceDefinition(this, it)
        }

        single {
            RemoteDataSourceDefinition(this, it)
        }

        single {
            PreferenceStorageDefinition(this, it)
        }

        single {
            DataRepositoryDefinition(this, it)
        }

        // Each viewModel definition is tied to the lifecycle of the owner that requests it. get()
        // fails at creation if no definition here matches the constructor's parameter type.
        viewModel {
            LoginViewModel(get())
        }

        viewModel {
            CreateAccountViewModel(get())
        }

        viewModel {
            TermsAndConditionsViewModel(get())
        }

        viewModel {
            ForgottenPasswordViewModel(get())
        }

        viewModel {
            SyncScreenViewModel(get())
        }

        viewModel {
            AddStudentViewModel(get())
        }

        viewModel {
            StudentOverviewViewModel(get())
        }

        viewModel {
            StudentDetailsViewModel(get())
        }

        viewModel {
            ActivitiesViewModel(get())
        }

        viewModel {
            MessagesViewModel(get())
        }

        viewModel {
            MyCreditViewModel(get())
        }

        viewModel {
            AddCreditViewModel(get())
        }

        viewModel {
            CheckoutViewModel(get())
        }

        // The same one-argument pattern applies here, so the same matching type must stay
        // registered above.
        viewModel {
            TransactionHistoryViewModel(get())
        }
    }
