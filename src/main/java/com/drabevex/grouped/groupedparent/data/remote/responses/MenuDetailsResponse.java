package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * Reply of the menu details call, which the app never makes.
 */
public class MenuDetailsResponse {
}
