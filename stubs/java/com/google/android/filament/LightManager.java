// Stand-in for Filament: its renderer is native code and its packages are not served; this keeps the state the app sets and draws nothing.
package com.google.android.filament;

// The lights an engine holds, by entity.
public class LightManager {
    LightManager() {
    }

    public enum Type {
        DIRECTIONAL
    }

    public static class Builder {
        final Type type;
        final float[] color = {1.0f, 1.0f, 1.0f};
        final float[] direction = {0.0f, -1.0f, 0.0f};
        float intensity = 100000.0f;
        boolean castShadows;

        public Builder(Type type) {
            this.type = type;
        }

        public Builder color(float linearR, float linearG, float linearB) {
            color[0] = linearR;
            color[1] = linearG;
            color[2] = linearB;
            return this;
        }

        public Builder intensity(float intensity) {
            this.intensity = intensity;
            return this;
        }

        public Builder direction(float x, float y, float z) {
            direction[0] = x;
            direction[1] = y;
            direction[2] = z;
            return this;
        }

        public Builder castShadows(boolean enable) {
            castShadows = enable;
            return this;
        }

        public void build(Engine engine, int entity) {
            engine.lights.put(entity, this);
        }
    }
}
