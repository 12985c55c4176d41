/*
 * Shows a camera preview on a SurfaceView child and lays the children out at the preview's aspect
 * ratio. Starting happens in startIfReady, which only acts once a start was requested through
 * setStarted and the surface exists; setStarted, every layout pass and surfaceCreated all call it,
 * so whichever condition arrives last triggers the start. A successful pass opens the camera,
 * starts its preview and processing thread, updates the overlay and clears the request flag.
 */
package scot.nhs.ui.scanner.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import camerasource.ScannerCameraSource;

import timber.log.Timber;

import scot.nhs.nss.checkin.R;

public final class CameraSourcePreview extends FrameLayout {
    public final SurfaceView surfaceView;
    /**
     * Stays true after a failed start, so the next layout or surface creation retries it.
     */
    public boolean startRequested;
    public boolean surfaceReady;
    public ScannerCameraSource cameraSource;
    public GraphicOverlay overlay;
    /**
     * Last known preview size, kept so layout still uses it if the source no longer reports one.
     */
    public geometry.CameraSize previewSize;

    public final void setStarted(boolean started) {
        // A start opens the camera once the surface is ready; a stop frees the camera.
        this.startRequested = started;
        if (started) {
            try {
                startIfReady();
            } catch (IOException e) {
                // Start failures are only logged, and the request flag stays set for a later
                // retry.
                Timber.d(e, "Could not start camera source.");
            }
        } else if (this.cameraSource != null) {
            this.cameraSource.release();
        }
    }

    public final void startIfReady() throws IOException {
        if (this.startRequested && this.surfaceReady) {
            ScannerCameraSource source = this.cameraSource;
            if (source != null) {
                SurfaceHolder holder = this.surfaceView.getHolder();
                // Opens the camera only once and starts the frame processing thread.
                synchronized (source) {
                    // A camera already present means the source is running, so a repeated start
                    // only refreshes the overlay.
                    if (source.camera == null) {
                        Camera camera = source.createCamera();
                        // A failed preview set-up frees the opened camera, so a later start can open it.
                        try {
                            camera.setPreviewDisplay(holder);
                            camera.startPreview();
                        } catch (IOException | RuntimeException e) {
                            camera.release();
                            throw e;
                        }
                        // The camera is stored before the thread starts, so the new thread sees it
                        // through Thread.start ordering.
                        source.camera = camera;
                        Thread thread = new Thread(source.frameProcessor);
                        ScannerCameraSource.FrameProcessor processor = source.frameProcessor;
                        synchronized (processor.lock) {
                            // The processor is marked active under its lock and waiters are woken
                            // before the thread begins running.
                            processor.active = true;
                            processor.lock.notifyAll();
                        }
                        thread.start();
                        source.processingThread = thread;
                    }
                }
            }

            GraphicOverlay overlayView = this.overlay;
            if (overlayView != null) {
                ScannerCameraSource overlaySource = this.cameraSource;
                if (overlaySource != null) {
                    overlayView.setCameraInfo(overlaySource);
                }
                overlayView.refresh();
            }

            // Cleared even when cameraSource is null, so a source assigned later needs a new
            // setStarted(true).
            this.startRequested = false;
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float width = (float) (right - left);
        int height = bottom - top;
        ScannerCameraSource source = this.cameraSource;
        if (source != null) {
            geometry.CameraSize size = source.previewSize;
            if (size != null) {
                this.previewSize = size;
            }
        }

        Float aspectRatio = null;
        geometry.CameraSize size = this.previewSize;
        float layoutHeight;
        float layoutWidth;
        if (size != null) {

            // In portrait the preview's width and height are swapped so the ratio matches the
            // upright view.
            if (this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutWidth = (float)size.height;
                layoutHeight = (float)size.width;
            } else {
                layoutWidth = (float)size.width;
                layoutHeight = (float)size.height;
            }
            aspectRatio = layoutWidth / layoutHeight;
        }

        // Without a preview size the ratio is the view's own, giving childHeight equal to height;
        // the cast truncates.
        int childHeight = (int) (width / (aspectRatio == null?width / (float) height: aspectRatio));

        // A 1080x1920 portrait view with a 1280x720 preview gives ratio 0.5625 and childHeight
        // 1920, so children fill the view.
        if (childHeight <= height) {
            int index = 0;
            int childCount = this.getChildCount();
            if (childCount > 0) {
                do {
                    int current = index++;
                    this.getChildAt(current).layout(0, 0, (int) width, childHeight);
                } while (index < childCount);
            }
        } else {
            // Taller content is centred and cropped equally: childHeight 1080 in a 1000-high view
            // gives offset 40, laying children from -40 to 1040.
            int offset = (childHeight - height) / 2;
            int index = 0;
            int childCount = this.getChildCount();
            if (childCount > 0) {
                do {
                    int current = index++;
                    this.getChildAt(current).layout(0, -offset, (int) width, height + offset);
                } while (index < childCount);
            }
        }

        try {
            this.startIfReady();
        } catch (IOException e) {
            Timber.d(e, "Could not start camera source.");
        }

    }


    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceCallback());
        this.addView(surface);
        this.surfaceView = surface;
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        // The overlay is found among the inflated children and may be null, which startIfReady
        // tolerates.
        this.overlay = (GraphicOverlay) this.findViewById(R.id.scanner_overlay);
    }

    public final class SurfaceCallback implements SurfaceHolder.Callback {
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            try {
                startIfReady();
            } catch (IOException e) {
                Timber.d(e, "Could not start camera source.");
            }
        }
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera is not stopped here; only setStarted(false) releases it.
            surfaceReady = false;
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
