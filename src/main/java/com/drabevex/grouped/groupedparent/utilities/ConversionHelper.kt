package com.drabevex.grouped.groupedparent.utilities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.drabevex.grouped.groupedparent.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import okhttp3.ResponseBody

/**
 * Returns a masked card number string with the
 * "XXXX - XXXX - XXXX - " prefix followed by the given last four digits.
 */
fun formatCardString(lastFourDigits: String): String {
    return "XXXX - XXXX - XXXX - $lastFourDigits"
}

/**
 * Return a 24 hour formatted String "HH:mm" in the given Locale.
 */
fun convertLongToTime(timeMillis: Long, locale: Locale): String {
    val formatter = SimpleDateFormat("HH:mm", locale)
    return formatter.format(timeMillis)
}

/**
 * Shifts a formatted BigDecimal by 2 places into Int.
 */
fun convertBigDecimalToPennies(amount: BigDecimal): Int {
    val multipliedValue = amount.multiply(BigDecimal(100))
    // toInt() drops any digits past the second decimal place, so 1.239 becomes 123, not 124.
    return multipliedValue.toInt()
}

/**
 * Returns a string currency in pounds formatted to two decimal places
 * from an Int representing pennies.
 */
fun convertPenniesToGBP(amount: Int): String {
    // Dividing by 100 always terminates, so this exact BigDecimal divide cannot throw. For
    // example, -150 gives -1.5.
    val decimalValue = BigDecimal(amount).divide(BigDecimal(100))
    val locale = Locale("en", "GB")
    val currency: Currency = Currency.getInstance("GBP")
    return if (amount >= 0) {
        String.format("${currency.getSymbol(locale)}%.2f", decimalValue)
    } else {
        // The sign goes in front of the symbol, so -150 renders as "-£1.50" rather than "£-1.50".
        val negativeDecimalValue = decimalValue.multiply(BigDecimal(-1))
        String.format("-${currency.getSymbol(locale)}%.2f", negativeDecimalValue)
    }
}

/**
 * Converts currency represented as a string into a penny value.
 */
fun convertFormattedCurrencyToPennies(formattedCurrency: String): Int {
    // Only the pound sign is stripped. Any other non-digit character, such as a comma, makes
    // toInt() throw NumberFormatException.
    val cleanValue = formattedCurrency.replace("£", "")

    // An empty string, or one made only of dots, counts as zero pence.
    val result = if (cleanValue.replace(".","").isEmpty()) {
        0
    } else {
        val cleanValueSplit = cleanValue.split(Regex("\\.")).toTypedArray()

        if (cleanValueSplit.size == 1) {
            val cleanValueSplitLarge = cleanValueSplit[0]
            cleanValueSplitLarge.toInt() * 100
        } else {
            // Fractions are cut to two digits or padded to two, so "£12.5" gives 1250 and "12.345"
            // gives 1234.
            val decimalPart = if (cleanValueSplit[1].length >= 2) {
                cleanValueSplit[1].substring(0, 2)
            } else if (cleanValueSplit[1].length == 1) {
                cleanValueSplit[1] + "0"
            } else {
                "00"
            }

            // The whole and fractional parts are joined before parsing. ".5" therefore gives "" +
            // "50" = 50.
            "${cleanValueSplit[0]}$decimalPart".toInt()
        }
    }

    return result
}

fun getMyLocale(context: Context): Locale {
    // Configuration.locales exists only from API 24. Older versions fall back to the single locale
    // field.
    val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales.get(0)
    } else {
        context.resources.configuration.locale
    }
    return locale
}

/**
 * Gets month and year in full text form: "<month>" & "<year>".
 * The given value is multiplied by 1000 before formatting.
 */
fun convertSecondsToMonthAndYear(context: Context, timeSeconds: Long): String {
    val myLocale = getMyLocale(context)

    // Get month
    val monthFormatter = SimpleDateFormat("MM", myLocale)
    // The input is treated as seconds, so it is scaled to milliseconds before formatting.
    val monthNumber = monthFormatter.format(timeSeconds * 1000)

    // Get year
    val yearFormatter = SimpleDateFormat("yyyy", myLocale)
    val year = yearFormatter.format(timeSeconds * 1000)

    return "${convertMonthNumberToString(context, monthNumber.toInt())} $year"
}

/**
 * Returns the full text month string based on the given month number.
 */
fun convertMonthNumberToString(context: Context, monthNumber: Int): String {
    // Any value outside 1 to 12 falls back to December.
    val resId = when (monthNumber) {
        1 -> R.string.january
        2 -> R.string.february
        3 -> R.string.march
        4 -> R.string.april
        5 -> R.string.may
        6 -> R.string.june
        7 -> R.string.july
        8 -> R.string.august
        9 -> R.string.september
        10 -> R.string.october
        11 -> R.string.november
        12 -> R.string.december
        else -> R.string.december
    }
    return context.getString(resId)
}

/**
 * Returns the date indicated by a given Calendar.
 */
fun getCurrentDateString(context: Context, calendar: Calendar): String {
    // Example: "19 Mar 2020"
    return "${calendar.get(Calendar.DAY_OF_MONTH)} ${
    convertMonthNumberToShortStringFromZero(
        context, calendar.get(Calendar.MONTH)
    )
    } ${calendar.get(Calendar.YEAR)}"
}

/**
 * Converts month number (zero indexed) into three
 * character month string: i.e: "Jun"
 */
fun convertMonthNumberToShortStringFromZero(context: Context, monthNumber: Int): String {
    // This mapping is zero-based, matching Calendar.MONTH. Out-of-range values fall back to
    // December.
    val stringId = when (monthNumber) {
        0 -> R.string.january_short
        1 -> R.string.february_short
        2 -> R.string.march_short
        3 -> R.string.april_short
        4 -> R.string.may_short
        5 -> R.string.june_short
        6 -> R.string.july_short
        7 -> R.string.august_short
        8 -> R.string.september_short
        9 -> R.string.october_short
        10 -> R.string.november_short
        11 -> R.string.december_short
        else -> R.string.december_short
    }
    return context.getString(stringId)
}

/**
 * Takes in epoch long and returns date + time:
 * "dd/MM/yyyy HH:mm:ss"
 */
fun convertLongToDateWithTime(context: Context, epoch: Long): String {
    val myLocale = getMyLocale(context)

    val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", myLocale)
    return formatter.format(epoch)
}

/**
 * Takes in epoch long and returns a value intended for callers in a
 * date context, but based on today's date.
 *
 * The logic is:
 * If the date was today, we want to display: 14:45
 * If the date was yesterday, we want to display: "yesterday"
 * If the date has gone by this year, we
 *      want to display the day and full month name: 20 March
 * Otherwise we want to display: dd/MM/yyyy
 */
fun convertLongToContextualTime(context: Context, calendar: Calendar, epoch: Long): String {

    val myLocale = getMyLocale(context)
    // This overwrites the caller's calendar. It is left set to the current time when the function
    // returns.
    calendar.timeInMillis = epoch
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
    // This is read while the calendar still holds the epoch's year, giving 365 or 366. It is
    // needed for the year-boundary check in the "yesterday" case.
    val maxDayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)

    // Set calendar back to today
    calendar.timeInMillis = System.currentTimeMillis()
    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    val currentMonth = calendar.get(Calendar.MONTH)
    val currentYear = calendar.get(Calendar.YEAR)
    val currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

    // The branch order matters. The "today" case must come before the same-year case, and the
    // "yesterday" case covers 31 December when today is 1 January.
    return when {
        // If epoch received value is today
        day == currentDay && month == currentMonth && year == currentYear -> {
            val formatter =
                SimpleDateFormat("HH:mm", myLocale)
            formatter.format(epoch)
        }
        // If epoch received value is from yesterday (previous day in the same year),
        // or the last day of the previous year when today is the first day of the year
        (year == currentYear && (currentDayOfYear - dayOfYear == 1)) || (currentYear - year == 1 && dayOfYear == maxDayOfYear && currentDayOfYear == 1) -> {
            "yesterday"
        }
        // Ranges for current year
        year == currentYear -> {
            // The day is zero-padded, so this gives "05 March" and not "5 March".
            val day = SimpleDateFormat(
                "dd",
                myLocale
            ).format(epoch)
            "$day ${convertMonthNumberToString(context, month + 1)}"
        }
        // Finally, all other dates return a full date
        else -> {
            val formatter = SimpleDateFormat(
                "dd/MM/yyyy",
                myLocale
            )
            formatter.format(epoch)
        }
    }
}

/**
 * Takes a response from a server file download request + file name,
 * and attempts to store the file privately inside the app;
 * returns true on success, false otherwise.
 * Streams are closed in all cases, including on exception.
 */
fun writeResponseToPrivateAppStorage(
    context: Context,
    fileName: String?,
    body: ResponseBody?
): Boolean {
    if (body == null) {
        Log.d("ginodbg", "body was null...")
        return false
    } else {
        val fileNameDetailList = fileName?.split(".")
        Log.d("ginodbg", "file name = $fileName / split size = ${fileNameDetailList?.size}")
        // A null file name becomes a timestamped name, e.g. "file_1700000000000".
        val finalName = fileName ?: "file_${System.currentTimeMillis()}"
        try {
            val baseDir = context.filesDir.canonicalFile
            val privateFile = File(context.filesDir.absolutePath + "/" + finalName)
            // Canonicalising resolves ".." segments, so a name that escapes filesDir is rejected.
            // The trailing separator stops a sibling directory such as "files2" from passing the
            // prefix test.
            if (!privateFile.canonicalPath.startsWith(baseDir.path + File.separator)) {
                Log.d("ginodbg", "file name resolves outside app storage: $finalName")
                return false
            }

            var inputStream: InputStream? = null
            var fileOutputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)

                // OkHttp returns -1 when the length is unknown. This value is only logged.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                // An existing file with the same name is overwritten.
                fileOutputStream = FileOutputStream(privateFile)

                while (true) {
                    val read = inputStream.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    fileOutputStream.write(fileReader, 0, read)

                    fileSizeDownloaded += read.toLong()

                    Log.d("ginodbg", "file download: $fileSizeDownloaded of $fileSize")
                }

                fileOutputStream.flush()

                return true
            } catch (e: IOException) {
                Log.d("ginodbg", "exception A = $e")
                return false
            } finally {
                // Both streams are closed whether the copy succeeded or threw. Either may still be
                // null if opening failed.
                inputStream?.close()
                fileOutputStream?.close()
            }
        } catch (e: IOException) {
            // This catches IOExceptions from canonical path resolution and from close() in the
            // inner finally.
            Log.d("ginodbg", "exception = $e")
            return false
        }
    }
}

/**
 * Builds a content URI for a file in the app's private directory and calls
 * startActivity with a chooser of supported apps to allow the user to open the file.
 */
fun openAppDirectoryFile(context: Context, fileName: String) {

    Log.d("ginodbg", "path = ${context.filesDir.absolutePath}/$fileName")

    val privateFile = File(context.filesDir, fileName)
    Log.d("ginodbg", "file size = ${privateFile.length()}")

    val targetIntent = Intent(Intent.ACTION_VIEW)

    // The authority must match the FileProvider declared in the manifest. getUriForFile throws
    // IllegalArgumentException for files outside its configured paths.
    val fileUri = FileProvider.getUriForFile(
        context,
        context.applicationContext.packageName + ".provider",
        privateFile
    )

    targetIntent.data = fileUri
    // Without this grant, the receiving app cannot read the content URI.
    targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    context.startActivity(
        Intent.createChooser(targetIntent, context.getString(R.string.open_with))
    )
}
