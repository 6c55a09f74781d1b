/*
 * Feeds each click on selvelinReadMoreHomeButton3 into SelvelinReadMore3Collector, one at a time,
 * for as long as the click flow stays open. Because it implements a suspend function type, it can
 * be launched as a block; invoke ignores its scope and just calls run.
 */
package app.home.coroutines

import com.zenronix.us.R
import com.zenronix.us.ui.home.HomeFragment
import reactivecircus.flowbinding.android.view.clicks
import com.google.android.material.button.MaterialButton

class SelvelinReadMore3Routine(private val fragment: HomeFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    suspend fun run() {
        // requireView throws unless the fragment's view exists, so launch this only after the view
        // is created.
        val button = fragment.requireView().findViewById<MaterialButton>(R.id.selvelinReadMoreHomeButton3)
        button.clicks().collect(SelvelinReadMore3Collector(fragment))
    }

    /** The form HomeFragment launches it in: new SelvelinReadMore3Routine(fragment, null) as a suspend block. */
    constructor(fragment: HomeFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run()
    }
}
