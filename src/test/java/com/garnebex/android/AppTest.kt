/*
 * Gives Robolectric tests one stub server per test class, plus helpers that drive the app against
 * it. startServer, before any test of a class, starts the server on the port kept from an earlier
 * class, loads Retrofit's platform while reporting a Dalvik VM, and publishes the server URLs as
 * system properties. stopServer ends the server after the class. Before each test, billing and
 * ChannelProvider's static caches are cleared. Tests sign in with signIn, use waitFor to run the
 * main looper until an asynchronous result appears, and use followStarted to build the next
 * activity the app launched.
 */
package com.garnebex.android

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.garnebex.android.libraries.ChannelProvider
import com.garnebex.android.libraries.StandardSecureStorage
import com.garnebex.android.models.SignInResponseEntity
import com.garnebex.stubserver.StubServer
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the job tests: the stub API server on 127.0.0.1 that the app is pointed at (as the start
 * command does), and waiting for the app's network callbacks on the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * Lives in the companion, so subclasses and top-level helpers reach the same server as
         * AppTest.server.
         */
        val server = StubServer()
        private var port = 0 // Constants.baseURL is read once per sandbox: later classes reuse the port

        @BeforeClass @JvmStatic
        fun startServer() {
            // start receives the previous port (0 for the first class) and returns the port in
            // use. That port is kept for the next class.
            port = server.start(port)
            // Retrofit calls back on the main thread where the VM is Dalvik, as on a device.
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            // Class.forName initializes the class, so its platform choice is made while the
            // property reads Dalvik. The real value is restored right after.
            Class.forName("retrofit2.Platform")
            System.setProperty("java.vm.name", vm)
            // Both URLs are set as system properties before any test in the class builds an
            // activity.
            System.setProperty("garnebex.api.url", server.baseUrl)
            System.setProperty("garnebex.stats.url", server.statsUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Each test starts as a new app process would: no purchases, nothing cached. */
    @Before
    fun freshProcess() {
        // Clears the billing client's test state, so purchases never carry over from one test to
        // the next.
        BillingClient.resetForTest()
        // set(null, null) on these fields only works because they are static. Nulling them means
        // no fetch can be answered from a previous test's cache.
        listOf("channels", "selectedChannel", "DVRList", "tvPackages").forEach {
            ChannelProvider::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Signs [email] in at the server and stores the tokens where the app keeps them. */
    fun signIn(email: String): SignInResponseEntity {
        val body = "{\"identityToken\":\"signin:$email\"}".toRequestBody("application/json".toMediaType())
        // The call goes straight to the server on a plain OkHttp client, not through the app, so
        // signing in needs no activity.
        val request = Request.Builder().url(server.baseUrl + "auth/google").post(body).build()
        // use closes the response. body!! fails the test when the server sends no body.
        val tokens = OkHttpClient().newCall(request).execute().use {
            Gson().fromJson(it.body!!.string(), SignInResponseEntity::class.java)
        }
        StandardSecureStorage.storeString(StandardSecureStorage.authTokenKey, tokens.token)
        StandardSecureStorage.storeString(StandardSecureStorage.authRefreshTokenKey, tokens.refresh)
        return tokens
    }

    /** Runs the main looper until [done] holds, failing after [seconds]. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // Wall-clock deadline in milliseconds; the default of 10 gives now plus 10000.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            // Each round first runs whatever is due on the main looper, where callbacks arrive,
            // and only then checks done.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            // The short sleep gives background threads, such as network calls, time to progress
            // before the looper is idled again.
            Thread.sleep(20)
        }
    }

    /** The activity the app started last, built and set up as Android would. */
    fun <T : Activity> followStarted(type: Class<T>): ActivityController<T> {
        // nextStartedActivity removes the intent it returns, so successive calls walk the launches
        // in order. It returns null when nothing was started.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // A null intent or a different target class fails the test, with the intent in the
        // message.
        if (intent?.component?.className != type.name) fail("expected ${type.name}, started: $intent")
        // setup takes the activity through create, start, post-create, resume and visible, with
        // the started intent as its intent.
        return Robolectric.buildActivity(type, intent).setup()
    }
}
