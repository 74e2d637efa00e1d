// Stand-in for the synthetic view accessors that the kotlin-android-extensions plugin generated
// for res/layout/activity_learn_word.xml (the plugin ended with Kotlin 1.7). Each property finds
// its view by id in the Activity's content, with the view type the layout declares.
package kotlinx.android.synthetic.main.activity_learn_word

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valdenix.dict.R

val Activity.card: CardView
    get() = findViewById(R.id.card)

val Activity.tvWord: TextView
    get() = findViewById(R.id.tvWord)

val Activity.tvPhonetic: TextView
    get() = findViewById(R.id.tvPhonetic)

val Activity.imgSound: ImageView
    get() = findViewById(R.id.imgSound)

val Activity.tvTips: TextView
    get() = findViewById(R.id.tvTips)

val Activity.tvDefine: TextView
    get() = findViewById(R.id.tvDefine)

val Activity.tvLookDetails: TextView
    get() = findViewById(R.id.tvLookDetails)

val Activity.linearButtons: LinearLayout
    get() = findViewById(R.id.linearButtons)

val Activity.tvUnKnown: TextView
    get() = findViewById(R.id.tvUnKnown)

val Activity.tvKnown: TextView
    get() = findViewById(R.id.tvKnown)
