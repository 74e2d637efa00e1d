// Stand-in for the synthetic view accessors that the kotlin-android-extensions plugin generated
// for res/layout/fragment_import_by_text.xml (the plugin ended with Kotlin 1.7). Each property
// finds its view by id in the Fragment's view (set once onCreateView has returned), with the view
// type the layout declares.
package kotlinx.android.synthetic.main.fragment_import_by_text

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.valdenix.dict.R
import com.valdenix.dict.widget.base.FlatButton

val Fragment.radioGroup: RadioGroup
    get() = view!!.findViewById(R.id.radioGroup)

val Fragment.radioBtnList: RadioButton
    get() = view!!.findViewById(R.id.radioBtnList)

val Fragment.radioBtnSentence: RadioButton
    get() = view!!.findViewById(R.id.radioBtnSentence)

val Fragment.input: EditText
    get() = view!!.findViewById(R.id.input)

val Fragment.btnImport: FlatButton
    get() = view!!.findViewById(R.id.btnImport)
