/*
 * Function object returning a fixed version string, logging a debug line on every call.
 */
package com.lokalise.sdk

import com.lokalise.sdk.utils.LogType
import com.lokalise.sdk.utils.Logger

private object AndroidSDKVersionInitializer : () -> String {
    override fun invoke(): String {
        Logger.printDebug(LogType.SDK, "lazy initialization 'androidSDKVersion'")

        // Yields the decimal text of the Long constant.
        return 202L.toString()
    }
}
