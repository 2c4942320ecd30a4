/*
 * Supplies fixed manifest values for the Tracer lite library: an app token, the release
 * environment, this package as namespace and version name 2.7.1. The build id is left null, and
 * isDisabled returns false, so tracing stays on.
 */
package com.vk.id.tracking.tracer;

import ru.ok.tracer.manifest.TracerLiteManifest;

public final class TracerLibraryManifest implements TracerLiteManifest {
    @Override
    public String appToken() {
        return "YOUR_TRACER_APP_TOKEN";
    }

    @Override
    public String buildUuid() {
        return null;
    }

    @Override
    public String environment() {
        return "release";
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public String namespace() {
        return "com.vk.id.tracking.tracer";
    }

    @Override
    public String versionName() {
        return "2.7.1";
    }
}
