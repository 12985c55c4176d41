/*
 * Draws a white outlined square centred over the camera preview, but only while a camera is
 * present; setCameraInfo sets that flag and refresh requests the redraw that shows it.
 */
package scot.nhs.ui.scanner.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import camerasource.ScannerCameraSource;

/**
 * Lies over the camera preview and marks, while a camera runs, the square in the middle where the
 * QR code goes.
 */
public final class GraphicOverlay extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cameraRunning;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);
        // This is 4 dp in pixels: at density 2.0 the stroke is 8 pixels wide.
        this.paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public final void setCameraInfo(ScannerCameraSource source) {
        // Only the flag changes here; nothing redraws until refresh or another invalidation.
        this.cameraRunning = source.camera != null;
    }

    /**
     * Redraws the overlay; callable from any thread.
     */
    public final void refresh() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.cameraRunning) {
            // The square's side is 0.6 of the shorter edge. In a 1080 by 1920 view, half is 324
            // and the square spans x 216 to 864 and y 636 to 1284.
            float half = Math.min(getWidth(), getHeight()) * 0.3f;
            float x = getWidth() / 2f;
            float y = getHeight() / 2f;
            canvas.drawRect(x - half, y - half, x + half, y + half, this.paint);
        }
    }
}
