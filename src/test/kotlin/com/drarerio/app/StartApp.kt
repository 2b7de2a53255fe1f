package com.drarerio.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.drarerio.stubs.AndroidKeyStoreProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: the host's part only. Registers the keystore stand-in, launches the
 * real DrarerioApplication and MainActivity under Robolectric, lets the first screen settle and
 * prints the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    private val shown = SemanticsMatcher("shows text") {
        it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.ContentDescription) != null
    }

    @Test
    fun start() {
        AndroidKeyStoreProvider.install()
        ActivityScenario.launch(MainActivity::class.java)
        // The splash and the boot progress show no text; the first screen does.
        compose.waitUntil(30_000) { compose.onAllNodes(shown, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        val texts = compose.onAllNodes(shown, useUnmergedTree = true).fetchSemanticsNodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        println("=== Drarerio: first screen ===")
        texts.forEach { println(it) }
    }
}
