package progress

import kotlin.math.abs

/** A biorhythm percent as bar progress: negative values fill the mirrored bar by their size. */
fun Int.toProgress(): Int = abs(this)
