/*
 * Fills the home-screen layout's three rows (emotional, physical and intellectual) from one
 * SelvitecModel, each row with a percent text, a progress bar and a level icon. A call to
 * setSelvitecValue updates the emotional row immediately and schedules the other two through the
 * view tree's lifecycleScope at 150 ms and 300 ms. All lookups share one id-to-view map that
 * getCachedView fills lazily. Icon choice comes from getSelvitecImageRes using the raw signed
 * value.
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

/**
 * Home-screen variant that inflates view_home_selvitec. Every id below must exist in that layout,
 * since each lookup is cast to a non-null view type and a missing view throws.
 */
class HomeSelvitecView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    /**
     * Shared by every lookup in this view; a found view is kept per id and reused, while a failed
     * lookup stores nothing.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * A new drawable on each read, so each bar keeps its own level. Assigned only to bars whose
     * value is negative, alongside the mirrored scale.
     */
    val progressDrawable: Drawable?
        get() = ContextCompat.getDrawable(context, R.drawable.ic_gradient_minus_progress_selvitec)

    init {
        // Children of view_home_selvitec are added to this LinearLayout here, before
        // setSelvitecValue's first lookup can need them.
        inflate(context, R.layout.view_home_selvitec, this)
    }

    fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // The bare return exits getCachedView, not only the lambda, so getOrPut never stores a
            // null entry and a missing id is retried next time.
            val result: View? = findViewById(id) ?: return null
            result
        }
    }

    // cycle: 1 = emotional, 2 = physical, 3 = intellectual
    fun getSelvitecImageRes(progressValue: Int, cycle: Int): Int {
        // Bands use the signed value passed in: 10 gives level 1, 76 gives level 3, and -5 matches
        // no band and falls to the else branch, so a negative value shows the same icon as a low
        // positive one.
        return when {
            progressValue in 0..25 -> {
                // Only 0, 1 and 2 from CycleIndex.index are handled; for any cycle that CycleIndex
                // maps elsewhere, the call throws NoWhenBranchMatchedException.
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
        // Only the bar gets the toProgress result; the text, the sign check and the icon all use
        // the raw emotional value.
        val progress = model.emotionalValue.toProgress()
        (getCachedView(R.id.emotionPercentTextView) as MaterialTextView).text =
            String.format(context.getString(R.string.selvitec_percent), model.emotionalValue)
        // Negative values mirror the bar and replace its drawable first, so the progress set just
        // after is drawn by the new drawable.
        if (model.emotionalValue < 0) {
            (getCachedView(R.id.emotionProgress) as ProgressBar).scaleX = -1f
            (getCachedView(R.id.emotionProgress) as ProgressBar).progressDrawable =
                progressDrawable
        }
        (getCachedView(R.id.emotionProgress) as ProgressBar).progress = progress
        (getCachedView(R.id.emotionImageView) as AppCompatImageView).setImageResource(
            getSelvitecImageRes(model.emotionalValue, 1)
        )
        // Without a lifecycle owner on this view or an ancestor, neither delayed row is scheduled
        // and only the emotional row changes.
        ViewTreeLifecycleOwner.get(this)?.let {
            it.lifecycleScope.launch {
                // delay suspends on the main thread without blocking it; if the lifecycle is
                // destroyed first, the coroutine is cancelled and the row is left as it was.
                delay(150L)
                val physicalProgress = model.physicalValue.toProgress()
                (getCachedView(R.id.physicalPercentTextView) as MaterialTextView).text =
                    String.format(
                        context.getString(R.string.selvitec_percent),
                        model.physicalValue
                    )
                if (model.physicalValue < 0) {
                    (getCachedView(R.id.physicalProgress) as ProgressBar).scaleX = -1f
                    (getCachedView(R.id.physicalProgress) as ProgressBar).progressDrawable =
                        progressDrawable
                }
                (getCachedView(R.id.physicalImageView) as AppCompatImageView).setImageResource(
                    getSelvitecImageRes(model.physicalValue, 2)
                )
                (getCachedView(R.id.physicalProgress) as ProgressBar).progress =
                    physicalProgress
            }
        }
        ViewTreeLifecycleOwner.get(this)?.let {
            it.lifecycleScope.launch {
                // Launched together with the physical coroutine, so the intellectual row follows
                // it only because of the longer 300 ms wait.
                delay(300L)
                val intellectualProgress = model.intellectualValue.toProgress()
                (getCachedView(R.id.intellectualPercentTextView) as MaterialTextView).text =
                    String.format(
                        context.getString(R.string.selvitec_percent),
                        model.intellectualValue
                    )
                // Same sign rule as the other rows: the flip and drawable swap happen only for
                // values below zero.
                if (model.intellectualValue < 0) {
                    (getCachedView(R.id.intellectualProgress) as ProgressBar).scaleX = -1f
                    (getCachedView(R.id.intellectualProgress) as ProgressBar).progressDrawable =
                        progressDrawable
                }
                (getCachedView(R.id.intellectualImageView) as AppCompatImageView).setImageResource(
                    getSelvitecImageRes(model.intellectualValue, 3)
                )
                (getCachedView(R.id.intellectualProgress) as ProgressBar).progress =
                    intellectualProgress
            }
        }
    }
}
