/*
 * Mutable record of one sync state: last sync time, pending and in-progress flags, and when the
 * current run started.
 */
package com.drabevex.grouped.groupedparent.data.model

class SyncStatus(
        var id: Long, var lastSyncedTimestamp: Long, var syncNeeded: Boolean,
        var syncInProgress: Boolean,  var syncInProgressTimestamp: Long
)
