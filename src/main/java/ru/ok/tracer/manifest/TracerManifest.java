/*
 * Extends BaseTracerManifest with one no-argument method a() returning a String.
 */
package ru.ok.tracer.manifest;

public interface TracerManifest extends BaseTracerManifest {

    public String a();

}
