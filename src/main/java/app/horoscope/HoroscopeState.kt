package app.horoscope

import com.zenronix.us.data.model.home.prognosis.DailyHoroscopeModel

/** What the horoscope screen shows: placeholders, the three days of a sign, or a failure. */
sealed class HoroscopeState

/** One placeholder per pager page while the days load. */
class LoadingState(val horoscopes: List<DailyHoroscopeModel>) : HoroscopeState()

/** The days in the order today, yesterday, tomorrow, and the sign's image (an R.drawable id). */
class SuccessState(val horoscopes: List<DailyHoroscopeModel>, val signId: Int) : HoroscopeState()

class ErrorState(val error: Exception) : HoroscopeState()

/** The twelve signs in zodiac order; the name of each is its sign's English name in upper case. */
enum class SIGN { ARIES, TAURUS, GEMINI, CANCER, LEO, VIRGO, LIBRA, SCORPIO, SAGITTARIUS, CAPRICORN, AQUARIUS, PISCES }
