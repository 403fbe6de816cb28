// Stand-in for Kotlin Android Extensions' synthetic views (kotlinx.android.synthetic), a compiler
// plugin that today's Kotlin no longer has: each property finds the activity's view of that id.
package kotlinx.android.synthetic.main.activity_mock_platform

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

private fun <T : View> Activity.view(name: String): T =
    findViewById(resources.getIdentifier(name, "id", packageName))

val Activity.mockSwitcher: CompoundButton get() = view("mockSwitcher")

val Activity.corpTv: TextView get() = view("corpTv")

val Activity.apiListRv: RecyclerView get() = view("apiListRv")
