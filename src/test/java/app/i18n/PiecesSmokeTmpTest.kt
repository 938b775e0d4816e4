package app.i18n

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.license.Reachability
import app.license2.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PiecesSmokeTmpTest {
    @Test fun pieces() {
        var clicked = 0
        val st = UiState(Phase.BUSY, 2, listOf(Candidate(1, "1.2.3.4:500", true, 12.5, 40), Candidate(2, "5.6.7.8:500", false, 0.0, 0)), null, null, true, "abcd****-********-****9012", false, "", null, null, null, false, 0L)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                Card { SpeedTestResults(st).invoke(this, currentComposer, 0) }
                Card { ServerDetails(Connected("1.2.3.4:500", "9.9.9.9", "FRA", 87.5, 42, "yearly"), null, Reachability.BLOCKED).invoke(this, currentComposer, 0) }
                Card { TitledCard("T", "S", "TRIAL_EXPIRED", { clicked++ }, { clicked += 10 }).invoke(this, currentComposer, 0) }
                StatusContent(0, ({ clicked += 100 } as () -> Unit)).invoke(currentComposer, 0)
                StatusContent(1, "doc text").invoke(currentComposer, 0)
                StatusContent(2, st).invoke(currentComposer, 0)
                KeyPlaceholderLambda.FREE_KEY_HINT.invoke(currentComposer, 0)
                Canvas(Modifier.size(56.dp), CircleSpinnerDrawer(0xFF00FF00L shl 32) as DrawScope.() -> Unit)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = findRoot(activity.window.decorView)!!
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        println("TEXTS " + nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text })
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        shadowOf(Looper.getMainLooper()).idle()
        println("CLICKED $clicked")
    }
    private fun findRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }
}
