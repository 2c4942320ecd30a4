/*
 * Adapts one held object b to many callback interfaces. Each callback casts b to the type it
 * expects, then either forwards the event to it or does the work itself. Callbacks that several
 * interfaces share branch on the integer a_5 to choose the target type and action. Only these two
 * fields exist, so every call relies on b and a_5 having been paired for the callback that
 * actually fires; a mismatch fails at the cast with a ClassCastException. The work done here
 * includes mapping a FLAC seek time to a sample index, creating objects through a constructor or
 * an allocator, configuring an SQLite helper and deciding chart auto-scroll.
 */
package com.google.firebase.crashlytics.internal.common

import app.callbacks3.DayExercisesCallback
import app.collections.LambdaDispatcher
import app.dispatch.CompatUtils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.filament.View
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.gson.internal.UnsafeAllocator
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment
import fitness.online.app.util.vico.chartview.FoScrollHandler

import java.lang.reflect.Constructor

import kotlin.jvm.functions.Function3

// Shared callback: a_5 selects which kind of object b holds and which action runs.
class j_2(@JvmField val b: Any, @JvmField val a_5: Int) : com.google.android.gms.tasks.Continuation<Any?, Any?>, com.google.gson.internal.ObjectConstructor<Any?>, com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener, fitness.online.app.view.FoSearchView.Listener, com.patrykandpatrick.vico.core.cartesian.AutoScrollCondition, io.reactivex.functions.Consumer<Any?>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter, com.facebook.login.LoginClient.OnCompletedListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, fitness.online.app.util.UiUtil.ViewAction, androidx.sqlite.db.SupportSQLiteOpenHelper.Factory, fitness.online.app.view.charts.listener.PieRadarChartTouchListener.PieAngleListener, org.jivesoftware.smack.util.EqualsUtil.EqualsComperator<Any?>, com.google.android.filament.View.OnPickCallback, androidx.fragment.app.FragmentResultListener {
    /**
     * Resizes only TextViews that label another view, meaning their labelFor is not NO_ID; other
     * views are left unchanged. getDimensionPixelSize already returns pixels, so the size is
     * applied with COMPLEX_UNIT_PX to avoid scaling it a second time.
     */
    override fun a(p0: android.view.View?) {
        val customTimePickerDialog = (b as fitness.online.app.view.CustomTimePickerDialog)
        if (p0 is android.widget.TextView) {
            if (p0.labelFor != android.view.View.NO_ID) {
                p0.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_PX,
                    customTimePickerDialog.context.resources.getDimensionPixelSize(
                        R.dimen.time_picker_label_text_size
                    )
                        .toFloat()
                )
            }
        }
    }

    // Converts a time in microseconds to a sample index within the stream.
    override fun b(p0: Long): Long {
        // Example: at a 44100 Hz sample rate, p0 = 500000 gives 500000 * 44100 / 1000000 = 22050.
        // Multiplying before dividing keeps the fraction of a second. The result is clamped to
        // 0..totalSamples-1, so a time past the end maps to the last sample.
        val flacStreamMetadata = (b as androidx.media3.extractor.FlacStreamMetadata)
        return androidx.media3.common.util.Util.constrainValue(
            (p0 * flacStreamMetadata.sampleRate / 1000000L),
            0L,
            (flacStreamMetadata.totalSamples - 1L)
        )
    }

    /**
     * Refresh handler: a_5 11 reloads a paged adapter, and 18 sends ScreenRefreshed to the muscles
     * view model. Any other value sends RefreshRequested to the training dashboard view model.
     */
    override fun g() {
        when (a_5) {
            11 -> {
                val adapterWithDiffPaged =
                    (b as fitness.online.app.util.delegates.AdapterWithDiffPaged<*>)
                adapterWithDiffPaged.refresh()
            }

            18 -> {
                val musclesFragment = (b as fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment)
                musclesFragment.viewModel
                    .dispatchAction(fitness.online.app.activity.main.fragment.analytics.muscles.Action.ScreenRefreshed)
            }

            else -> {
                val trainingDashboardFragmentV2 =
                    (b as fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2)
                trainingDashboardFragmentV2.trainingViewModel
                    .dispatchAction(fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action.RefreshRequested)
            }
        }
    }

    /**
     * The new rating p0 is not passed on; only the notification reaches the fragment.
     */
    override fun e(p0: Float) {
        (b as fitness.online.app.activity.main.fragment.feedback.FeedbackFragment).onRatingChanged()
    }

    /**
     * Delegates the comparison of two roster items to RosterPacket.Item.a, with b as the first
     * item. p1 must be a RosterPacket.Item or null, or the cast throws.
     */
    override fun compare(p0: org.jivesoftware.smack.util.EqualsUtil.Builder?, p1: Any?) {
        org.jivesoftware.smack.roster.packet.RosterPacket.Item.a(
            b as org.jivesoftware.smack.roster.packet.RosterPacket.Item,
            p0,
            p1 as org.jivesoftware.smack.roster.packet.RosterPacket.Item?
        )
    }

    /**
     * Writes the pie chart's angle into the shared savedAngles map, keyed by widget type. A later
     * call for the same widget type overwrites the earlier angle.
     */
    override fun f(p0: Float) {
        val wigetItem = (b as fitness.online.app.recycler.item.dashboard.WidgetPieItem)
        fitness.online.app.recycler.holder.dashboard.WidgetPieChartHolder.savedAngles.put(
            wigetItem.getWidgetType(),
            p0
        )
    }

    /**
     * Passes the pick result, together with b cast to a three-argument function, to ViewKt.a.
     */
    override fun onPick(p0: View.PickingQueryResult?) {
        io.github.sceneview.utils.ViewKt.a(b as Function3<*, *, *, *>, p0)
    }

    /**
     * Only the EDIT_MEASUREMENT_REQUEST_KEY result closes the activity, using result code -1 and
     * an empty intent. Other keys do nothing, and the bundle is never read.
     */
    override fun h(p0: android.os.Bundle?, p1: String?) {
        val measuresActivity = (b as fitness.online.app.activity.measure.MeasuresActivity)
        if ("EDIT_MEASUREMENT_REQUEST_KEY" == p1) {
            measuresActivity.setResult(-1, android.content.Intent())
            measuresActivity.finish()
        }
    }

    /**
     * Clears the fragment's b field first. It then maps CANCEL to result code 0 and every other
     * code to -1, and packs the result into the extras under a fixed key.
     */
    override fun onCompleted(result: LoginClient.Result) {
        val loginFragment = b as LoginFragment
        loginFragment.b = null
        val resultCode =
            if (result.code == LoginClient.Result.Code.CANCEL) 0 else -1
        val extras = Bundle()
        extras.putParcelable("com.facebook.LoginFragment:Result", result)
        val resultIntent = Intent()
        resultIntent.putExtras(extras)
        val activity = loginFragment.activity
        // Finishes the activity only while the fragment is still added and has an activity;
        // otherwise the built result is dropped.
        if (loginFragment.isAdded && activity != null) {
            activity.setResult(resultCode, resultIntent)
            activity.finish()
        }
    }

    /**
     * position indexes the fragment's tabs list directly, so it must be below the list's size.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val analyticsFragment = b as AnalyticsFragment
        tab.setText(analyticsFragment.getString(analyticsFragment.tabs[position].titleRes))
    }

    /**
     * Instance creation: a_5 3 calls the no-argument constructor held in b. Any other value asks
     * UnsafeAllocator to create an instance of the class held in b.
     */
    override fun d(): Any? {
        when (a_5) {
            3 -> {
                val constructor = b as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: java.lang.InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.b(
                            constructor
                        )
                            .toString() + "' with no args",
                        e
                    )
                } catch (e: java.lang.reflect.InvocationTargetException) {
                    // Wraps the cause of the InvocationTargetException, so the exception thrown
                    // inside the constructor surfaces rather than the reflection wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.b(
                            constructor
                        )
                            .toString() + "' with no args",
                        e.cause
                    )
                } catch (e: java.lang.IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }

            else -> {
                // Any exception from the allocator is rethrown with a message that names the class
                // and suggests ways to make it constructible.
                try {
                    return UnsafeAllocator.INSTANCE
                        .newInstance(b as Class<*>)
                } catch (e: Exception) {
                    throw RuntimeException(
                        CompatUtils.concatClassAndSuffix(
                            b as Class<*>,
                            "Unable to create instance of ",
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."
                        ), e
                    )
                }
            }
        }
    }

    /**
     * Builds a fresh configuration on the context b, copying only the name and callback from the
     * incoming one. It forces noBackupDirectory and allowDataLossOnRecovery on, then delegates to
     * the framework factory.
     */
    override fun create(configuration: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration): androidx.sqlite.db.SupportSQLiteOpenHelper {
        val configuration1 = (b as Context)
        val builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(
            configuration1
        )
        builder.name(configuration.name).callback(configuration.callback)
            .noBackupDirectory(true)
            .allowDataLossOnRecovery(true)
        val finalConfig = builder.build()
        return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(
            finalConfig
        )
    }

    override fun shouldPerformAutoScroll(model: CartesianChartModel, old: CartesianChartModel?): Boolean {
        val foScrollHandler = b as FoScrollHandler
        // True only when all of these hold: a scroll was requested (above 0), currentScroll still
        // equals lastScroll, an old model exists, and the new model has more models or a larger c.
        // Example: requested 5, current 5, last 5 and the models grow from 2 to 3 gives true.
        val d = foScrollHandler.requestedScroll > 0.0f && foScrollHandler.currentScroll == foScrollHandler.lastScroll && old != null && (model.models.size > old.models.size || model.c > old.c)
        // lastScroll is updated after the test, so the comparison above always sees the value
        // recorded on the previous call.
        if (foScrollHandler.requestedScroll > 0.0f) {
            foScrollHandler.lastScroll = foScrollHandler.requestedScroll
        }
        return d
    }

    /**
     * Search text goes to the exercise list for a_5 6 and to the fag list for 15. Any other value
     * sends it to the pharmacy list.
     */
    override fun onTextChanged(text: String) {
        when (a_5) {
            6 -> {
                val exerciseListFragment =
                    (b as fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment)
                exerciseListFragment.viewModel
                    .dispatchAction(fitness.online.app.feature.handbook.ui.exercises.list.Action.SearchTextChanged(text))
            }

            15 -> {
                val fagListFragment = (b as fitness.online.app.feature.handbook.ui.fag.list.HandbookFagListFragment)
                fagListFragment.viewModel
                    .dispatchAction(fitness.online.app.feature.handbook.ui.fag.list.Action.SearchTextChanged(text))
            }

            else -> {
                val pharmacyListFragment =
                    (b as fitness.online.app.feature.handbook.ui.pharmacy.list.HandbookPharmacyListFragment)
                pharmacyListFragment.viewModel
                    .dispatchAction(fitness.online.app.feature.handbook.ui.pharmacy.list.Action.SearchTextChanged(text))
            }
        }
    }

    /**
     * Task continuation: a_5 0 passes the latch and the task to Utils.a, and 1 passes the runnable
     * to CrashlyticsWorker.d. Any other value passes the success continuation to
     * CrashlyticsWorker.e. Each branch returns the helper's result as it is.
     */
    override fun c(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        when (a_5) {
            0 -> {
                val usedByHandlerCallToUnlatch = (b as java.util.concurrent.CountDownLatch)
                return Utils.a(usedByHandlerCallToUnlatch, task)
            }

            1 -> {
                val runnable = (b as Runnable)
                return CrashlyticsWorker.d(runnable, task)
            }

            else -> {
                val successContinuation = (b as com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>)
                return CrashlyticsWorker.e(successContinuation, task)
            }
        }
    }

    /**
     * Consumer: a_5 8 and 9 go to the measurements callback, and 10 and 17 go to the lambda
     * dispatcher. Any other value goes to the day-exercises callback. Each receives p0 unchanged.
     */
    override fun accept(p0: Any?) {
        when (a_5) {
            8, 9 -> {
                val resultCallback = (b as app.ui.measurements.MeasurementsResultCallback)
                resultCallback.invoke(p0)
            }

            10, 17 -> {
                val lambdaDispatcher = (b as LambdaDispatcher)
                lambdaDispatcher.invoke(p0)
            }

            else -> {
                val dayExercisesCallback = (b as DayExercisesCallback)
                dayExercisesCallback.invoke(p0)
            }
        }
    }
}
