/*
 * Shows three biorhythm values (emotional, physical and intellectual), each as a percent text, a
 * progress bar and a level icon inside the inflated view_biorhythms layout. setSelvitecValue is
 * the entry point. It fills the emotional row at once, then launches two coroutines that fill the
 * physical row after 150 ms and the intellectual row after 300 ms. All view access goes through
 * getCachedView, whose map is the state these steps share. Icons come from getSelvitecImageRes,
 * and a negative value also mirrors its bar and swaps in the minus drawable.
 */
package com.zenronix.us.ui.custom_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textview.MaterialTextView
import com.zenronix.us.R
import com.zenronix.us.data.model.biorhythms.SelvitecModel
import cycles.CycleIndex
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import progress.toProgress

class BiorhythmsView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    /**
     * Holds each view found by id for the life of this object; only successful lookups are stored.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * A new drawable on each read, so each bar keeps its own level. Assigned only to bars whose
     * value is below zero, together with the mirrored scale.
     */
    val progressDrawable: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_gradient_minus_progress_selvitec)

    init {
        // Adds the layout's children to this LinearLayout; getCachedView can only find views once
        // this has run.
        inflate(context, R.layout.view_biorhythms, this)
    }

    fun getCachedView(id: Int): View? {
        // The return inside the lambda leaves getCachedView with null before getOrPut stores
        // anything, so a missing id is searched again on every call, while a found view is stored
        // once and reused.
        return viewCache.getOrPut(id) {
            val result: View? = findViewById(id) ?: return null
            result
        }
    }

    // cycle: 1 = emotional, 2 = physical, 3 = intellectual
    fun getSelvitecImageRes(progressValue: Int, cycle: Int): Int {
        // Bands test the raw signed value, not the toProgress result: 0..25 gives level 1, 26..75
        // level 2, 76..100 level 3, and anything else, such as -40 or 130, falls back to level 1.
        return when {
            progressValue in 0..25 -> {
                // Index 0 selects the emotion icon, 1 physical and 2 intellectual; any other
                // result of CycleIndex.index throws, in every band.
                when (CycleIndex.index(cycle)) {
                    0 -> R.drawable.ic_emotion_1_15
                    1 -> R.drawable.ic_physical_1_15
                    2 -> R.drawable.ic_intellectual_1_15
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            progressValue in 26..75 -> {
                when (CycleIndex.index(cycle)) {
                    0 -> R.drawable.ic_emotion_2_15
                    1 -> R.drawable.ic_physical_2_15
                    2 -> R.drawable.ic_intellectual_2_15
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            progressValue in 76..100 -> {
                when (CycleIndex.index(cycle)) {
                    0 -> R.drawable.ic_emotion_3_15
                    1 -> R.drawable.ic_physical_3_15
                    2 -> R.drawable.ic_intellectual_3_15
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                when (CycleIndex.index(cycle)) {
                    0 -> R.drawable.ic_emotion_1_15
                    1 -> R.drawable.ic_physical_1_15
                    2 -> R.drawable.ic_intellectual_1_15
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    fun setSelvitecValue(model: SelvitecModel) {
        // The emotional row is filled synchronously, so it appears even if no lifecycle owner is
        // found below.
        val progress = model.emotionalValue.toProgress()
        (getCachedView(R.id.emotionPercentDetailTextView) as MaterialTextView).text =
            String.format(context.getString(R.string.selvitec_percent), model.emotionalValue)
        // A value below zero flips the bar with scaleX -1 so it fills from the other side, and the
        // bar gets a fresh minus drawable before its progress is set.
        if (model.emotionalValue < 0) {
            (getCachedView(R.id.emotionDetailProgress) as ProgressBar).scaleX = -1f
            (getCachedView(R.id.emotionDetailProgress) as ProgressBar).progressDrawable =
                progressDrawable
        }
        (getCachedView(R.id.emotionDetailImageView) as AppCompatImageView).setImageResource(
            getSelvitecImageRes(model.emotionalValue, 1)
        )
        (getCachedView(R.id.emotionDetailProgress) as ProgressBar).progress = progress
        // ViewTreeLifecycleOwner.get searches this view and its ancestors; with no owner, such as
        // before attachment, this call never updates the physical and intellectual rows.
        ViewTreeLifecycleOwner.get(this)?.let {
            it.lifecycleScope.launch {
                // Runs in the owner's lifecycleScope on the main thread, so touching views is
                // allowed, and the update is dropped if that lifecycle is destroyed within 150 ms.
                delay(150L)
                val physicalProgress = model.physicalValue.toProgress()
                (getCachedView(R.id.physicalPercentDetailTextView) as MaterialTextView).text =
                    String.format(
                        context.getString(R.string.selvitec_percent),
                        model.physicalValue
                    )
                if (model.physicalValue < 0) {
                    (getCachedView(R.id.physicalDetailProgress) as ProgressBar).scaleX = -1f
                    (getCachedView(R.id.physicalDetailProgress) as ProgressBar).progressDrawable =
                        progressDrawable
                }
                (getCachedView(R.id.physicalDetailImageView) as AppCompatImageView).setImageResource(
                    getSelvitecImageRes(model.physicalValue, 2)
                )
                (getCachedView(R.id.physicalDetailProgress) as ProgressBar).progress =
                    physicalProgress
            }
        }
        ViewTreeLifecycleOwner.get(this)?.let {
            it.lifecycleScope.launch {
                // Both coroutines start at the same moment, so the physical-then-intellectual
                // order comes only from the 150 ms and 300 ms delays.
                delay(300L)
                val intellectualProgress = model.intellectualValue.toProgress()
                (getCachedView(R.id.intellectualPercentDetailTextView) as MaterialTextView).text =
                    String.format(
                        context.getString(R.string.selvitec_percent),
                        model.intellectualValue
                    )
                if (model.intellectualValue < 0) {
                    (getCachedView(R.id.intellectualDetailProgress) as ProgressBar).scaleX = -1f
                    (getCachedView(R.id.intellectualDetailProgress) as ProgressBar).progressDrawable =
                        progressDrawable
                }
                (getCachedView(R.id.intellectualDetailImageView) as AppCompatImageView).setImageResource(
                    getSelvitecImageRes(model.intellectualValue, 3)
                )
                (getCachedView(R.id.intellectualDetailProgress) as ProgressBar).progress =
                    intellectualProgress
            }
        }
    }
}
