// Stand-in for SceneView (io.github.sceneview, not served on Maven Central): only what the app calls; draws nothing.
package io.github.sceneview.gesture

import io.github.sceneview.math.Transform

class CameraGestureDetector {
    /** What a scene view asks of its camera manipulator: the camera transform to use. */
    interface CameraManipulator {
        val transform: Transform
        fun setViewport(width: Int, height: Int)
        fun grabBegin(x: Int, y: Int, strafe: Boolean)
        fun grabUpdate(x: Int, y: Int)
        fun grabEnd()
        fun scrollBegin(x: Int, y: Int, separation: Float)
        fun scrollUpdate(x: Int, y: Int, prevSeparation: Float, currSeparation: Float)
        fun scrollEnd()
        fun update(deltaTime: Float)
    }
}
