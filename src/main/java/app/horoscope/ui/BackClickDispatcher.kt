package app.horoscope.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenronix.us.ui.biorhythms.BiorhythmsFragment
import com.zenronix.us.ui.descriptionZodiac.DescriptionZodiacSignsFragment

/**
 * ClickDispatcher's kinds 2 and 3 (the back arrows of the biorhythms and sign description screens:
 * pop back), for use while the other screens that ClickDispatcher names are not in the build.
 */
class BackClickDispatcher private constructor(val target: Fragment) : View.OnClickListener {
    constructor(target: BiorhythmsFragment) : this(target as Fragment)
    constructor(target: DescriptionZodiacSignsFragment) : this(target as Fragment)

    override fun onClick(view: View) {
        target.findNavController().popBackStack()
    }
}
