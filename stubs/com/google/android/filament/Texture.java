// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

import java.nio.Buffer;

/** A texture without GPU memory behind it. */
public class Texture {
    public enum Sampler {
        SAMPLER_2D,
    }

    public enum InternalFormat {
        RGBA8,
    }

    public enum Format {
        RGBA,
    }

    public enum Type {
        UBYTE,
    }

    protected Texture() {
    }

    /** Uploads a whole mip level; with no GPU the pixels go nowhere. */
    public void setImage(Engine engine, int level, PixelBufferDescriptor buffer) {
    }

    /** Uploads a region of a mip level; with no GPU the pixels go nowhere. */
    public void setImage(Engine engine, int level, int xoffset, int yoffset, int width, int height,
                         PixelBufferDescriptor buffer) {
    }

    /** Pixels in client memory, described by their format and type. */
    public static class PixelBufferDescriptor {
        public Buffer storage;
        public Format format;
        public Type type;
        public int alignment;
        public int left;
        public int top;

        public PixelBufferDescriptor(Buffer storage, Format format, Type type, int alignment, int left, int top) {
            this.storage = storage;
            this.format = format;
            this.type = type;
            this.alignment = alignment;
            this.left = left;
            this.top = top;
        }
    }

    public static class Builder {
        private int width = 1;
        private int height = 1;
        private int levels = 1;
        private Sampler sampler = Sampler.SAMPLER_2D;
        private InternalFormat format = InternalFormat.RGBA8;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder levels(int levels) {
            this.levels = levels;
            return this;
        }

        public Builder sampler(Sampler target) {
            this.sampler = target;
            return this;
        }

        public Builder format(InternalFormat format) {
            this.format = format;
            return this;
        }

        public Texture build(Engine engine) {
            return new Texture();
        }
    }
}
