/*
 * Holds an image, two stroke lists (mosaic and doodle) kept in image pixel coordinates, and a
 * committed clip rectangle and rotation. Every draw and touch rebuilds matrix from the mode:
 * outside clip mode it fits the committed clip, turned by rotation, into the view; in clip mode it
 * fits the whole image, turned by clipRotation. Touches are mapped back through the inverse
 * matrix, so strokes and the clip frame land in image pixels whatever the zoom. setMode(CLIP)
 * copies the committed clip into clipFrame and clipRotation, doClip copies them back, and
 * getResultBitmap renders the same layers at scale 1.
 */
package com.mirinor.activity.photo.editpic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mirinor.activity.photo.editpic.core.IMGMode;
import com.mirinor.activity.photo.editpic.core.MskStyleMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.feature.photo.edit.view.listener.DoodleMaskListener;

/**
 * The photo editor's picture: shows the image turned and cut as chosen, with the mosaic and the
 * doodle drawn over it. A finger draws in doodle and mosaic mode; in clip mode the whole image is
 * shown and a drag chooses the part to keep, which {@link #doClip} applies with the rotation chosen
 * meanwhile. Strokes are kept in image pixels, so the result has the image's own resolution.
 */
public class IMGView extends View {

    private Bitmap image;
    /**
     * One cached filtered copy per mosaic style, built on first use by mosaicImage and dropped
     * whenever a new image is set.
     */
    private final Bitmap[] mosaicImages = new Bitmap[MskStyleMode.values().length];
    private IMGMode mode = IMGMode.NONE;
    private MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    private int penColor = Color.WHITE;
    private final List<Path> doodles = new ArrayList<>();
    /**
     * Parallel to doodles: index i of each list belongs to the same stroke, and undo removes from
     * both. mosaicPaints pairs with mosaics the same way.
     */
    private final List<Paint> doodlePaints = new ArrayList<>();
    private final List<Path> mosaics = new ArrayList<>();
    private final List<Paint> mosaicPaints = new ArrayList<>();
    /** The part of the image kept, and how far it is turned (0, 90, 180, 270). */
    private final RectF clip = new RectF();
    private int rotation;
    /** In clip mode: the part and the rotation being chosen. */
    private final RectF clipFrame = new RectF();
    private int clipRotation;
    /**
     * The drag anchor in image pixels, set on ACTION_DOWN in clip mode.
     */
    private final float[] touchStart = new float[2];
    /** Image pixels to view pixels, as shown now. */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint();
    private DoodleMaskListener doodleMaskListener;

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        // Cached mosaic copies were made from the old image and must be rebuilt from the new one.
        Arrays.fill(mosaicImages, null);
        doodles.clear();
        doodlePaints.clear();
        mosaics.clear();
        mosaicPaints.clear();
        rotation = 0;
        // A null image leaves the old clip rectangle in place, but onDraw and onTouchEvent both
        // return early without an image.
        if (image != null) {
            clip.set(0, 0, image.getWidth(), image.getHeight());
        }
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        if (mode == IMGMode.CLIP) {
            // The frame starts from the committed clip and rotation, so cancelClip can leave
            // simply by not copying them back.
            clipFrame.set(clip);
            clipRotation = rotation;
        }
        this.mode = mode;
        invalidate();
    }

    public void setModeStyle(IMGMode mode, MskStyleMode style) {
        // Calls for any mode other than MOSAIC are ignored.
        if (mode == IMGMode.MOSAIC) {
            mosaicStyle = style;
        }
    }

    public void setDoodleMaskListener(DoodleMaskListener listener) {
        doodleMaskListener = listener;
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
            doodlePaints.remove(doodlePaints.size() - 1);
            invalidate();
        }
        // The listener hears the undo state even when there was nothing to remove.
        notifyUndo();
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            mosaicPaints.remove(mosaicPaints.size() - 1);
            invalidate();
        }
        notifyUndo();
    }

    /** Leaves clip mode, keeping the part and rotation there were before it. */
    public void cancelClip() {
        setMode(IMGMode.NONE);
    }

    /** Leaves clip mode, keeping the part and rotation chosen in it. */
    public void doClip() {
        // A frame under one pixel in either direction, such as one from a tap without a drag,
        // keeps the old clip, but the chosen rotation is still applied.
        if (clipFrame.width() >= 1 && clipFrame.height() >= 1) {
            clip.set(clipFrame);
        }
        rotation = clipRotation;
        setMode(IMGMode.NONE);
    }

    /** In clip mode: back to the whole image, unturned. */
    public void resetClip() {
        if (image != null) {
            clipFrame.set(0, 0, image.getWidth(), image.getHeight());
        }
        clipRotation = 0;
        invalidate();
    }

    /** In clip mode: turns the image a quarter clockwise. */
    public void doRotate() {
        // Rotation wraps around: 270 + 90 gives 0.
        clipRotation = (clipRotation + 90) % 360;
        invalidate();
    }

    /** The edited image: the part kept, turned, with mosaic and doodle; null without an image. */
    public Bitmap getResultBitmap() {
        if (image == null) {
            return null;
        }
        // At 90 or 270 degrees the output's sides are swapped: a 400x300 clip turned 90 gives a
        // 300x400 bitmap.
        boolean across = rotation % 180 != 0;
        int width = Math.round(across ? clip.height() : clip.width());
        int height = Math.round(across ? clip.width() : clip.height());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Matrix place = new Matrix();
        place(place, clip, rotation, 1, width, height);
        canvas.concat(place);
        // The clip is applied in image coordinates after the transform, so strokes outside the
        // kept part are cut off.
        canvas.clipRect(clip);
        drawLayers(canvas);
        return result;
    }

    /** Puts the region's centre at the middle of a width x height area, turned and scaled. */
    private static void place(Matrix m, RectF region, int degrees, float scale, float width, float height) {
        // The order matters: the centre moves to the origin first so that rotation and scale turn
        // around it, then to the middle of the area. A region centred at (200,150), turned 90 at
        // scale 1 into 300x400, has its centre mapped to (150,200).
        m.setTranslate(-region.centerX(), -region.centerY());
        m.postRotate(degrees);
        m.postScale(scale, scale);
        m.postTranslate(width / 2, height / 2);
    }

    private void updateMatrix() {
        RectF region = new RectF(clip);
        int degrees = rotation;
        if (mode == IMGMode.CLIP) {
            // In clip mode the whole image is framed, so the user can choose beyond the current
            // clip.
            region.set(0, 0, image.getWidth(), image.getHeight());
            degrees = clipRotation;
        }
        boolean across = degrees % 180 != 0;
        // Taking the smaller ratio keeps the whole turned region inside the view: a 1000x500
        // region at 0 degrees in a 500x500 view gives min(0.5, 1) = 0.5.
        float scale = Math.min(getWidth() / (across ? region.height() : region.width()),
                getHeight() / (across ? region.width() : region.height()));
        place(matrix, region, degrees, scale, getWidth(), getHeight());
    }

    private void drawLayers(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, null);
        for (int i = 0; i < mosaics.size(); i++) {
            canvas.drawPath(mosaics.get(i), mosaicPaints.get(i));
        }
        for (int i = 0; i < doodles.size(); i++) {
            canvas.drawPath(doodles.get(i), doodlePaints.get(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout the width is 0; the fit scale would be zero and the matrix could not be
        // inverted for touches.
        if (image == null || getWidth() == 0) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        // In clip mode the whole image is drawn unclipped, so the frame can be dragged past the
        // current clip.
        if (mode != IMGMode.CLIP) {
            canvas.clipRect(clip);
        }
        drawLayers(canvas);
        canvas.restore();
        if (mode == IMGMode.CLIP) {
            RectF frame = new RectF();
            // The frame is kept in image pixels and mapped into the view only for drawing.
            matrix.mapRect(frame, clipFrame);
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views when there is nothing to edit.
        if (image == null || mode == IMGMode.NONE || getWidth() == 0) {
            return false;
        }
        // Rebuilt here as well as in onDraw, since the size or mode may have changed since the
        // last draw.
        updateMatrix();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        int action = event.getActionMasked();
        if (mode == IMGMode.CLIP) {
            if (action == MotionEvent.ACTION_DOWN) {
                touchStart[0] = point[0];
                touchStart[1] = point[1];
            } else {
                // Each move or up sets the frame to the box spanned by the anchor and the current
                // point, whichever way the drag runs.
                clipFrame.set(Math.min(touchStart[0], point[0]), Math.min(touchStart[1], point[1]),
                        Math.max(touchStart[0], point[0]), Math.max(touchStart[1], point[1]));
                // intersect keeps the frame inside the image; a frame wholly outside it is
                // emptied, and doClip then ignores it.
                if (!clipFrame.intersect(0, 0, image.getWidth(), image.getHeight())) {
                    clipFrame.setEmpty();
                }
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(point[0], point[1]);
            if (mode == IMGMode.DOODLE) {
                doodles.add(path);
                // Doodle strokes are 1/40 of the image's longer side, for example 25 px on a
                // 1000x800 image.
                doodlePaints.add(strokePaint(40));
                doodlePaints.get(doodlePaints.size() - 1).setColor(penColor);
            } else {
                mosaics.add(path);
                mosaicPaints.add(strokePaint(12));
                // Mosaic strokes are 1/12 of the longer side and paint with the filtered copy as
                // shader; because the copy has the image's own size, its pixels line up with the
                // image beneath.
                mosaicPaints.get(mosaicPaints.size() - 1).setShader(
                        new BitmapShader(mosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
        } else {
            // Moves and the final up extend the newest stroke of the current mode, the one started
            // on ACTION_DOWN.
            List<Path> paths = mode == IMGMode.DOODLE ? doodles : mosaics;
            paths.get(paths.size() - 1).lineTo(point[0], point[1]);
            if (action == MotionEvent.ACTION_UP) {
                // The undo state is reported once a stroke is finished.
                notifyUndo();
            }
        }
        invalidate();
        return true;
    }

    /** A round stroke 1/parts of the image's longer side wide. */
    private Paint strokePaint(int parts) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(Math.max(image.getWidth(), image.getHeight()) / (float) parts);
        return paint;
    }

    /**
     * The image as the mosaic style shows it, at its own size: squares (shrunk and grown back
     * without smoothing) or a blur (smoothed both ways, shrunk further).
     */
    private Bitmap mosaicImage() {
        int style = mosaicStyle.ordinal();
        if (mosaicImages[style] == null) {
            boolean blur = mosaicStyle == MskStyleMode.BLUR;
            // The cell is the longer side / 48 for squares or / 24 for blur, at least 2: a
            // 1200x900 image gives 25 px squares, so the small copy is 48x36.
            int cell = Math.max(2, Math.max(image.getWidth(), image.getHeight()) / (blur ? 24 : 48));
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / cell),
                    Math.max(1, image.getHeight() / cell), blur);
            mosaicImages[style] = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), blur);
        }
        return mosaicImages[style];
    }

    private void notifyUndo() {
        if (doodleMaskListener != null) {
            doodleMaskListener.onMosaicUndoEnabled(!mosaics.isEmpty());
            doodleMaskListener.onDoodleUndoEnabled(!doodles.isEmpty());
        }
    }
}
