/*
 * Turns a fragment class into a parcelable page descriptor, keeping its JVM name for later
 * reflective lookup.
 */
@file:JvmName("ViewPagerFragmentKt")

package fitness.online.app.viewpager

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

fun KClass<out Fragment>.toViewPagerFragment(pageId: Long, bundle: Bundle?): ViewPagerFragment.Klass =
    ViewPagerFragment.Klass(
        className = java.name,
        pageId = pageId,
        arguments = bundle
    )
