package com.google.android.gms.deviceperformance

import com.google.android.gms.tasks.Task

/**
 * The media performance class arrives asynchronously through the returned Task.
 */
interface DevicePerformanceClient {
  /**
   * Get the media performance class.
   *
   * @return A [Task] that asynchronously resolves with an [Int] value.
   */
  fun mediaPerformanceClass(): Task<Int>
}
