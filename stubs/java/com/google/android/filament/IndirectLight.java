// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

public class IndirectLight {
    final int bands;
    final float[] sh;
    final float intensity;

    IndirectLight(int bands, float[] sh, float intensity) {
        this.bands = bands;
        this.sh = sh;
        this.intensity = intensity;
    }

    public static class Builder {
        private int bands;
        private float[] sh;
        private float intensity = 30000.0f;

        public Builder irradiance(int bands, float[] sh) {
            this.bands = bands;
            this.sh = sh;
            return this;
        }

        public Builder intensity(float envIntensity) {
            intensity = envIntensity;
            return this;
        }

        public IndirectLight build(Engine engine) {
            return new IndirectLight(bands, sh, intensity);
        }
    }
}
