/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.callLogs;

public class CallLogsResult {
}
