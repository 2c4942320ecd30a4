/*
 * Defines one shared, statically exposed Api descriptor named DevicePerformance.API with a fresh
 * client key.
 */
package com.google.android.gms.deviceperformance.internal

import com.google.android.gms.common.api.Api

@JvmField
public val devicePerformanceApi: Api<Api.ApiOptions.NotRequiredOptions> = Api<Api.ApiOptions.NotRequiredOptions>(
      "DevicePerformance.API",
      zzf(),
      Api.ClientKey()
    )
