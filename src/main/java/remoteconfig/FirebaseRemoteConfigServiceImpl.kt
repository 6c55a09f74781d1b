/*
 * Backs the AppDatabase interface with Firebase Remote Config. Getters read one key from the
 * config on each call, converting longs to Int, while typeScreenForRating delivers its value
 * through a flow that waits two seconds first. fetchConfig sets a one-hour minimum fetch interval
 * and parses the key/value entries of R.xml.remote_config_defaults into a map. It installs that
 * map as the defaults, then starts a fetch whose completion goes to a SwitchCallback built from
 * this service. Reads made before fresh values apply return those defaults, or Firebase's static
 * false, 0 or empty string for keys without one.
 */
package remoteconfig

import android.content.res.XmlResourceParser
import android.util.Log
import app.dispatch.SwitchCallback
import kotlinx.coroutines.delay
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.gms.tasks.Tasks
import com.zenronix.us.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FirebaseRemoteConfigServiceImpl(
 val config: FirebaseRemoteConfig
) :  AppDatabase {


    override fun isOnboardingBillingSubShown(): Boolean = config.getBoolean("test5_onb_billing_sub_show_android")

    override fun getTypeSampleContent(): String = config.getString("type_sample_content")

    /**
     * The flow is cold: each collection waits 2000 ms and only then reads the key, so it sees
     * whatever the config holds at that moment, not at call time.
     */
    override fun typeScreenForRating(): Flow<Int> {
        return flow {
            delay(2000)
            // Long.toInt keeps only the low 32 bits, so values outside the Int range wrap.
            val show = config.getLong("show_rating_point_android").toInt()
            emit(show)
        }
    }
    override fun fetchConfig() {
        // One hour is 3600 seconds; fetches made within that window are answered from the cached
        // values.
        val updatedSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
            .build()
        config.setConfigSettingsAsync(updatedSettings)
        val parsedDefaultsMap = HashMap<String, String>()
        try {
            // FirebaseApp must already be initialized; otherwise getInstance throws
            // IllegalStateException, which neither catch below handles.
            val resources = FirebaseApp.getInstance().applicationContext.getResources()
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xmlId = R.xml.remote_config_defaults
                val defaultsXml: XmlResourceParser = resources.getXml(xmlId)
                var eventType = defaultsXml.getEventType()
                var currentTag: String? = null
                var currentKey: String? = null
                var currentValue: String? = null

                // Each entry is collected from its key and value text; for example,
                // <entry><key>a</key><value>1</value></entry> stores "a" to "1", and a later entry
                // with the same key overwrites the earlier one.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = defaultsXml.getName()
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if ("entry" == defaultsXml.getName()) {
                            if (currentKey != null && currentValue != null) {
                                parsedDefaultsMap[currentKey] = currentValue
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Key and value are reset after every entry, so a missing tag in one
                            // entry cannot reuse text from the previous entry.
                            currentKey = null
                            currentValue = null
                        }
                        // Clearing the tag on every end tag makes text between elements be ignored
                        // instead of being assigned to the last key or value.
                        currentTag = null
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        when (currentTag) {
                            "key" -> currentKey = defaultsXml.getText()
                            "value" -> currentValue = defaultsXml.getText()
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = defaultsXml.next()
                }
                defaultsXml.close()


            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        try {
            // Defaults are installed even when the map is empty, for example when resources were
            // missing or parsing failed at once.
            config.setDefaultsAsync(parsedDefaultsMap as Map<String, Any>)

        } catch (e: JSONException) {
            Log.e(
                "FirebaseRemoteConfig",
                "The provided defaults map could not be processed.",
                e
            )
            Tasks.forResult(null)

        }
        try {
            // The result of fetch reaches the app only through the listener; a fetch within the
            // minimum interval completes from the cache.
            config.fetch()
                .addOnCompleteListener(SwitchCallback(this))
        } catch (e: Exception) {
        }
    }

    /**
     * Missing keys without a default read as 0 here and in the other Int getters.
     */
    override fun getBillingSubVariant1(): Int = config.getLong("test8_1_billing_sub_android").toInt()

    override fun getHomeScreenType(): Int = config.getLong("type_home_screen").toInt()

    override fun getBillingSubVariant2(): Int = config.getLong("test8_2_billing_sub_android").toInt()

    override fun getBillingSubVariant3(): Int = config.getLong("test8_3_billing_sub_android").toInt()

    override fun getBillingSubVariant4(): Int = config.getLong("test8_4_billing_sub_android").toInt()



}
