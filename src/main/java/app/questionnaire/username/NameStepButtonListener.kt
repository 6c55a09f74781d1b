/*
 * Routes clicks from the name screen's buttons to UserNameFragment: action 0 runs PRIMARY_CLICK,
 * and any other value runs BACK_STEP.
 */
package app.questionnaire.username

import android.view.View

class NameStepButtonListener(private val owner: UserNameFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                UserNameFragment.PRIMARY_CLICK(owner)
            }
            else -> {
                UserNameFragment.BACK_STEP(owner)
            }
        }
    }
}
