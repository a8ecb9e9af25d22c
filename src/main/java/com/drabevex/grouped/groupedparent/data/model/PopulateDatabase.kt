package com.drabevex.grouped.groupedparent.data.model

/**
 * The single row of android_populating_table, written once the database has been populated.
 */
class PopulateDatabase(
    var id: Long,
    var isPopulated: Boolean
)
