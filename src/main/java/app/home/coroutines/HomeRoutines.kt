/*
 * Each class here is a suspend function object over CoroutineScope that forwards to one suspend
 * routine on HomeFragment; EmotionStateRoutine also carries the HomeAction to pass on. The
 * completion continuation is accepted only to fit the constructor form and is never stored. The
 * scope argument is unused, so each routine runs in whichever scope launched it.
 */
package app.home.coroutines

import com.zenronix.us.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The suspend blocks that HomeFragment and its listeners hand to launch/async as
 * new X(fragment, [action,] continuation); each runs the routine of its name.
 */

class HoroscopeReadMoreRoutine(private val fragment: HomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.horoscopeReadMoreRoutine()
}

class DormeNexReadMoreRoutine(private val fragment: HomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.dormeNexReadMoreRoutine()
}

class PlanetReadMoreRoutine(private val fragment: HomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.planetReadMoreRoutine()
}

class HoroscopePaywallRoutine(private val fragment: HomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.horoscopePaywallRoutine()
}

class LockDiagramRoutine(private val fragment: HomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.lockDiagramRoutine()
}

class EmotionStateRoutine(
    private val fragment: HomeFragment,
    private val action: HomeAction,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The action is fixed at construction, so a different action needs a new instance.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.emotionStateRoutine(action)
}
