/*
 * HTTP access to the cloud API. call serializes the body to JSON, joins the path to the base URL
 * from prefs and adds the bearer token when one exists. It runs the request on the IO dispatcher
 * and decodes the reply with Moshi into the given type. A non-2xx reply throws CloudException with
 * the status code. get, getList and patch are typed shortcuts over call.
 */
package com.zalravex.api.client

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalravex.auth.AuthErrorInterceptor
import com.zalravex.auth.AuthService
import com.zalravex.core.service.UnsecurePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type

/**
 * Because it extends IOException, code that catches IOException for network failures also catches
 * it.
 */
class CloudException(val code: Int, message: String) : IOException(message)

/**
 * The app's HTTP client for the cloud: JSON through Moshi, the user's token on every call, and
 * authorization failures reported to the auth service.
 */
class CloudClient(private val prefs: UnsecurePrefs, private val authService: AuthService) {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val http = OkHttpClient.Builder().addInterceptor(AuthErrorInterceptor(authService)).build()

    suspend fun <T> call(method: String, path: String, body: Any?, type: Type): T = withContext(Dispatchers.IO) {
        val json = body?.let { moshi.adapter<Any>(Object::class.java).serializeNulls().toJson(it) }
        // trimEnd keeps exactly one slash: a base ending in '/' and the path 'api/user' give
        // base/api/user.
        val request = Request.Builder()
            .url(prefs.cloudBaseUrl.trimEnd('/') + "/" + path)
            .method(method, json?.toRequestBody(JSON))
            .apply { authService.token?.let { header("Authorization", "Bearer $it") } }
            .build()
        // use closes the response on every path. A missing body becomes an empty string, so the
        // error message can still be built.
        http.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw CloudException(response.code, "$method $path: ${response.code} $text")
            moshi.adapter<T>(type).fromJson(text) as T
        }
    }

    suspend inline fun <reified T> get(path: String): T = call("GET", path, null, T::class.java)

    /**
     * Builds List<T> as a runtime Type, because a class literal cannot carry the element type.
     */
    suspend inline fun <reified T> getList(path: String): List<T> =
        call("GET", path, null, Types.newParameterizedType(List::class.java, T::class.java))

    suspend fun patch(path: String, body: Map<String, Any?>) {
        call<Any>("PATCH", path, body, Object::class.java)
    }

    companion object {
        private val JSON = "application/json".toMediaType()
    }
}
