/*
 * Implements PictureSelector's CropFileEngine without opening a crop screen. onStartCrop crops on
 * the calling thread and then calls the fragment's onActivityResult itself, with a result Intent
 * built like a crop page's. A single image is written to destinationUri, with its size in the Crop
 * extras. Several images are written to numbered files beside it and described in a JSON array
 * under "output". cropSquare decodes each image, cuts the centre square and writes a JPEG. Any
 * exception turns the whole call into a crop error result.
 */
package com.luck.O000000o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 裁剪引擎：把选中的图片从中间裁成正方形（头像用），写到选图库给的输出位置，
 * 再按裁剪页的结果格式回给选图页的 onActivityResult。
 */
public final class SquareCropEngine implements CropFileEngine {
    /**
     * Largest shorter side kept when decoding; bigger images are sampled down by powers of two.
     */
    private static final int MAX_SIDE = 2048;
    /** 裁剪页回传输出位置的键（选图库的 Crop.getOutput 读它） */
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        Intent data = new Intent();
        try {
            // A null list or one with at most one entry counts as a single crop of srcUri; the
            // list entry itself is not read.
            if (dataSource == null || dataSource.size() <= 1) {
                int side = cropSquare(context, srcUri, destinationUri);
                data.putExtra(EXTRA_OUTPUT_URI, destinationUri);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side);
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            } else {
                // Multi-image output goes into destinationUri's folder; destinationUri itself is
                // not written in this branch.
                File dir = new File(destinationUri.getPath()).getParentFile();
                JSONArray output = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    String source = dataSource.get(i);
                    // Entries may be content or file URIs or plain paths; a plain path is
                    // converted to a file URI.
                    Uri in = source.startsWith("content") || source.startsWith("file") ? Uri.parse(source) : Uri.fromFile(new File(source));
                    // The index keeps names unique within one call, even when the timestamp
                    // repeats.
                    File outFile = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    int side = cropSquare(context, in, Uri.fromFile(outFile));
                    JSONObject item = new JSONObject();
                    item.put("outPutPath", outFile.getAbsolutePath());
                    item.put("imageWidth", side);
                    item.put("imageHeight", side);
                    // Each entry describes a full square with zero offsets, ratio 1 and width
                    // equal to height.
                    item.put("offsetX", 0);
                    item.put("offsetY", 0);
                    item.put("aspectRatio", 1f);
                    output.put(item);
                }
                data.putExtra("output", output.toString());
            }
            // Delivers the result at once, on the current thread, under the request code the
            // picker passed in.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            // The exception travels in the Intent. In the multi-image case, files written before
            // the failure are kept.
            data.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
        }
    }

    /** 中间裁成正方形，写成 JPEG；返回边长 */
    private static int cropSquare(Context context, Uri in, Uri out) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        try (InputStream stream = context.getContentResolver().openInputStream(in)) {
            BitmapFactory.decodeStream(stream, null, options);
        }
        int sample = 1;
        // Doubles the sample while the shorter side, divided by it, is still above 2048. For 6000
        // by 4000: 4000/1 = 4000 is too big, 4000/2 = 2000 is not, so sample is 2 and the bitmap
        // is 3000 by 2000.
        while (Math.min(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        // The stream is opened again because the first decode consumed it.
        try (InputStream stream = context.getContentResolver().openInputStream(in)) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        // Decoding yields null for an unreadable or non-image source; throwing makes onStartCrop
        // report a crop error.
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + in);
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Cuts from the centre: a 3000 by 2000 bitmap gives a 2000 side, an x offset of 500 and a
        // y offset of 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        if (!TextUtils.isEmpty(out.getPath())) {
            File parent = new File(out.getPath()).getParentFile();
            // Parent folders are created only for file URIs; content URIs are left to their
            // provider.
            if (parent != null && "file".equals(out.getScheme())) {
                parent.mkdirs();
            }
        }
        try (OutputStream stream = context.getContentResolver().openOutputStream(out)) {
            // Always written as quality-90 JPEG, whatever the source format; JPEG has no alpha
            // channel.
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return side;
    }
}
