/*
 * Returns a value chosen by an integer kind each time it is invoked, acting as a no-argument
 * factory. Most kinds yield a constant, a new object or the result of a static helper, while kinds
 * 5, 12 and 25 throw instead. Kind 15 assembles a disk-cached video data-source chain from the
 * app's singleton entry point, which the companion also reads.
 */
package app.di

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableIntStateOf
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import app.datasource.DataSourceFactory
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.analytics.modelviewer.model.material.MusclePalette
import fitness.online.app.data.local.widget.CalendarWidgetSettings
import fitness.online.app.fit.GlobalFitClient
import fitness.online.app.util.crashlytics.CrashlyticsFacadeImpl
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.media.ExoPlayerCacheFactory
import fitness.online.app.util.storage.StorageGsonFactory
import fitness.online.app.viewpager.PostMediaVideoPagerSoundHolder
import fitness.online.app.wearprotocol.message.WorkoutMessage
import java.io.File
import kotlinx.serialization.SerializationException
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Возвращает значение, выбранное по [kind]. */
class AppDependencyProvider(@JvmField val kind: Int) : () -> Any? {
	/**
	 * Nothing is cached between calls, so kinds that build objects return a new instance each
	 * time, while kinds 23 and 24 return one shared instance.
	 */
	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				Unit
			}

			1 -> {
				// Epoch milliseconds of now; the UTC zone does not change the instant.
				DateTime.now(DateTimeZone.UTC).millis
			}

			2 -> {
				LocaleHelper.getLocale()
			}

			3 -> {
				false
			}

			4 -> {
				LocaleHelper.getLocale()
			}

			5 -> {
				// Throws IllegalStateException with this message instead of returning.
				error("No error shower for Compose provided")
			}

			6 -> {
				null
			}

			7 -> {
				Unit
			}

			8 -> {
				StorageGsonFactory.create()
			}

			9 -> {
				true
			}

			10 -> {
				null
			}

			11 -> {
				WindowInsets(0, 0, 0, 0)
			}

			12 -> {
				error("CompositionLocal LocalLifecycleOwner not present")
			}

			13 -> {
				CalendarWidgetSettings(true)
			}

			14 -> {
				Unit
			}

			15 -> {
				// Фабрика источников данных для видео с дисковым кэшем
				val context = App.singletonEntryPoint.appContextHolder().requireContext()
				val file = File(context.cacheDir, "video")
				// The evictor caps the cache at 100 * 1024 * 1024 = 104,857,600 bytes, evicting
				// least recently used data first.
				val cache = SimpleCache(file, LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), StandaloneDatabaseProvider(context))
				val cacheSinkFactory = CacheDataSink.Factory().setCache(cache)
				val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
				// Network fetches use the shared media OkHttp client with a user agent built from
				// the app name.
				val okHttpFactory = OkHttpDataSource.Factory(App.singletonEntryPoint.mediaOkHttpClient().client)
					.setUserAgent(userAgent)
				val upstreamFactory = DataSourceFactory(okHttpFactory, 1)
				val readFactory = FileDataSource.Factory()
				// Hits are read from cached files; misses go upstream and are written back through
				// the cache sink.
				CacheDataSource.Factory()
					.setCache(cache)
					.setCacheKeyFactory(ExoPlayerCacheFactory.cacheKeyFactory)
					.setCacheWriteDataSinkFactory(cacheSinkFactory)
					.setCacheReadDataSourceFactory(readFactory)
					.setUpstreamDataSourceFactory(upstreamFactory)
					.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
			}

			16 -> {
				LocaleHelper.getAllLocales()
			}

			17 -> {
				MusclePalette.createSampler()
			}

			18 -> {
				// Each call makes a fresh state holder starting at 0.
				mutableIntStateOf(0)
			}

			19 -> {
				null
			}

			20 -> {
				null
			}

			21 -> {
				null
			}

			22 -> {
				GlobalFitClient()
			}

			23 -> {
				CrashlyticsFacadeImpl.INSTANCE
			}

			24 -> {
				CrashlyticsFacadeImpl.INSTANCE
			}

			25 -> {
				throw SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")
			}

			26 -> {
				PostMediaVideoPagerSoundHolder()
			}

			27 -> {
				// Kinds 27 and 28 return the same enum serializer.
				WorkoutMessage.Type.serializer()
			}

			28 -> {
				// Serial names "start" and "stop" are declared on the enum's constants.
				WorkoutMessage.Type.serializer()
			}

			else -> {
				// Unknown kinds yield null rather than failing.
				null
			}
		}
	}

	companion object {
		/** The app-wide [ErrorShower] of the singleton component; read on each access. */
		@JvmStatic
		val errorShower: ErrorShower
			get() = App.singletonEntryPoint.errorShower()
	}
}
