/*
 * A CardView that fills itself from layout_flat_button and then changes its label text, label
 * color or card background; the text setters look up the btnText label again on every call.
 */
package com.valdenix.dict.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valdenix.dict.R

class FlatButton(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    init {
        // Passing this as root attaches the inflated views as children, so btnText exists before
        // any setter runs.
        LayoutInflater.from(context).inflate(R.layout.layout_flat_button, this)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.btnText).apply { this.text = text }
    }

    fun setBtnColor(color: Int) {
        setCardBackgroundColor(color)
    }

    fun setTextColor(color: Int) {
        findViewById<TextView>(R.id.btnText).apply { this.setTextColor(color) }
    }
}
