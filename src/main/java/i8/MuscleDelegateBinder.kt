/*
 * Serves as a one-argument function whose behaviour is picked by kind at construction. Kinds 0 and
 * 1 bind an adapter-delegate view holder's item to its view binding, for the muscles header and
 * the view-type selector, and return Unit. Kinds 2 to 28 cast the input and forward it to a static
 * member of a SceneView node or loader class, returning that result. Any other kind goes to
 * ShapeNode.h. An input of the wrong type for the chosen kind throws ClassCastException.
 */
package i8

import com.google.android.filament.Camera
import com.google.android.filament.IndirectLight
import com.google.android.filament.LightManager
import com.google.android.filament.RenderableManager
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.MuscleChartsViewType
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesHeaderDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesViewTypeSelectionDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.setWidgetsVisibility
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.databinding.ItemMusclesViewTypeBinding

import io.github.sceneview.SceneView
import io.github.sceneview.loaders.EnvironmentLoader
import io.github.sceneview.node.CameraNode
import io.github.sceneview.node.CubeNode
import io.github.sceneview.node.CylinderNode
import io.github.sceneview.node.GeometryNode
import io.github.sceneview.node.ImageNode
import io.github.sceneview.node.MeshNode
import io.github.sceneview.node.PlaneNode
import io.github.sceneview.node.ShapeNode
import io.github.sceneview.texture.ImageTexture

class MuscleDelegateBinder(val kind: Int): (Any?) -> Any? {
    override fun invoke(
        input: Any?
    ): Any? {
        when(kind) {
            0 -> {
                // The item from holder.e() must be a MusclesHeaderDelegateItem, and the binding an
                // ItemMusclesHeaderViewBinding, or the casts throw.
                val holder = input as AdapterDelegateViewBindingViewHolder<*, *>
                val delegate = holder.e() as MusclesHeaderDelegateItem
                (holder.binding as ItemMusclesHeaderViewBinding).run {
                    // getTabAt returns null for an out-of-range index, so a bad index leaves the
                    // current tab selected instead of throwing.
                    mainTabs.getTabAt(delegate.mainTabIndex)?.select()
                    periodTabs.getTabAt(delegate.periodTabIndex)?.select()
                    muscleModelView.setState(delegate.muscleModelViewState)
                    muscleModelView.setMarkers(delegate.muscleModelMarkers)
                    muscleModelView.muscleNamesEnabled = delegate.muscleNamesEnabled
                    // Setting isChecked fires any attached OnCheckedChangeListener when the value
                    // actually changes, so binding can itself emit a toggle action.
                    muscleModelWidgetSwitch.isChecked = delegate.muscleModelWidgetEnabled
                    allCoursesDataSwitch.isChecked = delegate.allCoursesEnabled
                    setWidgetsVisibility(delegate.widgetsVisible)
                    // The description follows the same allCoursesEnabled flag as the switch above,
                    // so the switch and its text always agree after a bind.
                    allCoursesDataDescription.setText(
                        if (delegate.allCoursesEnabled) R.string.training_schedule_display_on_all_description
                        else R.string.training_schedule_display_on_current_description
                    )
                }
                return Unit
            }

            1 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, *>
                val delegate = holder.e() as MusclesViewTypeSelectionDelegateItem
                (holder.binding as ItemMusclesViewTypeBinding).run {
                    // The when is an exhaustive expression over the two view types, LIST to tab 0
                    // and CHART to tab 1, so a new enum value fails compilation until it is mapped
                    // here.
                    val tab = when (delegate.selectedViewType) {
                        MuscleChartsViewType.LIST -> tabs.getTabAt(0)
                        MuscleChartsViewType.CHART -> tabs.getTabAt(1)
                    }
                    // Selecting only an unselected tab keeps a rebind with an unchanged type from
                    // firing a reselect callback on the TabLayout.
                    if (tab != null && tab.isSelected == false) tab.select()
                }
                return Unit
            }

            // The cast in each remaining branch must match the target's parameter:
            // LightManager.Builder for 2, IndirectLight.Builder for 3, Camera for 4,
            // ImageTexture.Builder for 16, 19 and 21, and RenderableManager.Builder for all
            // others.
            2 -> return SceneView.DefaultLightNode.b(input as LightManager.Builder)

            3 -> return EnvironmentLoader.b(input as IndirectLight.Builder)

            4 -> return CameraNode.d(input as Camera)

            5 -> return CubeNode.f(input as RenderableManager.Builder)

            6 -> return CubeNode.h(input as RenderableManager.Builder)

            7 -> return CubeNode.e(input as RenderableManager.Builder)

            8 -> return CubeNode.g(input as RenderableManager.Builder)

            9 -> return CylinderNode.h(input as RenderableManager.Builder)

            10 -> return CylinderNode.f(input as RenderableManager.Builder)

            11 -> return CylinderNode.e(input as RenderableManager.Builder)

            12 -> return CylinderNode.g(input as RenderableManager.Builder)

            13 -> return GeometryNode.d(input as RenderableManager.Builder)

            14 -> return GeometryNode.c(input as RenderableManager.Builder)

            15 -> return ImageNode.j(input as RenderableManager.Builder)

            16 -> return ImageNode.p(input as ImageTexture.Builder)

            17 -> return ImageNode.o(input as RenderableManager.Builder)

            18 -> return ImageNode.n(input as RenderableManager.Builder)

            19 -> return ImageNode.l(input as ImageTexture.Builder)

            20 -> return ImageNode.m(input as RenderableManager.Builder)

            21 -> return ImageNode.k(input as ImageTexture.Builder)

            22 -> return MeshNode.b(input as RenderableManager.Builder)

            23 -> return PlaneNode.h(input as RenderableManager.Builder)

            24 -> return PlaneNode.g(input as RenderableManager.Builder)

            25 -> return PlaneNode.e(input as RenderableManager.Builder)

            26 -> return PlaneNode.f(input as RenderableManager.Builder)

            27 -> return PlaneNode.i(input as RenderableManager.Builder)

            28 -> return ShapeNode.f(input as RenderableManager.Builder)

            else -> return ShapeNode.h(input as RenderableManager.Builder)
        }
    }
}
