package stubs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.novalink.mobile.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration

// The start command's driver (stands for the person at the phone): starts the stand-ins, runs the app's MainActivity
// under Robolectric and does the steps of -Dsteps, separated by ';':
//   tap:<text or description>[#n]   type:<n>:<text> (n-th text field, from 0)   wait:<seconds>   back
//   consent:accept / consent:refuse (the system's VPN consent dialog)   link:<uri> (a link opened into the app)
// Before the first step and after each it prints the texts on screen and saves step-NN.png in -Dshots (target/screenshots).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rUS-w360dp-h740dp-xhdpi")
class Driver {
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Test fun run() {
        StandIns.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val dir = File(System.getProperty("shots", "target/screenshots")).apply { mkdirs() }
        pause(1000)
        show(dir, 0, "start")
        steps.forEachIndexed { i, step ->
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> tap(arg)
                "type" -> fields()[arg.substringBefore(':').toInt()].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(arg.substringAfter(':')))
                "wait" -> pause((arg.toDouble() * 1000).toLong())
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "consent" -> consent(arg == "accept")
                "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            pause(300)
            show(dir, i + 1, step)
        }
    }

    // Lets real time pass while the main looper (and its clock) keeps up.
    private fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } while (System.currentTimeMillis() < end)
    }

    private fun nodes(): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        root(activity.window.decorView)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun fields() = nodes().filter { SemanticsActions.SetText in it.config }

    // Clicks the first (or with "#n" the n-th) clickable node showing (or described by) the label, exact matches before partial ones.
    private fun tap(step: String) {
        val label = step.substringBefore('#')
        val all = nodes()
        val exact = all.filter { label in it.labels() }
        var node = (exact.ifEmpty { all.filter { n -> n.labels().any { label in it } } }).getOrNull(step.substringAfter('#', "1").toInt() - 1)
            ?: throw AssertionError("nothing shows \"$step\"")
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("\"$label\" is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // Answers the consent dialog that VpnService.prepare's intent opened.
    private fun consent(accept: Boolean) {
        val asked = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no consent dialog is open")
        if (accept) ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(asked.intent, if (accept) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
    }

    private fun show(dir: File, index: Int, step: String) {
        val texts = nodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.EditableText).let { if (it == null) emptyList() else listOf("field: \"$it\"") } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "step-%02d.png".format(index))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val finished = if (activity.isFinishing) " (the activity has finished)" else ""
        val toast = ShadowToast.getTextOfLatestToast()?.let { "  toast: $it\n" }.orEmpty().also { ShadowToast.reset() } +
            shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.let { "  opened: ${it.data}\n" }.orEmpty()
        println("== step $index: $step$finished -> ${file.path}\n" + toast + texts.joinToString("\n") { "  $it" })
    }
}
