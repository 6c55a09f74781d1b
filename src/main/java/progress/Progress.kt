package progress

import kotlin.math.abs

/** A biorhythm percent (-100..100) as ProgressBar progress; negative values are drawn as mirrored bars. */
fun Int.toProgress(): Int = abs(this)
