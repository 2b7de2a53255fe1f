package com.drarerio.testing

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.drarerio.app.DrarerioApplication
import com.drarerio.core.datastore.TenantPreferences
import com.drarerio.stubs.AndroidKeyStoreProvider
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain

/** Test-only control calls of the stand-in backend (stubs/backend), by the real host names. */
object Backend {
    fun control(path: String, json: String = "{}"): String {
        val connection = URL("https://tenant.example/__test/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200) { "control $path answered ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().readText()
    }

    fun outage(host: String, down: Boolean) = control("outage", """{"host":"$host","down":$down}""")
}

/** An object of the app's own singleton graph, as Dagger built it for the running application. */
inline fun <reified T> singleton(): T {
    val component = ApplicationProvider.getApplicationContext<DrarerioApplication>().generatedComponent()
    // Dagger names each scoped binding's field after its class, ending in a single "Provider".
    val name = T::class.java.simpleName.replaceFirstChar { it.lowercase() }
    val field = component.javaClass.getDeclaredField(if (name.endsWith("Provider")) name else name + "Provider")
    field.isAccessible = true
    return (field.get(component) as Provider<*>).get() as T
}

/**
 * The host's part before each test: the keystore stand-in registered, the backend's data reset, and
 * the tenant preferences (one DataStore for the whole sandbox) cleared.
 */
class AppRule : ExternalResource() {
    override fun before() {
        AndroidKeyStoreProvider.install()
        Backend.control("reset")
        runBlocking { singleton<TenantPreferences>().clearAll() }
    }
}

/** Waits until a node with [text] exists, as screens fill in from the backend. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 15_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/** MainActivity as the app starts it, launched after the host's part of [AppRule] ([before] runs first). */
fun appRules(compose: ComposeTestRule, before: () -> Unit = {}): RuleChain =
    RuleChain.outerRule(AppRule()).around(object : ExternalResource() {
        override fun before() = before()
    }).around(compose)
