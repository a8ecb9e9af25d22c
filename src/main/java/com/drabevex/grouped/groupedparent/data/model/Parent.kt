/*
 * Holds one parent account's profile, totals and token fields as mutable properties with no logic;
 * the tokens and their expiration times may be null.
 */
package com.drabevex.grouped.groupedparent.data.model

class Parent(
    var id: Long,
    var remoteId: String?,
    var fullName: String?,
    var email: String?,
    var reimbursementTotal: Int,
    var accountInCreditForAmount: Int,
    var navigationTutorialCompleted: Boolean,
    var accessToken: String?,
    var tokenExpirationTime: Long?,
    var refreshToken: String?,
    var refreshTokenExpirationTime: Long?,
    var lastUpdated: Long
)
