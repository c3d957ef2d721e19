/*
 * Two RecyclerView adapters for an on-screen key input, nested in a sealed class: ProvinceAdapter
 * shows one key per string, and CharacterAdapter shows one row of keys per list of strings. Taps
 * go to the listener lambda given at construction as (position, subPosition). Province keys send
 * their item position and -1. Character keys send their row position and the key's index within
 * the row. Character rows are inset by a margin chosen by row position, and a "Del" entry becomes
 * a tinted icon key instead of text.
 */
package com.bradetro.horn.view.input.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bradetro.horn.R
import com.bradetro.horn.common.adapter.BaseAdapter
import com.bradetro.horn.common.utils.ResUtil
import com.bradetro.horn.skin.utils.SkinCompatResourcesHelper

sealed class InputViewAdapter {
    private var inputType = 0

    fun inputType(type: Int) {
        this.inputType = type
    }

    /**
     * Each item is a single label, and taps report only its adapter position.
     */
    class ProvinceAdapter(context: Context, val listener: (position: Int, subPosition: Int) -> Unit) : BaseAdapter<String, ProvinceAdapter.InputViewProvinceHolder>(context){

        override fun viewHolder(parent: ViewGroup, viewType: Int): InputViewProvinceHolder {

            return InputViewProvinceHolder(LayoutInflater.from(context).inflate(R.layout.profile_input_view_item_char, parent, false))
        }

        override fun bindHolder(holder: InputViewProvinceHolder, src: String, position: Int) {
            holder.bind(src, position)
        }

        inner class InputViewProvinceHolder(view: View): RecyclerView.ViewHolder(view){

            private val province = view.findViewById<TextView>(R.id.input_text_view_character)

            fun bind(src: String, pos: Int) {
                province.text = src
                // The click listener is replaced on every bind, so a recycled holder reports the
                // position it was last bound to.
                province.setOnClickListener {
                    listener(pos, -1)
                }

            }

        }

    }

    /**
     * Each item is one keyboard row, given as the labels of its keys in order.
     */
    class CharacterAdapter(context: Context, val listener: (position: Int, subPosition: Int) -> Unit) : BaseAdapter<List<String>, CharacterAdapter.InputViewCharacterHolder>(context){

        override fun viewHolder(parent: ViewGroup, viewType: Int): InputViewCharacterHolder {

            return InputViewCharacterHolder(LayoutInflater.from(context).inflate(R.layout.profile_input_view_characte, parent, false))
        }

        override fun bindHolder(holder: InputViewCharacterHolder, src: List<String>, position: Int) {
            holder.bind(src, position)
        }

        inner class InputViewCharacterHolder(val view: View): RecyclerView.ViewHolder(view){

            private val characterLayout = view.findViewById<LinearLayout>(R.id.input_text_view_character)

            fun bind(origin: List<String>, pos: Int) {
                // Fresh params are made on every bind so a recycled row never keeps an older row's
                // margins. Row 0 and rows above 3 get no side margins; row 2, for example, gets
                // line2 on both sides.
                val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                val line1 = ResUtil.getDimensionPixelSize(view.context, R.dimen.input_text_character_line1)
                val line2 = ResUtil.getDimensionPixelSize(view.context, R.dimen.input_text_character_line2)
                val line3 = ResUtil.getDimensionPixelSize(view.context, R.dimen.input_text_character_line3)
                val characterSize = ResUtil.getDimensionPixelSize(view.context, R.dimen.input_text_character_size)
                val delWidth = ResUtil.getDimensionPixelSize(view.context, R.dimen.input_text_del_width)
                val delHeight = ResUtil.getDimensionPixelSize(view.context, R.dimen.input_text_del_height)
                when(pos) {
                    1 -> {
                        params.leftMargin = line1
                        params.rightMargin = line1
                    }
                    2 -> {
                        params.leftMargin = line2
                        params.rightMargin = line2
                    }
                    3 -> {
                        params.leftMargin = line3
                        params.rightMargin = line3
                    }
                }
                characterLayout.layoutParams = params
                // Holders are recycled, so the old keys must be cleared; otherwise each rebind
                // would append another full set of keys.
                characterLayout.removeAllViews()
                // Here context is the adapter's own context, reached through the inner class.
                with(LayoutInflater.from(context)){
                    origin.forEachIndexed { i, s ->
                        val textView = inflate(R.layout.profile_input_view_item_char, null) as TextView
                        // Only an exact "Del" label is drawn as the delete icon, and that key gets
                        // no text.
                        if("Del" == s) {
                            textView.apply {
                                val del = resources.getDrawable(R.drawable.key_board_del, null).apply {
                                    // The tint is resolved through the skin helper, so the icon
                                    // follows the active skin's title colour.
                                    val tint = ResUtil.getColor(SkinCompatResourcesHelper.getTargetResId(textView.context, R.color.font_color_title))
                                    setTint(tint)
                                }
                                // setCompoundDrawables uses the drawable's current bounds, so the
                                // bounds must be set first or the icon may not show.
                                del.setBounds(0, 0, delWidth, delHeight)
                                this.setCompoundDrawables(del, null, null, null)
                                // Integer arithmetic: with characterSize 60 and delWidth 20, the
                                // padding is 40 / 2 / 2 = 10 px on each side.
                                val padding = (characterSize - delWidth) / 2 / 2
                                this.setPadding(padding, 0, padding, 0)

                            }
                        } else {
                            textView.text = s
                        }
                        textView.setOnClickListener {
                            // pos and i are captured at bind time, so the callback gets the row
                            // position and the key index within that row.
                            listener(pos, i)
                        }
                        // A zero width with weight 1 splits the row evenly, so a row of 10 keys
                        // gives each key a tenth of the width.
                        val textParam = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                        textParam.weight = 1f
                        textView.layoutParams = textParam
                        characterLayout.addView(textView, characterLayout.childCount)
                    }
                }

            }

        }

    }

}
