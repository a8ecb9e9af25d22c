/*
 * Two outcomes a banner can show: success or error.
 */
package com.drabevex.grouped.groupedparent.data.enums

enum class BannerType { SUCCESS, ERROR }
