/*
 * Runs the example end to end in one test method. Creating the instance starts the stub server,
 * and run() loads it with data before launching the activity with an intent. idle() drives
 * Robolectric's main looper until a condition holds, so server replies reach the screen. Then
 * show() prints and saves the screen. The steps must go in order: first load, a card click that
 * waits for a PATCH, then a delete that waits for a DELETE. The run stops after the first load
 * when no fetch happened or nothing is clickable.
 */
package example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.NotificationServer
import java.io.File

/**
 * Not a test: the example's runner (`mvn -Pexample test`, see README). Starts the stubs/ server
 * with the notifications of the JSON file -Dexample.data names, launches ExampleActivity under
 * Robolectric pointed at it with -Dexample.token, and prints the texts on screen after the first
 * load, after a click on the first card and after deleting it, with a PNG of each.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleRun {
    /**
     * The empty rule launches no activity; ActivityScenario launches it below with the intent.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * Started when JUnit creates the instance, before run().
     */
    private val server = NotificationServer(TOKEN).start()

    /**
     * Runs pending main-looper tasks every 10 ms until the condition holds or 10 s pass. A timeout
     * is not an error; the run just goes on.
     */
    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // About 200 ms more of looper turns, so that callbacks posted after the condition, such as
        // a request's main-thread result, reach the composition.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        composeRule.waitForIdle()
    }

    /**
     * The unmerged tree yields each Text node on its own, and a node holding several texts adds
     * each of them.
     */
    private fun texts() = composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    private fun show(step: String, scenario: ActivityScenario<ExampleActivity>) {
        println("== $step:")
        texts().forEach { println("   $it") }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // Bitmap.createBitmap throws when the decor view's width or height is zero.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // For example, "first load" becomes target/example-first-load.png, relative to the
            // working directory.
            val png = File("target/example-${step.replace(' ', '-')}.png").absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (screen saved to $png)")
        }
    }

    @Test
    fun run() {
        val file = File(System.getProperty("example.data", "example/notifications.json"))
        // orEmpty covers a file that Gson parses to null.
        server.add(RECIPIENT, *Gson().fromJson(file.readText(), Array<JsonObject>::class.java).orEmpty())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExampleActivity::class.java)
            .putExtra("baseUrl", server.baseUrl)
            .putExtra("token", System.getProperty("example.token", TOKEN))
            .putExtra("recipientId", RECIPIENT)
        ActivityScenario.launch<ExampleActivity>(intent).use { scenario ->
            idle { texts().isNotEmpty() }
            show("first load", scenario)
            // Both checks read the first load: the notifications GET must have reached the server,
            // and at least one clickable node must be shown.
            if (server.requests.none { it.startsWith("GET /recipients/$RECIPIENT/notifications") } ||
                composeRule.onAllNodes(hasClickAction()).fetchSemanticsNodes().isEmpty()) return
            // Clicks the first node that has a click action, then waits for a PATCH, the
            // mark-as-read request in SirenApi.
            composeRule.onAllNodes(hasClickAction()).onFirst().performClick()
            idle { server.requests.any { it.startsWith("PATCH") } }
            show("after a click on the first card", scenario)
            // Clicks the first node described as "Delete icon" and waits for the DELETE request.
            composeRule.onAllNodesWithContentDescription("Delete icon").onFirst().performClick()
            idle { server.requests.any { it.startsWith("DELETE") } }
            show("after deleting it", scenario)
        }
        server.stop()
    }

    companion object {
        const val TOKEN = "example-token"
        /**
         * The same id seeds the server's data and goes in the intent, so the inbox fetch finds
         * these notifications.
         */
        const val RECIPIENT = "example-recipient"
    }
}
