/*
 * Owns one android.hardware.Camera and a one-slot hand-off between the camera's preview callback
 * and a worker thread running FrameProcessor. createCamera opens the camera, sets NV21 and gives
 * the camera FrameProcessor with a single callback buffer. onPreviewFrame stores the newest frame
 * under the lock, and run takes that frame, passes it to the FrameHandler and returns its buffer.
 * This class only ever clears camera, processingThread and active. run returns at once unless
 * active is set to true before it starts.
 */
package camerasource;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import geometry.CameraSize;

import kotlin.jvm.internal.Intrinsics;

/**
 * The back camera of the scanner. CameraSourcePreview opens it with createCamera when its surface
 * is ready and starts the frame processor on processingThread; each NV21 preview frame then goes
 * to the FrameHandler on that thread, and its buffer goes back to the camera afterwards.
 */
public final class ScannerCameraSource {
    public final Context context;
    public final FrameProcessor frameProcessor;
    public Camera camera;
    public Thread processingThread;
    /**
     * Written by createCamera and read by run for every frame, so createCamera must run before
     * processing starts.
     */
    public CameraSize previewSize;

    public ScannerCameraSource(Context context, FrameHandler frameHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frameHandler, "frameHandler");
        this.context = context;
        this.frameProcessor = new FrameProcessor(frameHandler);
    }

    public final Camera createCamera() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The camera's current preview size is kept rather than changed, so every frame has
        // exactly these dimensions.
        Camera.Size size = parameters.getPreviewSize();
        this.previewSize = new CameraSize(size.width, size.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // The back camera's sensor lies in landscape: a portrait screen turns the preview upright
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // This turns only the on-screen preview; callback frames keep the sensor's
            // orientation.
            camera.setDisplayOrientation(90);
        }
        // Only one buffer is added, 460800 bytes for 640 by 480. While the worker holds it, the
        // camera has no buffer to fill, so frames arriving then are skipped.
        camera.setPreviewCallbackWithBuffer(this.frameProcessor);
        // NV21 holds 12 bits a pixel
        camera.addCallbackBuffer(new byte[size.width * size.height * 3 / 2]);
        return camera;
    }

    /**
     * Ends the frame processing and frees the camera, so that createCamera can open it again.
     */
    public final synchronized void release() {
        synchronized (this.frameProcessor.lock) {
            this.frameProcessor.active = false;
            // Done under the lock so that the worker, whether waiting or about to wait, sees
            // active as false and wakes.
            this.frameProcessor.lock.notifyAll();
        }
        Thread thread = this.processingThread;
        if (thread != null) {
            try {
                // Waits for any onFrame in progress to finish, so the camera is not released while
                // a frame is being handled.
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            this.processingThread = null;
        }
        Camera camera = this.camera;
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            this.camera = null;
        }
    }

    /**
     * Receives the preview frames, on the processing thread.
     */
    public interface FrameHandler {
        void onFrame(byte[] data, int width, int height);
    }

    /**
     * Keeps the newest preview frame and hands it on while active; a frame that arrives while the
     * last one is still pending replaces it, and the older buffer goes back to the camera.
     */
    public final class FrameProcessor implements Runnable, Camera.PreviewCallback {
        public final Object lock = new Object();
        public boolean active;
        private final FrameHandler frameHandler;
        private byte[] pendingFrame;

        public FrameProcessor(FrameHandler frameHandler) {
            this.frameHandler = frameHandler;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            synchronized (this.lock) {
                // The buffer of a frame that was never processed goes straight back to the camera
                // for reuse.
                if (this.pendingFrame != null) {
                    camera.addCallbackBuffer(this.pendingFrame);
                }
                this.pendingFrame = data;
                this.lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] frame;
                synchronized (this.lock) {
                    // A loop rather than a single wait, because wait can return without a new
                    // frame having arrived.
                    while (this.active && this.pendingFrame == null) {
                        try {
                            this.lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    // Once inactive, any frame still pending is dropped rather than processed.
                    if (!this.active) {
                        return;
                    }
                    frame = this.pendingFrame;
                    this.pendingFrame = null;
                }
                CameraSize size = ScannerCameraSource.this.previewSize;
                try {
                    this.frameHandler.onFrame(frame, size.width, size.height);
                } finally {
                    // If release has already cleared camera, the buffer is simply dropped.
                    Camera camera = ScannerCameraSource.this.camera;
                    if (camera != null) {
                        camera.addCallbackBuffer(frame);
                    }
                }
            }
        }
    }
}
