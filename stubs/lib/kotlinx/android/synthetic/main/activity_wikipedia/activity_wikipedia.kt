// Stand-in for the synthetic view accessors that the kotlin-android-extensions plugin generated
// for res/layout/activity_wikipedia.xml (the plugin ended with Kotlin 1.7). Each property finds
// its view by id in the Activity's content, with the view type the layout declares.
package kotlinx.android.synthetic.main.activity_wikipedia

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valdenix.dict.R
import com.valdenix.dict.widget.base.BaseWebview

val Activity.rootView: CoordinatorLayout
    get() = findViewById(R.id.rootView)

val Activity.webview: BaseWebview
    get() = findViewById(R.id.webview)
