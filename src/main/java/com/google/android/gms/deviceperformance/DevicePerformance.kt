/*
 * Both overloads pass their argument to zze and return that object as the DevicePerformanceClient.
 */
package com.google.android.gms.deviceperformance

import android.app.Activity
import android.content.Context
import com.google.android.gms.deviceperformance.internal.zze

object DevicePerformance {
  fun getClient(activity: Activity): DevicePerformanceClient = zze(activity)

  fun getClient(context: Context): DevicePerformanceClient = zze(context)
}
