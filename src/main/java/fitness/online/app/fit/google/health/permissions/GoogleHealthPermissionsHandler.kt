/*
 * Tracks and requests Health Connect read and write permissions for fitness records. Each fragment
 * that calls initFragment gets a result launcher stored in a weak map, and a lifecycle observer
 * flips the entry's active flag on start and stop. requestPermissions asks the state machine which
 * way to request: through the active fragment's launcher, or by opening the Health Connect screen
 * through the first registered fragment's context. Every check funnels through
 * getGrantedPermissions. initFragment must run before requestPermissions, or the request is only
 * logged and dropped.
 */
package fitness.online.app.fit.google.health.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.fit.google.health.GoogleHealthProvider
import health.HealthPermissionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.WeakHashMap

class GoogleHealthPermissionsHandler(
	private val googleHealthProvider: GoogleHealthProvider,
	private val stateMachine: GoogleHealthPermissionStateMachine
) {

	private val bodyReadPermissions = setOf(
		HealthPermission.getReadPermission(WeightRecord::class),
		HealthPermission.getReadPermission(HeightRecord::class),
	)
	/**
	 * The body read permissions are spread in here, so readPermissions is a superset of
	 * bodyReadPermissions.
	 */
	private val readPermissions = setOf(
		HealthPermission.getReadPermission(StepsRecord::class),
		HealthPermission.getReadPermission(HeartRateRecord::class),
		HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
		*bodyReadPermissions.toTypedArray()
	)

	private val measurementsWritePermissions = setOf(
		HealthPermission.getWritePermission(WeightRecord::class),
		HealthPermission.getWritePermission(HeightRecord::class),
	)

	private val workoutWritePermissions = setOf(
		HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
		HealthPermission.getWritePermission(ExerciseSessionRecord::class),
	)

	/**
	 * Measurement write permissions are part of what the runtime request asks for. They are left
	 * out of requiredPermissions, so denying them alone does not fail hasAllRequiredPermissions.
	 */
	private val allPermissions = readPermissions + measurementsWritePermissions + workoutWritePermissions
	private val requiredPermissions = readPermissions + workoutWritePermissions

	/**
	 * Fragments are weak keys, so an entry can vanish once its fragment is collected. onDestroy
	 * also removes the entry explicitly.
	 */
	private val launchers = WeakHashMap<Fragment, LauncherData>()

	/**
	 * When the granted set is empty, this is true only for an empty argument. hasAnyOfPermissions
	 * is false in that case.
	 */
	suspend fun hasAllPermissions(requiredPermissions: Set<String>): Boolean = getGrantedPermissions().containsAll(requiredPermissions)
	suspend fun hasAnyOfPermissions(requiredPermissions: Set<String>): Boolean = getGrantedPermissions().any(requiredPermissions::contains)

	fun requestPermissions() {
		// The state machine decides between the runtime dialog and the settings screen. Each
		// successful branch calls recordRequest so that the next decision can depend on it.
		when (stateMachine.getNextRequestConfig().permissionType) {
			GoogleHealthRequestPermissionType.RUNTIME -> {
				Timber.i("Health Permissions - requesting runtime permissions")
				val permissions = allPermissions
				
				// Use launcher of the active fragment
				val activeLauncherData = launchers.values.firstOrNull { it.isActive }
				
				if (activeLauncherData == null) {
					val state = if (launchers.isEmpty()) {
						"no fragments initialized"
					} else {
						"no active fragments (${launchers.size} fragments registered)"
					}
					Timber.w("Health permissions launcher not available: $state. Call initFragment() before requesting.")
					return
				}
				
				Timber.i("Health Permissions - requesting permissions for active fragment")
				runCatching {
					// The request is recorded before the launch. A launch that throws has
					// therefore already been counted.
					stateMachine.recordRequest()
					activeLauncherData.launcher.launch(permissions)
				}.onFailure { 
					Timber.e(it, "Failed to launch health permissions request")
				}
			}
			GoogleHealthRequestPermissionType.SETTINGS -> {
				Timber.i("Health Permissions - requesting permissions via settings")
				// This uses the first registered fragment whether or not it is active. With no
				// fragments nothing opens and no request is recorded.
				launchers.keys.firstOrNull()?.context
					?.also { openHealthConnectSettings(it, googleHealthProvider) }
					?.also { stateMachine.recordRequest() }

			}
		}
	}

	suspend fun isAllPermissionsGranted(): Boolean = hasAllPermissions(allPermissions)
	suspend fun isAnyRequiredPermissionsGrantedAsync(): Boolean = hasAnyOfPermissions(requiredPermissions)
	
	suspend fun checkAllPermissionsGranted(): Boolean = hasAllPermissions(allPermissions)

	/**
	 * Blocking form of isAnyRequiredPermissionsGrantedAsync for callers outside a coroutine.
	 */
	fun hasPermissions(): Boolean = runBlocking { isAnyRequiredPermissionsGrantedAsync() }

	/**
	 * The query runs on Dispatchers.Default, so suspending callers on the main thread are not
	 * blocked by it.
	 */
	suspend fun getGrantedPermissions(): Set<String> = withContext(Dispatchers.Default) {
		if (!googleHealthProvider.isPlayStoreEnabled()) {
			return@withContext emptySet<String>()
		}
		// A missing client or controller gives null. A thrown error is logged. Both fall through
		// to the empty set, so callers read every failure as no permissions granted.
		return@withContext coRunCatching {
			val client = googleHealthProvider.getHealthConnectClient() ?: return@coRunCatching null
			val permissionController = client.permissionController ?: return@coRunCatching null
			val permissions = permissionController.getGrantedPermissions()
			return@coRunCatching permissions
		}.onFailure {
			Timber.e(it, "Failed to get permissions from GH")
		}.getOrNull() ?: emptySet<String>()
	}
	/**
	 * True only when all read permissions and both workout write permissions are granted.
	 */
	suspend fun hasAllRequiredPermissions(): Boolean {
		return hasAllPermissions(requiredPermissions)
	}
	
	suspend fun hasMeasurementsWritePermissions(): Boolean {
		return hasAllPermissions(measurementsWritePermissions)
	}
	
	suspend fun hasWorkoutWritePermissions(): Boolean {
		return hasAllPermissions(workoutWritePermissions)
	}

	fun initFragment(fragment: Fragment, postPermissionResultCallback: (() -> Unit)? = null) {
		// Check if this fragment is already initialized to prevent duplicate registration
		if (launchers.containsKey(fragment)) {
			Timber.i("Health Permissions - fragment already initialized, skipping: $fragment")
			return
		}
		
		// Create observer to track this fragment's lifecycle
		val observer = object : androidx.lifecycle.DefaultLifecycleObserver {
				override fun onStart(owner: LifecycleOwner) {
					// While addObserver replays past events, the map entry does not exist yet and
					// these calls do nothing. That is why isActive is computed separately below.
					launchers[fragment]?.isActive = true
				}
				
				override fun onStop(owner: LifecycleOwner) {
					launchers[fragment]?.isActive = false
				}
				
				// Removing the entry first makes a later initFragment for the same fragment
				// register afresh instead of being skipped.
				override fun onDestroy(owner: LifecycleOwner) {
					// Clean up launcher and observer when fragment is being destroyed
					launchers.remove(fragment)?.let { launcherData ->
						fragment.lifecycle.removeObserver(launcherData.observer)
						launcherData.launcher.unregister()
					}
				}
			}
		
		fragment.lifecycle.addObserver(observer)
		
		// AndroidX throws from registerForActivityResult once the fragment is past CREATED. This
		// call therefore has to happen early in the fragment's lifecycle.
		val launcher = fragment.registerForActivityResult(
			PermissionController.createRequestPermissionResultContract("com.google.android.apps.healthdata"),
			HealthPermissionCallback(fragment, postPermissionResultCallback)
		)
		
		// Fragment is considered active if it's currently in STARTED or RESUMED state
		// When a fragment is visible, it should be RESUMED or at least STARTED
		val isActive = fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
		
		launchers[fragment] = LauncherData(launcher, observer, isActive)
		// The granted set is fetched and discarded; only a failure leaves a trace, in the log.
		fragment.lifecycleScope.launch { getGrantedPermissions() }
		Timber.i("Health Permissions - initialized for fragment: ${fragment}, isActive=$isActive")
	}

	companion object {
		fun openHealthInstall(context: Context) {
			try {
				context.startActivity(Intent(Intent.ACTION_VIEW).apply {
					setPackage("com.android.vending")
					data =
						Uri.parse("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding")
					// NEW_TASK lets a non-activity context start the store screen.
					flags = Intent.FLAG_ACTIVITY_NEW_TASK
					putExtra("overlay", true)
					putExtra("callerId", context.packageName)
				})
			} catch (e: Throwable) {
				// Any failure, such as no app able to handle the market URI, is only logged.
				Timber.e(e, "Unable to find market")
			}
		}

		fun openHealthConnectSettings(
			context: Context,
			googleHealthProvider: GoogleHealthProvider
		) {
			val defaultIntent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
				.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
			
			// The package launch intent is null when the app has no launcher activity or Health
			// Connect is unavailable. An exception during the check also leads to the settings
			// action intent.
			val intent = runCatching {
				if (googleHealthProvider.isHealthConnectAvailable()) {
					context.packageManager.getLaunchIntentForPackage("com.google.android.apps.healthdata")
				} else {
					null
				}
			}.getOrNull() ?: defaultIntent

			runCatching {
				// Failures to start the activity are logged and swallowed, so callers get no
				// signal.
				context.startActivity(intent)
			}.onFailure {
				Timber.e(it, "Unable to open health settings")
			}
		}
	}
}
