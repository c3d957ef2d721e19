package com.bradetro.horn

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import hornserver.HornServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared by the job tests: the replacement server, started once for the JVM on a free loopback
 * port with the app pointed at it (horn.api.base); other users are played by calling it over HTTP.
 */
object TestServer {

    val server: HornServer by lazy {
        HornServer.start(0).also { System.setProperty("horn.api.base", "http://127.0.0.1:${it.port()}/") }
    }

    private val http = OkHttpClient()

    /** Also points the app at it again (a test with its own server may have moved the setting). */
    fun start(): HornServer = server.also { System.setProperty("horn.api.base", "http://127.0.0.1:${it.port()}/") }

    /** Idles the main looper until [done], failing after [seconds]. */
    fun runUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    /** A call of the server's HTTP API as the user of [sig]; answers the envelope's data. */
    fun call(path: String, sig: String?, body: RequestBody = form()): JsonObject {
        val request = Request.Builder().url("http://127.0.0.1:${server.port()}/$path").post(body)
        sig?.let { request.header("User-Sig", it) }
        val envelope = JsonParser.parseString(http.newCall(request.build()).execute().body()!!.string()).asJsonObject
        assertEquals(envelope.toString(), 0, envelope.get("code").asInt)
        return envelope.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    fun form(vararg kv: String): FormBody =
        FormBody.Builder().apply { kv.toList().chunked(2).forEach { add(it[0], it[1]) } }.build()

    /** A new user, as a car logging in by its device id: (id, sig). */
    fun newUser(device: String): Pair<String, String> {
        val account = call("login/device", null, form("unique_id", device))
        return Pair(account.get("v2x_id").asString, account.get("user_sig").asString)
    }
}
