/*
 * Declares the app's Room database as an abstract class whose subclass Room generates. That
 * subclass supplies one accessor per DAO, and callers fetch every DAO through those accessors. The
 * companion object holds one shared instance of each schema migration. A database builder can
 * register these instances so that an older on-device schema is carried forward step by step.
 */
package com.drabevex.grouped.groupedparent.data

import androidx.room.RoomDatabase

import com.drabevex.grouped.groupedparent.data.local.dao.ActivityDao
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityEventDao
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityMessageDao
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentCheckoutDao
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentCompletedDao
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentScheduleDao
import com.drabevex.grouped.groupedparent.data.local.dao.ArrearsHistoryDao
import com.drabevex.grouped.groupedparent.data.local.dao.BarclaysPaymentDao
import com.drabevex.grouped.groupedparent.data.local.dao.CreditPaymentDao
import com.drabevex.grouped.groupedparent.data.local.dao.MealArrearsPaymentsDao
import com.drabevex.grouped.groupedparent.data.local.dao.MealDao
import com.drabevex.grouped.groupedparent.data.local.dao.MealPaymentDao
import com.drabevex.grouped.groupedparent.data.local.dao.MenuItemDao
import com.drabevex.grouped.groupedparent.data.local.dao.ParentDao
import com.drabevex.grouped.groupedparent.data.local.dao.PaymentHistoryDetailsDao
import com.drabevex.grouped.groupedparent.data.local.dao.PaymentRecordDao
import com.drabevex.grouped.groupedparent.data.local.dao.PopulateDatabaseDao
import com.drabevex.grouped.groupedparent.data.local.dao.ReimbursementHistoryDao
import com.drabevex.grouped.groupedparent.data.local.dao.SchoolMessageDao
import com.drabevex.grouped.groupedparent.data.local.dao.SchoolTermsDao
import com.drabevex.grouped.groupedparent.data.local.dao.StudentDao
import com.drabevex.grouped.groupedparent.data.local.dao.SyncStatusDao
import com.drabevex.grouped.groupedparent.data.local.migrations.Migration14To20
import com.drabevex.grouped.groupedparent.data.local.migrations.Migration1To3
import com.drabevex.grouped.groupedparent.data.local.migrations.Migration20To21
import com.drabevex.grouped.groupedparent.data.local.migrations.Migration21To22
import com.drabevex.grouped.groupedparent.data.local.migrations.Migration22To23
import com.drabevex.grouped.groupedparent.data.local.migrations.Migration23To24
import com.drabevex.grouped.groupedparent.data.local.migrations.Migration3To14

/**
 * Room generates a body for each abstract DAO accessor below. The class itself defines no tables
 * or queries.
 */
abstract class GroupEdDatabase : RoomDatabase() {
    abstract fun parentDao(): ParentDao
    abstract fun studentDao(): StudentDao
    abstract fun populateDatabaseDao(): PopulateDatabaseDao
    abstract fun activityDao(): ActivityDao
    abstract fun activityEventDao(): ActivityEventDao
    abstract fun activityMessageDao(): ActivityMessageDao
    abstract fun activityPaymentCheckoutDao(): ActivityPaymentCheckoutDao
    abstract fun creditPaymentDao(): CreditPaymentDao
    abstract fun mealPaymentsDao(): MealPaymentDao
    abstract fun menuItemDao(): MenuItemDao
    abstract fun mealArrearsPaymentDao(): MealArrearsPaymentsDao
    abstract fun paymentHistoryDetailsDao(): PaymentHistoryDetailsDao
    abstract fun activityPaymentScheduleDao(): ActivityPaymentScheduleDao
    abstract fun paymentRecordDao(): PaymentRecordDao
    abstract fun schoolMessageDao(): SchoolMessageDao
    abstract fun schoolTermsDao(): SchoolTermsDao
    abstract fun syncStatusDao(): SyncStatusDao
    abstract fun activityPaymentCompletedDao(): ActivityPaymentCompletedDao
    abstract fun arrearsHistoryDao(): ArrearsHistoryDao
    abstract fun reimbursementHistoryDao(): ReimbursementHistoryDao
    abstract fun mealDao(): MealDao
    abstract fun barclaysPaymentDao(): BarclaysPaymentDao

    companion object {

        /**
         * The names chain 1→3→14→20→21→22→23→24, each hop starting where the previous one ends. If
         * these are all given to the Room builder, Room can walk an old database through each hop
         * in turn. A gap in the chain leaves versions it cannot reach.
         */
        val MIGRATION_1_TO_3 = Migration1To3()
        val MIGRATION_3_TO_14 = Migration3To14()
        val MIGRATION_14_TO_20 = Migration14To20()
        val MIGRATION_20_TO_21 = Migration20To21()
        val MIGRATION_21_TO_22 = Migration21To22()
        val MIGRATION_22_TO_23 = Migration22To23()
        val MIGRATION_23_TO_24 = Migration23To24()

    }
}
