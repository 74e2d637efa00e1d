// Stand-in for the synthetic view accessors that the kotlin-android-extensions plugin generated
// for res/layout/fragment_export_as_txt.xml, ".view" form (the plugin ended with Kotlin 1.7).
// Each property finds its view by id under the View it is read on (the inflated layout's root),
// with the view type the layout declares.
package kotlinx.android.synthetic.main.fragment_export_as_txt.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.valdenix.dict.R
import com.valdenix.dict.widget.base.FlatButton
import org.apmem.tools.layouts.FlowLayout

val View.flowCheckBox: FlowLayout
    get() = findViewById(R.id.flowCheckBox)

val View.ckbIndex: CheckBox
    get() = findViewById(R.id.ckbIndex)

val View.ckbDivide: CheckBox
    get() = findViewById(R.id.ckbDivide)

val View.ckbCn: CheckBox
    get() = findViewById(R.id.ckbCn)

val View.ckbEn: CheckBox
    get() = findViewById(R.id.ckbEn)

val View.tvPreview: TextView
    get() = findViewById(R.id.tvPreview)

val View.btnExport: FlatButton
    get() = findViewById(R.id.btnExport)
