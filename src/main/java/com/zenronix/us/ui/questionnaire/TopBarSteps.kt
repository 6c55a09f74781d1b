/*
 * Marks the current questionnaire step on the top bar by switching each step between its pressed
 * and default item.
 */
package com.zenronix.us.ui.questionnaire

import android.view.View
import com.zenronix.us.R
import com.zenronix.us.ui.custom_view.QuestionnaireTopBarView

private val PRESS = intArrayOf(R.id.pressNavItemOne, R.id.pressNavItemTwo, R.id.pressNavItemThree, R.id.pressNavItemFour, R.id.pressNavItemFive, R.id.pressNavItemSix)
private val DEFAULT = intArrayOf(R.id.defaultNavItemOne, R.id.defaultNavItemTwo, R.id.defaultNavItemThree, R.id.defaultNavItemFour, R.id.defaultNavItemFive, R.id.defaultNavItemSix)

/** Step [step] (1..6) is the current one: the steps before it are done, the ones after it to come. */
fun QuestionnaireTopBarView.selectNavItem(step: Int) {
    // PRESS and DEFAULT are parallel, and index i is step i + 1. For step 4, item four shows
    // pressed, items one to three show the passed background, and items five and six show the
    // default one.
    for (i in PRESS.indices) {
        val press = findCachedView(PRESS[i])
        val default = findCachedView(DEFAULT[i])
        press.visibility = if (i + 1 == step) View.VISIBLE else View.GONE
        default.visibility = if (i + 1 == step) View.GONE else View.VISIBLE
        default.background = if (i + 1 < step) passedNavItemBackground else defaultNavItemBackground
    }
}
