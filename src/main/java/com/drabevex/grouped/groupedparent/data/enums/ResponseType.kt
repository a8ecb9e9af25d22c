/*
 * The four outcomes a RequestCallback reports, with unauthorised users kept apart.
 */
package com.drabevex.grouped.groupedparent.data.enums

enum class ResponseType { SUCCESS, FAILURE, ERROR, UNAUTHORISED_USER }
