package app.dispatch

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import remoteconfig.FirebaseRemoteConfigServiceImpl

/**
 * Completion listener that dispatches on its owner: a finished remote-config fetch is activated,
 * and a function owner (e.g. TokenUpdateCallback) gets the task's result when it succeeded.
 */
class SwitchCallback<T>(private val owner: Any) : OnCompleteListener<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<T>) {
        if (!task.isSuccessful) return
        when (owner) {
            is FirebaseRemoteConfigServiceImpl -> owner.config.activate()
            is Function1<*, *> -> (owner as Function1<Any?, Any?>).invoke(task.result)
        }
    }
}
