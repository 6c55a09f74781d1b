/*
 * Produces selvelin content in three ways. A network fetch keeps one randomly chosen group of
 * articles. A read returns cached articles from SelvelinArticleDao. A diagram of three percentages
 * is generated once and then reused from SelvelinPrefs. saveSelvelinArticleToDB writes articles to
 * the DAO, so a fetched list can be saved and later read back through selvelinArticleDao. The
 * user's zodiac sign from UserInfoStore decides which planet image is placed on an article of the
 * chosen group.
 */
package repository

import article.PalmistryArticle
import com.zenronix.us.data.model.article.ArticleModel
import com.zenronix.us.data.model.article.SelvelinDiagramModel
import app.dao.SelvelinArticleDao
import app.horoscope.util.HoroscopeUtilsKt.parseErrorMessage
import app.network.StaticDataApi
import app.network.TranslatorApi
import app.storage.SelvelinPrefs
import app.storage.UserInfoStore
import exceptions.EmptyBodyException
import exceptions.MethodNotAllowedException
import exceptions.NotFoundException
import exceptions.PayloadTooLargeException
import exceptions.ServerErrorException
import exceptions.UnauthorizedException
import exceptions.UnprocessableEntityException
import mapper.toArticleModel
import kotlin.random.Random
import v7.ReportUtilsKt.randomPercent

/**
 * Fetches selvelin articles from the network, caches them through the DAO, and keeps the diagram
 * rates in preferences.
 */
class SelvelinRepository(
    private val api: StaticDataApi,
    val appSettings: UserInfoStore,
    private val selvelinDao: SelvelinArticleDao,
    private val preferences: SelvelinPrefs,
    val secondaryApi: TranslatorApi
) {

    suspend fun selvelinArticle(): List<ArticleModel> {
        val response = api.getSelvelin()
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()?.string().orEmpty()
            val errorMessage = if (errorBody.isNotEmpty()) parseErrorMessage(errorBody) else ""
            // Failures map to the same exception types as the prediction repositories; for
            // example, a 502 throws ServerErrorException and a 404 throws NotFoundException with
            // the parsed message.
            when (response.raw().code) {
                404 -> throw NotFoundException(errorMessage)
                405, 406 -> throw MethodNotAllowedException()
                403 -> throw UnauthorizedException()
                413 -> throw PayloadTooLargeException()
                422 -> throw UnprocessableEntityException()
                401 -> throw UnauthorizedException()
                500, 501, 502, 503, 504, 505 -> throw ServerErrorException()
                else -> throw Exception(errorMessage)
            }
        }
        val responseBody = response.body()
        // A successful response with no body normally has no error body either, so it ends here
        // with RuntimeException.
        if (responseBody == null && response.errorBody() == null) throw RuntimeException("Response body is null")
        val listArticle = responseBody ?: throw EmptyBodyException("Response body is null")
        // A sign that matches none of the twelve capitalized names below, for example lowercase
        // aries, gives an empty planetImage.
        val zodiacSign = appSettings.getZodiacSign()
        // picture of the sign's ruling planet, attached to the first article only
        val planetImage = when (zodiacSign) {
            "Aries" -> "https://cdn.example/img/planets/jpg/2x/mars.jpg"
            "Taurus" -> "https://cdn.example/img/planets/jpg/2x/venus.jpg"
            "Gemini" -> "https://cdn.example/img/planets/jpg/2x/mercury.jpg"
            "Cancer" -> "https://cdn.example/img/planets/jpg/2x/moon.jpg"
            "Leo" -> "https://cdn.example/img/planets/jpg/2x/sun.jpg"
            "Virgo" -> "https://cdn.example/img/planets/jpg/2x/mercury.jpg"
            "Libra" -> "https://cdn.example/img/planets/jpg/2x/venus.jpg"
            "Scorpio" -> "https://cdn.example/img/planets/jpg/2x/pluto.jpg"
            "Sagittarius" -> "https://cdn.example/img/planets/jpg/2x/jupiter.jpg"
            "Capricorn" -> "https://cdn.example/img/planets/jpg/2x/saturn.jpg"
            "Aquarius" -> "https://cdn.example/img/planets/jpg/2x/uranus.jpg"
            "Pisces" -> "https://cdn.example/img/planets/jpg/2x/neptune.jpg"
            else -> ""
        }


        // Collects articles only from groups whose idSelvelin equals the random index.
        val selvelinList = mutableListOf<ArticleModel>()


        val index = try {
            // The upper bound is exclusive, so the index is 1 to 7. If no group has that
            // idSelvelin, the result is an empty list.
            Random.nextInt(1, 8)
        } catch (e: Exception) {
            1
        }
        // Null data gives an empty list, and null groups and null articles are skipped. If several
        // groups share the index, all their articles are added, and each group's first position
        // gets the image.
        listArticle.data?.forEach { selvelinResponse ->
            if (selvelinResponse == null) return@forEach
            if (selvelinResponse.idSelvelin == index) {
                selvelinResponse.articles?.forEachIndexed { i, it ->
                    if (it != null) {
                        // i counts positions including null entries, so if a group's first article
                        // is null, no article in that group gets the image.
                        val image = if (i == 0) planetImage else ""
                        selvelinList.add(it.toArticleModel(zodiacSign, image))
                    }
                }
            }
        }
        return selvelinList
    }


    suspend fun selvelinArticleDao(): List<ArticleModel> {

        // The row id is converted with toInt, matching the mapping in PlanetRepository.
        return selvelinDao.getSelvelinArticles().map {
            ArticleModel(it.zodiacSign, it.id.toInt(), it.description, it.image)
        }

    }


    /**
     * This is not suspending and touches only SelvelinPrefs.
     */
    fun selvelinDiagram(): SelvelinDiagramModel {

        // The first call generates and stores the three rates together with the exists flag. Later
        // calls skip this block, so the diagram stays the same across calls.
        if (!preferences.existSelvelin()) {

            val success = randomPercent()

            val friendship = randomPercent()

            val luck = randomPercent()


            preferences.saveExistSelvelin(true)
            preferences.saveSuccessRate(success)
            preferences.saveFriendshipRate(friendship)
            preferences.saveLuckRate(luck)
        }

        // Values are always read back from preferences, so the first call returns the ones it just
        // saved.
        return SelvelinDiagramModel(
            success = preferences.getSuccessRate(),
            friendship = preferences.getFriendshipRate(),
            luck = preferences.getLuckRate()
        )

    }


    suspend fun saveSelvelinArticleToDB(entity: List<ArticleModel>) {
        // Any exception from mapping or inserting is swallowed, so the caller gets no signal that
        // caching failed.
        try {

            val selvelinList = entity.map {
                // Each row is built with id 0L, so the incoming ArticleModel id is not carried
                // over.
                PalmistryArticle(
                    id = 0L,
                    zodiacSign = it.zodiacSign,
                    description = it.description,
                    image = it.image
                )
            }

            selvelinDao.insertSelvelinArticle(selvelinList)

        }catch (e: Exception) {
            // caching failures are ignored
        }
    }


}
