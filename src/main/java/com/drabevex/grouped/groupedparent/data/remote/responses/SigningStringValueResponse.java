package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * The values behind a payment signing string. The app reads none of them.
 */
public class SigningStringValueResponse {
}
