/*
 * Bundles a 16 by 16 single-channel bitmap, a byte buffer sized for its pixels and a relief shader
 * from GraphicsCompat, plus a dirty flag that starts out false.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.RuntimeShader;

import java.nio.ByteBuffer;

public final class BitmapShaderHolder {
    public final Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ALPHA_8);
    public final ByteBuffer pixelBuffer;
    public final RuntimeShader shader;
    public boolean dirty;

    public BitmapShaderHolder() {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.bitmap, "createBitmap(...)");
        // The buffer is sized from row bytes rather than width, so any row padding still fits;
        // with no padding it holds 16 × 16 = 256 bytes.
        this.pixelBuffer = ByteBuffer.allocate(this.bitmap.getRowBytes() * 16);
        this.shader = GraphicsCompat.createReliefShader();
    }
}
