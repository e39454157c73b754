/*
 * Passes each request through unchanged and reports HTTP 401 or 403 responses to authService with
 * the URL, code and message. Requests whose path contains c/save-userinfo are never reported. The
 * response is returned as received either way.
 */
package com.zalravex.auth

import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

class AuthErrorInterceptor(
    private val authService: AuthService
) : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        if ((response.code == HttpURLConnection.HTTP_UNAUTHORIZED || response.code == HttpURLConnection.HTTP_FORBIDDEN)
            && !originalRequest.url.encodedPath.contains("c/save-userinfo")
        ) {
            authService.reportAuthError(
                orginalUrl = originalRequest.url.toString(),
                errorMessage = "Code: ${response.code}, " +
                        "Message: ${response.message}"
            )

        }

        return response
    }

}
