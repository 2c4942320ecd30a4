/*
 * Hosts a Filament-backed scene view that renders a person model, with an annotation overlay plus
 * reset-camera and fullscreen buttons on top. The constructor only wires views, renderer options
 * and button handlers; the model appears once setupPersonNode runs setupScene (camera, lighting)
 * and then setupModel (node, zoom fading, per-frame callback). On every frame updateFrame fades
 * model layers by camera distance, runs the visibility pipeline to produce annotation nodes, and
 * refreshes light direction and reset-button visibility. Touch dispatch lets a down event through
 * only over a button, an annotation label or a model hit. destroy tears everything down once, in a
 * fixed order.
 */
package fitness.online.app.analytics.modelviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.google.android.filament.Engine
import com.google.android.filament.LightManager
import com.google.android.filament.View
import dev.romainguy.kotlin.math.Float3
import fitness.online.app.R
import fitness.online.app.analytics.modelviewer.databinding.ViewFitnessModelBinding
import fitness.online.app.analytics.modelviewer.engine.FilamentViewFactory
import fitness.online.app.analytics.modelviewer.engine.toRenderingProfile
import fitness.online.app.analytics.modelviewer.fullscreen.FullscreenManager
import fitness.online.app.analytics.modelviewer.fullscreen.TransferableSceneView
import fitness.online.app.analytics.modelviewer.model.PersonNode
import fitness.online.app.analytics.modelviewer.model.visibility.CompositeVisibilityPipeline
import fitness.online.app.analytics.modelviewer.processors.LightingSceneProcessor
import fitness.online.app.analytics.modelviewer.processors.ZoomAlphaLayerProcessor
import fitness.online.app.analytics.modelviewer.processors.ZoomCameraManipulator
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewTheme
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewThemeColors
import fitness.online.app.analytics.modelviewer.viewmanager.ButtonMarginManager
import fitness.online.app.analytics.modelviewer.viewmanager.ViewFadeAnimations
import fitness.online.app.core.extensions.onFinally
import io.github.sceneview.node.LightNode
import io.github.sceneview.node.Node
import io.github.sceneview.safeDestroyView
import kotlin.math.abs
import kotlin.math.sqrt
import timber.log.Timber

/**
 * Custom view for 3D muscle model visualization.
 */
class FitnessModelView @JvmOverloads constructor(
	context: Context,
	sharedLifecycle: Lifecycle,
	sharedEngine: Engine,
	config: FitnessModelViewConfig,
) : FrameLayout(context) {

	/**
	 * The shared engine is used here only at teardown, to destroy the Filament view this instance
	 * created.
	 */
	private val engine: Engine
	private val config: FitnessModelViewConfig

	/**
	 * Held as one instance so removeCallbacks in setTransitionInProgress and destroy can cancel
	 * exactly the hide that postDelayed queued.
	 */
	private val hideTransitionRunnable =
		Runnable {
			hideTransitionOverlay()
		}

	/**
	 * attachToRoot is true, so the layout's children become children of this FrameLayout.
	 */
	private val binding: ViewFitnessModelBinding = ViewFitnessModelBinding.inflate(LayoutInflater.from(context), this, true)
	private val sceneView: TransferableSceneView
	private val buttonMarginManager: ButtonMarginManager
	private val viewFadeAnimations: ViewFadeAnimations
	internal val fullscreenManager: FullscreenManager

	private var filamentView: View? = null

	private var lightingProcessor: LightingSceneProcessor? = null
	internal var personNode: PersonNode? = null
		private set
	private var zoomAlphaProcessor: ZoomAlphaLayerProcessor? = null
	private var cameraManipulator: ZoomCameraManipulator? = null

	/**
	 * Makes destroy run at most once.
	 */
	private var isDestroyed: Boolean = false

	/**
	 * A getter, so every read builds a fresh origin point; used as the camera target and in
	 * reported camera states.
	 */
	private val defaultTargetPosition: Float3
		get() = Float3(0f, 0f, 0f)

	private val defaultProjectionShift: Pair<Float, Float> = 0f to 0f

	/**
	 * Worked values: null gives 12, 0 or -3 give 12, 5 gives 5.
	 */
	internal val visibilityPipeline: CompositeVisibilityPipeline = CompositeVisibilityPipeline(
		config.maxVisibleMarkersCount?.let {
			val value = if (it <= 0) {
				12
			} else {
				it
			}
			value
		} ?: 12
	)

	private var markersEnabled: Boolean = true
	private var theme: FitnessModelViewTheme = FitnessModelViewTheme.LIGHT

	// false = never show, true = dynamic (based on camera state)
	private var resetCameraButtonVisible: Boolean = true

	private var markers: List<MuscleModelMarker> = emptyList()

	/**
	 * Assigned only in applyCameraState; the reset-button check tests isInitialized before
	 * comparing against it.
	 */
	private lateinit var initialCameraPosition: Float3

	// Defer camera state application until model is ready
	private var pendingCameraState: FitnessModelCameraState? = null

	/**
	 * Read once at construction; updateAnnotationBottomOffset switches between this value and 0.
	 */
	private val annotationBottomOffset = resources.getDimension(R.dimen.annotation_bottom_offset)

	private var fullscreenEnabled: Boolean = true

	private val fadeOverlay: android.view.View
		get() = binding.fadeOverlay

	private val fullscreenButton: ImageView
		get() = binding.btnFullscreen

	private val resetCameraButton: android.view.View
		get() = binding.btnResetCamera

	private val transitionOverlay: android.view.View
		get() = binding.transitionOverlay

	init {
		this.engine = sharedEngine
		this.config = config

		// Back-annotation support also decides the renderer clear color and whether back-facing
		// annotation nodes are kept in updateFrame.
		binding.layoutModelRender.setBackGeometryEnabled(config.isBackAnnotationsEnabled)
		if (config.isAnnotationSelectionEnabled) {
			binding.layoutModelRender.setAnnotationSelectionEnabled(true)
			// A selection change re-runs the reset-button check, which reacts to the camera
			// position and shift.
			binding.layoutModelRender.setAnnotationSelectionListener { updateResetCameraButtonVisibility() }
		}

		// The rendering profile feeds both the Filament view creation and the frame-rate options
		// applied once the scene view exists.
		val renderingProfile = config.modelQuality.toRenderingProfile()
		val filamentView = FilamentViewFactory.create(sharedEngine, renderingProfile)
		this.filamentView = filamentView
		sceneView = TransferableSceneView(
			context,
			sharedLifecycle,
			sharedEngine,
			filamentView,
		).apply {
			layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		}
		FilamentViewFactory.applyFrameRateOptions(sceneView.renderer, renderingProfile)
		// Index 0 puts the scene view beneath the other children of the container.
		binding.layoutModelRender.getSceneViewContainer().addView(sceneView, 0)

		buttonMarginManager = ButtonMarginManager(context, resetCameraButton, fullscreenButton)
		viewFadeAnimations = ViewFadeAnimations(fadeOverlay)
		// The manager's listener keeps the open/close icon in step with fadeOutPending.
		fullscreenManager = FullscreenManager(context, this, buttonMarginManager, viewFadeAnimations).apply {
			listener = { updateFullscreenButton() }
		}

		applyBackgroundColor(FitnessModelViewThemeColors.getBackgroundColor(theme))

		resetCameraButton.setOnClickListener { resetVisibilityState() }
		fullscreenButton.setOnClickListener { fullscreenManager.toggle() }
		updateFullscreenButton()
		updateAnnotationBottomOffset()

		// Annotations are dropped on resize; updateFrame sets fresh nodes on the next frame while
		// markers are enabled.
		sceneView.onResizeCallback = { _, _ ->
			binding.layoutModelRender.clearAnnotations()
		}
	}

	/**
	 * Becomes the current model, is attached to the scene, and gets the zoom-fade processor and
	 * per-frame callback; setupPersonNode calls it after setupScene.
	 */
	private fun setupModel(personNode: PersonNode) {
		this.personNode = personNode
		val modelNode = personNode.modelNode

		sceneView.addChildNode(modelNode)
		// Moves the model down by half its height: a height of 1.8 puts the node at y = -0.9.
		modelNode.position = Float3(y = -modelNode.size.y / 2f)

		// Uses the same per-type constants that setupScene uses for the default camera Z.
		val initialZoomAlpha =
			when (personNode.modelType) {
				MuscleModelType.MAN -> 2.6f
				MuscleModelType.WOMAN -> 2.3f
			}
		zoomAlphaProcessor = ZoomAlphaLayerProcessor(sceneView, personNode, initialZoomAlpha)
		// The callback captures this node; a later setupModel call replaces it.
		sceneView.onFrame = {
			updateFrame(personNode)
		}
	}

	/**
	 * No skybox, so the renderer clear color set by updateRendererClearOptions forms the
	 * background.
	 */
	private fun setupScene(personNode: PersonNode) {
		sceneView.skybox = null
		updateRendererClearOptions()

		val cameraZ =
			when (personNode.modelType) {
				MuscleModelType.MAN -> 2.6f
				MuscleModelType.WOMAN -> 2.3f
			}
		val defaultEyePosition = Float3(0f, 0f, cameraZ)
		val targetPosition = defaultTargetPosition

		// Only the eye of a pending state is used here; the target is always the origin and the
		// shift is always zero.
		val cameraState =
			FitnessModelCameraState.fromPositions(
				eye = pendingCameraState?.toEyePosition() ?: defaultEyePosition,
				target = targetPosition,
				shiftX = 0f,
				shiftY = 0f,
			)
		// Cleared so a later model swap starts from the default eye unless a new state is set.
		pendingCameraState = null
		applyCameraState(personNode, cameraState)

		val processor = LightingSceneProcessor(sceneView)
		val processorSceneView = processor.sceneView
		// A lighting failure is logged and the processor is still stored, so later theme and
		// direction updates still reach it.
		runCatching {
			val lightIntensity =
				when (processor.theme) {
					FitnessModelViewTheme.LIGHT -> 100_000f
					FitnessModelViewTheme.DARK -> 50_000f
				}
			// An existing main light is reused and re-tuned instead of adding a second one.
			if (processorSceneView.mainLightNode == null) {
				val lightNode = LightNode(
					processorSceneView.engine,
					LightManager.Type.DIRECTIONAL,
					apply = { intensity(lightIntensity) },
				)
				processor.lightNode = lightNode
				processorSceneView.mainLightNode = lightNode
			} else {
				val mainLightNode = processorSceneView.mainLightNode
				processor.lightNode = mainLightNode
				mainLightNode?.intensity = lightIntensity
			}
			processor.updateLightColor()
			processor.updateLightDirection()
		}.onFailure { error ->
			Timber.e(error, "Failed to initialize lighting controller: ${error.message}")
		}
		lightingProcessor = processor
	}

	/**
	 * Runs once per rendered frame; order matters since the pipeline offsets must be set before
	 * compute, and the reset-button check reads the camera after any manipulation.
	 */
	private fun updateFrame(personNode: PersonNode) {
		val shift = cameraManipulator?.projectionShift ?: defaultProjectionShift
		visibilityPipeline.offsetXFactor = shift.first
		visibilityPipeline.offsetYFactor = shift.second

		// Fades layer 1 and then layer 2 as the camera moves closer than the base distance. Base
		// 2.6, distance 2.0: delta -0.6, outer alpha (0.2/0.8) = 0.25. Distance 1.4: delta -1.2,
		// outer 0, inner (0.4/0.8) = 0.5. Any distance at or beyond base gives outer 1.
		zoomAlphaProcessor?.let { processor ->
			val processorNode = processor.personNode
			val cameraPosition = processor.cameraNode.position
			val target = processor.targetPosition
			val dx = cameraPosition.x - target.x
			val dy = cameraPosition.y - target.y
			val dz = cameraPosition.z - target.z
			val distance = sqrt(dz * dz + (dy * dy + dx * dx))
			val zoomDelta = distance - processor.baseDistance
			// Skip the update while the camera distance barely changes
			if (!(abs(distance - processor.lastDistance) < 0.02f)) {
				processor.lastDistance = distance
				var innerLayerAlpha = 0f
				val clampedDelta = zoomDelta.coerceIn(-1.6f, 0f)
				val outerLayerAlpha =
					when {
						clampedDelta >= 0f -> 1f
						clampedDelta <= -0.8f -> 0f
						else -> ((clampedDelta + 0.8f) / 0.8f).coerceIn(0f, 1f)
					}
				// setLayerAlpha is called only when the value differs from the cached one.
				if (processor.outerLayerAlpha != outerLayerAlpha) {
					processorNode.setLayerAlpha(outerLayerAlpha, 1)
					processor.outerLayerAlpha = outerLayerAlpha
				}
				// The inner alpha is recomputed only when the outer layer is fully transparent;
				// otherwise its cached value stays.
				if (!(outerLayerAlpha > 0f)) {
					if (clampedDelta >= -0.8f) {
						innerLayerAlpha = 1f
					} else if (!(clampedDelta <= -1.6f)) {
						innerLayerAlpha = ((clampedDelta + 1.6f) / 0.8f).coerceIn(0f, 1f)
					}
					if (processor.innerLayerAlpha != innerLayerAlpha) {
						processorNode.setLayerAlpha(innerLayerAlpha, 2)
						processor.innerLayerAlpha = innerLayerAlpha
					}
				}
			}
		}

		if (markersEnabled) {
			// Visibility is refreshed on the node passed in, while the occluder and layer alphas
			// come from the current personNode field.
			val muscleDescriptors = personNode.updateMuscleVisibility()

			val modelNode = personNode.modelNode
			val currentNode = this.personNode
			val occluder = currentNode?.meshOccluder
			if (currentNode != null && occluder != null) {
				val layerAlphas = currentNode.layerManager.layerAlphaArray
				// Focus level is the first layer whose alpha exceeds 0.5: alphas [0.2, 0.7, ...]
				// give 2; none above 0.5 gives 3.
				val modelType =
					when {
						layerAlphas[0] > 0.5f -> 1
						layerAlphas[1] > 0.5f -> 2
						else -> 3
					}

				val nodes =
					visibilityPipeline.compute(
						cameraNode = sceneView.cameraNode,
						modelNode = modelNode,
						candidates = muscleDescriptors,
						focusNodesLevel = modelType,
						meshOccluder = occluder,
					).let { result ->
						if (config.isBackAnnotationsEnabled) {
							result
						} else {
							result.filter { it.isFront }
						}
					}

				binding.layoutModelRender.setNodes(nodes)
			}
		} else {
			// With markers disabled the overlay is emptied on every frame.
			binding.layoutModelRender.setNodes(emptyList())
		}

		lightingProcessor?.updateLightDirection()
		updateResetCameraButtonVisibility()
	}

	/**
	 * Applies one color to this view, the fullscreen manager and its dialog window if present, the
	 * fade view and the transition overlay so every surface matches during transitions.
	 */
	fun applyBackgroundColor(color: Int) {
		setBackgroundColor(color)
		fullscreenManager.backgroundColor = color
		fullscreenManager.dialog?.window?.decorView?.setBackgroundColor(color)
		viewFadeAnimations.fadeView.setBackgroundColor(color)
		transitionOverlay.setBackgroundColor(color)
	}

	/**
	 * Clears to fully transparent when back annotations are enabled, otherwise to the theme
	 * background color; assigning the options back is what applies them to the renderer.
	 */
	fun updateRendererClearOptions() {
		val renderer = sceneView.renderer
		val clearOptions = sceneView.renderer.clearOptions
		clearOptions.clear = true
		clearOptions.clearColor =
			if (config.isBackAnnotationsEnabled) {
				floatArrayOf(0f, 0f, 0f, 0f)
			} else {
				FitnessModelViewThemeColors.getBackgroundColorFloatArray(theme)
			}
		renderer.clearOptions = clearOptions
	}

	/**
	 * Positions the camera, records that eye as the reset reference, and installs a new
	 * manipulator in place of any previous one; its zoom limits depend on the model type and its
	 * last three constants pass through unchanged.
	 */
	fun applyCameraState(
		personNode: PersonNode,
		cameraState: FitnessModelCameraState,
	) {
		initialCameraPosition = cameraState.toEyePosition()
		val target = cameraState.toTargetPosition()
		sceneView.cameraNode.position = initialCameraPosition
		sceneView.cameraNode.lookAt(target, smooth = false)

		val zoomLimits =
			when (personNode.modelType) {
				MuscleModelType.MAN -> 1.027f to 4f
				MuscleModelType.WOMAN -> 0.89f to 4f
			}
		val manipulator =
			ZoomCameraManipulator(
				sceneView.cameraNode,
				target,
				initialCameraPosition,
				zoomLimits.first,
				zoomLimits.second,
				0.003f,
				0.003f,
				0.035f,
			)

		// The shift is written to both the manipulator and the camera node so the manipulator's
		// state and the rendered projection agree.
		val shiftX = cameraState.shiftX
		val shiftY = cameraState.shiftY
		manipulator.shiftX = shiftX.toDouble()
		manipulator.shiftY = shiftY.toDouble()
		manipulator.cameraNode.setShift(shiftX.toDouble(), shiftY.toDouble())
		this.cameraManipulator = manipulator
		sceneView.cameraManipulator = manipulator
	}

	/**
	 * Hidden when disabled, or when the camera sits at the recorded eye (or none is recorded) and
	 * both shifts are within 1e-4; a shiftX of 0.00005 still counts as unchanged.
	 */
	fun updateResetCameraButtonVisibility() {
		if (!resetCameraButtonVisible) {
			resetCameraButton.visibility = android.view.View.GONE
			return
		}
		val cameraUnchanged = !::initialCameraPosition.isInitialized || sceneView.cameraNode.position == initialCameraPosition
		val shiftChanged = cameraManipulator?.let { (abs(it.shiftX) > 1e-4) || (abs(it.shiftY) > 1e-4) } ?: false
		resetCameraButton.visibility =
			if (cameraUnchanged && !shiftChanged) android.view.View.GONE else android.view.View.VISIBLE
	}

	fun updateFullscreenButton() {
		if (!fullscreenEnabled) {
			fullscreenButton.visibility = android.view.View.GONE
			return
		}

		// The close icon shows while a fullscreen fade-out is pending, meaning fullscreen is
		// active.
		val iconRes =
			if (fullscreenManager.fadeOutPending) {
				R.drawable.ic_close_fullscreen
			} else {
				R.drawable.ic_open_fullscreen
			}
		fullscreenButton.setImageResource(iconRes)
		fullscreenButton.visibility = android.view.View.VISIBLE
	}

	fun updateAnnotationBottomOffset() {
		// The offset is reserved whenever either button may appear, and is 0 only when both are
		// disabled.
		val bottomOffset = if (resetCameraButtonVisible || fullscreenEnabled) annotationBottomOffset else 0f
		binding.layoutModelRender.setAnnotationBottomOffset(bottomOffset)
	}

	/**
	 * Order matters: the frame callback is detached first so updateFrame no longer runs, the model
	 * is removed and destroyed, then the scene is released before the engine destroys the Filament
	 * view. isDestroyed is set before the work, so a failure is logged and not retried.
	 */
	fun destroy() {
		if (isDestroyed) {
			return
		}
		isDestroyed = true
		transitionOverlay.removeCallbacks(hideTransitionRunnable)
		runCatching {
			sceneView.onFrame = null
			binding.layoutModelRender.clearAnnotations()
			if (fullscreenManager.fadeOutPending) {
				fullscreenManager.fadeOutPending = false
				// If fullscreen is showing, the views fade out and the dialog is dismissed when
				// the animation ends.
				fullscreenManager.viewFadeAnimations.animateViewsFadeOut {
					fullscreenManager.dialog?.dismiss()
				}
			}
			val node = personNode
			// The field is nulled before destroying the node so hit tests and frame code see no
			// model.
			personNode = null
			if (node != null) {
				sceneView.removeChildNode(node.modelNode)
				node.destroy()
			}
			lightingProcessor?.destroy()
			cameraManipulator = null
			lightingProcessor = null
			zoomAlphaProcessor = null
			sceneView.releaseScene()
			filamentView?.let { engine.safeDestroyView(it) }
			filamentView = null
		}.onFailure { error ->
			Timber.e(error, "Error during FitnessModelView destruction")
		}
	}

	fun setFullscreenEnabled(value: Boolean) {
		fullscreenEnabled = value
		updateFullscreenButton()
		updateAnnotationBottomOffset()
	}

	/**
	 * Disabling hides the button at once and also drops the annotation bottom offset if fullscreen
	 * is disabled too.
	 */
	fun setResetCameraButtonVisibilityEnabled(enabled: Boolean) {
		resetCameraButtonVisible = enabled
		updateAnnotationBottomOffset()
		if (!enabled) {
			resetCameraButton.visibility = android.view.View.GONE
			return
		}

		updateResetCameraButtonVisibility()
	}

	/**
	 * Reports the live eye position with the origin as target, and the manipulator's projection
	 * shift or (0, 0) when none exists.
	 */
	fun getCameraState(): FitnessModelCameraState {
		val position = sceneView.cameraNode.position
		val shift = cameraManipulator?.projectionShift ?: defaultProjectionShift
		return FitnessModelCameraState.fromPositions(
			eye = position,
			target = defaultTargetPosition,
			shiftX = shift.first,
			shiftY = shift.second,
		)
	}

	suspend fun getSnapshot(): Bitmap? = binding.layoutModelRender.getSnapshot()

	/**
	 * Stored first so that, with no model yet, setupScene uses the eye when setupPersonNode runs;
	 * with a model it is applied now, with its shift, and cleared.
	 */
	fun setInitialCameraState(cameraState: FitnessModelCameraState) {
		pendingCameraState = cameraState
		// Apply immediately if the model is already available
		val model = personNode ?: return
		applyCameraState(model, cameraState)
		pendingCameraState = null
		updateResetCameraButtonVisibility()
	}

	fun setAnnotationsSize(size: AnnotationsSize) {
		binding.layoutModelRender.setAnnotationsSize(size)
	}

	/**
	 * An equal list is ignored; otherwise it goes to the model and is kept so setupPersonNode can
	 * reapply it to a later node.
	 */
	fun setMarkers(markers: List<MuscleModelMarker>) {
		if (this.markers == markers) {
			return
		}
		personNode?.setMarkers(markers)
		binding.layoutModelRender.clearAnnotations()
		this.markers = markers
	}

	/**
	 * Disabling empties the overlay immediately instead of waiting for the next frame.
	 */
	fun setMarkersEnabled(enabled: Boolean) {
		markersEnabled = enabled
		if (!enabled) {
			binding.layoutModelRender.setNodes(emptyList())
		}
	}

	/**
	 * Background, clear color, annotations and lighting all follow the new theme.
	 */
	fun setTheme(theme: FitnessModelViewTheme) {
		this.theme = theme
		applyBackgroundColor(FitnessModelViewThemeColors.getBackgroundColor(theme))
		updateRendererClearOptions()
		binding.layoutModelRender.updateTheme(theme)
		lightingProcessor?.updateTheme(theme)
	}

	/**
	 * INVISIBLE keeps the render layout's size while the overlay covers it; pending hides are
	 * cancelled first so an earlier delayed hide cannot remove a newly shown overlay.
	 */
	fun setTransitionInProgress(inProgress: Boolean) {
		transitionOverlay.removeCallbacks(hideTransitionRunnable)
		binding.layoutModelRender.visibility =
			if (inProgress) android.view.View.INVISIBLE else android.view.View.VISIBLE
		if (inProgress) {
			transitionOverlay.visibility = android.view.View.VISIBLE
			return
		}
		// With the delay enabled the overlay stays 200 ms after the transition ends.
		if (config.isTransitionDelayEnabled) {
			transitionOverlay.postDelayed(hideTransitionRunnable, 200L)
			return
		}
		hideTransitionRunnable.run()
	}

	/**
	 * Replaces the current model: per-muscle pipeline state for indices 0 to 199 is reset, the old
	 * node is removed and destroyed, then setupScene runs before setupModel so the camera and
	 * lighting exist before the frame callback starts.
	 */
	internal fun setupPersonNode(personNode: PersonNode) {
		visibilityPipeline.stickyByMuscleId.clear()
		for (index in 0 until 200) {
			visibilityPipeline.leftByMuscle[index] = null
			visibilityPipeline.rightByMuscle[index] = null
		}
		binding.layoutModelRender.clearAnnotations()
		val previousNode = this.personNode
		if (previousNode != null) {
			sceneView.removeChildNode(previousNode.modelNode)
			previousNode.destroy()
		}
		setupScene(personNode)
		setupModel(personNode)
		personNode.setMarkers(markers)
	}

	/**
	 * Never intercepts; on a down event over the model it stops the parent from intercepting the
	 * gesture, so drags reach the scene, and releases that on up or cancel.
	 */
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
		when (ev.actionMasked) {
			MotionEvent.ACTION_DOWN -> {
				if (hitTestModel(ev)) {
					parent?.requestDisallowInterceptTouchEvent(true)
				}
				false
			}

			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				parent?.requestDisallowInterceptTouchEvent(false)
				false
			}

			else -> false
		}

	/**
	 * A down event that misses both buttons, any annotation label and the model returns false, so
	 * this view receives no further events of that gesture and it goes to whatever lies beneath.
	 * Buttons are matched in screen coordinates, labels in local coordinates.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
			val isOverFullscreen =
				fullscreenButton.isShown &&
					Rect().run {
						fullscreenButton.getGlobalVisibleRect(this)
						contains(ev.rawX.toInt(), ev.rawY.toInt())
					}
			if (isOverFullscreen) {
				return super.dispatchTouchEvent(ev)
			}

			// Let the reset camera button receive touches without a model hit test.
			val isOverResetCamera =
				resetCameraButton.isShown &&
					Rect().run {
						resetCameraButton.getGlobalVisibleRect(this)
						contains(ev.rawX.toInt(), ev.rawY.toInt())
					}
			if (isOverResetCamera) {
				return super.dispatchTouchEvent(ev)
			}

			// Allow annotation labels to receive touches without triggering model hit
			if (config.isAnnotationSelectionEnabled) {
				val annotationsView = binding.layoutModelRender.annotationsView
				if (annotationsView.selectionController.hasLabelAt(annotationsView.drawItems, ev.x, ev.y)) {
					return super.dispatchTouchEvent(ev)
				}
			}

			if (!hitTestModel(ev)) {
				return false
			}
		}
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * Hit-tests a copy of the event moved to undo the projection shift: shift (0.1, 0.05) on a
	 * 1000x800 view moves it by -100 in x and +40 in y. The copy is recycled through onFinally,
	 * and any failure yields false.
	 */
	fun hitTestModel(ev: MotionEvent): Boolean {
		val node: Node = personNode?.modelNode ?: return false
		val collisionSystem = node.collisionSystem ?: return false
		val shift = cameraManipulator?.projectionShift
		val adjusted =
			if (shift != null) {
				MotionEvent
					.obtain(ev)
					.apply {
						offsetLocation(-shift.first * sceneView.width, shift.second * sceneView.height)
					}
			} else {
				MotionEvent.obtain(ev)
			}
		return runCatching { collisionSystem.hitTest(adjusted).firstOrNull() != null }
			.onFinally { _, _ -> adjusted.recycle() }
			.getOrDefault(false)
	}

	/**
	 * Clears the markers on the model and overlay, clears the muscle selection and notifies
	 * listeners, then resets visibility state and the camera.
	 */
	fun clearMarkers() {
		val emptyMarkers = emptyList<MuscleModelMarker>()
		markers = emptyMarkers
		personNode?.setMarkers(emptyMarkers)
		binding.layoutModelRender.setNodes(emptyList())
		val annotationsView = binding.layoutModelRender.annotationsView
		val selectionController = annotationsView.selectionController
		selectionController.selectedMuscles.fill(false)
		selectionController.pressedMuscleId = null
		selectionController.notifySelectionChanged()
		annotationsView.invalidate()
		resetVisibilityState()
	}

	/**
	 * Clears sticky and per-muscle pipeline state for indices 0 to 199, then, if a manipulator
	 * exists, restores its initial yaw, pitch and distance, zeroes the shift and applies the
	 * resulting transform to the camera.
	 */
	fun resetVisibilityState() {
		visibilityPipeline.stickyByMuscleId.clear()
		for (index in 0 until 200) {
			visibilityPipeline.leftByMuscle[index] = null
			visibilityPipeline.rightByMuscle[index] = null
		}
		binding.layoutModelRender.clearAnnotations()
		val manipulator = cameraManipulator ?: return
		val cameraNode = manipulator.cameraNode
		manipulator.yaw = manipulator.initialYaw
		manipulator.pitch = manipulator.initialPitch
		manipulator.distance = manipulator.initialDistance

		manipulator.shiftX = 0.0
		manipulator.shiftY = 0.0
		cameraNode.setShift(0.0, 0.0)
		cameraNode.transform = manipulator.transform
	}

	private fun hideTransitionOverlay() {
		transitionOverlay.visibility = android.view.View.GONE
	}

	companion object
}
