package fitness.online.app.util.media.glide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import fitness.online.app.App
import fitness.online.app.util.UrlHelper
import fitness.online.app.util.file.naming.Md5FileNameGenerator
import java.io.IOException
import java.io.InputStream
import timber.log.Timber

object ImageHandbookUtils {

    const val HANDBOOK_ICONS_DIRECTORY = "handbook/icons"

    /**
     * @return uri привязанный к локальному ресурсу для Handbook,
     * или null если ресурс не найден.
     */
    fun getHandbookAssetUri(assetUrl: String?): Uri? {
        val fileName = "icons/$assetUrl"
        var inputStream: InputStream? = null
        // The asset is opened only to test that it exists. Any Throwable, including a missing
        // file, leaves hasAsset null rather than false, and only true yields a Uri.
        val hasAsset: Boolean? = try {
            inputStream = App.getContext().resources.assets.open(fileName)
            true
        } catch (e: Throwable) {
            null
        } finally {
            // The probe stream is closed in every case. A failing close is logged and does not
            // change the result.
            inputStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        }
        return if (hasAsset == true) {
            // The Uri path must be the same "icons/..." name that was just opened, under the
            // android_asset file scheme.
            Uri.parse("file:///android_asset/$fileName")
        } else {
            Timber.w("No asset found for Handbook resource: $assetUrl")
            null
        }
    }

    /**
     * @param url по которому находится иконка для **Handbook**.
     * @return имя файла по переданной ссылке с расширением .png.
     */
    fun getHandbookIconNamePng(url: String): String =
        Uri
            .parse(url)
            .path
            ?.let { path ->
                "${Md5FileNameGenerator.generate(path)}.png"
            }
            ?: url

    /**
     * @param url по которому находится иконка для **Handbook**.
     * @return имя файла по переданной ссылке с расширением .webp.
     */
    fun getHandbookIconNameWebp(url: String): String =
        Uri
            .parse(url)
            .path
            ?.let { path ->
                "${Md5FileNameGenerator.generate(path)}.webp"
            }
            ?: url

    /**
     * Ищет в папке icons иконки с разрешением _thumb_3x от
     * переданной ссылки на изображение Handbook.
     * @param url ссылка на основную иконку для Handbook.
     * @return [Bitmap], или null,
     * если для переданной ссылки локального изображения нет или
     * произошла ошибка при его открытии или считывании.
     */
    fun loadHandbookIconFromAssets(url: String?): Bitmap? {
        // The file name comes from the _thumb_3x URL built from the base URL, not from the URL
        // passed in.
        val maxDpUrl = getHandbookMaxImageUrl(url) ?: return null
        val fileName = "icons/${getHandbookIconNameWebp(maxDpUrl)}"
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            inputStream = App.getContext().resources.assets.open(fileName)
            // The inner try logs decode errors, while a failure to open stays silent. Either way
            // null is returned.
            try {
                bitmap = BitmapFactory.decodeStream(inputStream)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } catch (e: Throwable) {
            // Иконки нет в assets или её не удалось открыть — возвращается null
        } finally {
            inputStream?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        }
        return bitmap
    }

    /**
     * @return ссылка на версию изображения с разрешением _thumb_3x, или null.
     */
    fun getHandbookMaxImageUrl(url: String?): String? {
        // A null url, or one with no base URL, gives null.
        val baseUrl = UrlHelper.getBaseUrl(url) ?: return null
        val resolution = ImageThumbnailFactory.REGULAR_3X
        return UrlHelper.addThumbnailSuffix(baseUrl, resolution)
    }
}
