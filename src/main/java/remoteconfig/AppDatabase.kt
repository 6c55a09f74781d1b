package remoteconfig

import kotlinx.coroutines.flow.Flow

/**
 * The remote-config flags the app reads (FirebaseRemoteConfigServiceImpl). Callers elsewhere
 * name some members differently; those names delegate to the real ones.
 */
interface AppDatabase {
    fun isOnboardingBillingSubShown(): Boolean
    fun getTypeSampleContent(): String
    fun typeScreenForRating(): Flow<Int>
    fun fetchConfig()
    fun getBillingSubVariant1(): Int
    fun getBillingSubVariant2(): Int
    fun getBillingSubVariant3(): Int
    fun getBillingSubVariant4(): Int
    fun getHomeScreenType(): Int

    /** Read by HomeRepository; the config holds no version code, so 0. */
    val versionCode: Int get() = 0

    fun isAvailable(): Boolean = isOnboardingBillingSubShown()
    fun getGroupOneState(): Int = getBillingSubVariant1()
    fun getGroupTwoState(): Int = getBillingSubVariant2()
    fun getGroupThreeState(): Int = getBillingSubVariant3()
    fun getGroupFourState(): Int = getBillingSubVariant4()
}
