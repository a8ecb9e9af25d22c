/*
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class LogoutResponse {
}
