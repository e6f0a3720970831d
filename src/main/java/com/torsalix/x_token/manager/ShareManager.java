/*
 * Captures views as bitmaps, writes them as files in the public Downloads directory and hands them
 * or plain text to the system share chooser. getViewBitmap renders each view onto its own canvas,
 * composeBitmap stacks several renders top to bottom, and the saveBitmap helpers write the result
 * and return either a shareable Uri or an absolute path. shareBitmap chains saving and sharing and
 * also hides the calling BaseActivity's loading indicator on the UI thread. The ScrollView and
 * RecyclerView helpers render and write to a caller-given path in one step.
 */
package com.torsalix.x_token.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareManager {
    /**
     * Log tag for getScrollViewBitmap's height logs.
     */
    private static String TAG = "share ";

    /**
     * title fills EXTRA_SUBJECT and content EXTRA_TEXT, and the send goes through a chooser titled
     * by share_title.
     */
    public static void shareText(final Activity activity, String title, String content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);//添加分享内容标题
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_title));
        activity.startActivity(shareIntent);
    }

    /**
     * activity must be a BaseActivity because the posted runnable casts it; the indicator is
     * hidden even when saving fails.
     */
    public static void shareBitmap(final Activity activity, Bitmap bitmap) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The millisecond timestamp gives each share its own file, unlike the fixed name used by
        // getViewImagePath.
        Uri uri = saveBitmapAsUri(activity, bitmap, "share_" + System.currentTimeMillis());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_title));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) activity).hideLoadingIndicator();
            }
        });

        // saveBitmapAsUri returns null on IOException, and then no chooser opens.
        if (uri != null) {
            activity.startActivity(shareIntent);
        }
    }

    public static Bitmap getViewBitmap(View... vs) {
        Bitmap[] bitmaps;
        List<Bitmap> btmList = new ArrayList<>();
        for (int i = 0; i < vs.length; i++) {
            // Zero-height views are skipped since Bitmap.createBitmap rejects a zero dimension; if
            // all are skipped, composeBitmap throws on the empty array.
            if (vs[i].getHeight() != 0) {
                btmList.add(getViewBitmap(vs[i]));
            }
        }
        bitmaps = new Bitmap[btmList.size()];
        for (int i = 0; i < btmList.size(); i++) {
            bitmaps[i] = btmList.get(i);
        }

        return composeBitmap(bitmaps);
    }

    /**
     * 将 View 的内容保存为 Bitmap 返回一个Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // The view must already be laid out, since its current width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    public static Bitmap composeBitmap(Bitmap... bitmaps) {
        if (bitmaps.length == 0) {
            throw new RuntimeException("you must have one or more bitmap");
        }
        //计算总高度
        int height = 0;
        int finalWidth = 0;
        // Width is the widest input and height the sum; 1080x400 and 720x600 give 1080x1000, the
        // second drawn at top 400 with its right 360 pixels left transparent.
        for (Bitmap bitmap : bitmaps) {
            height += bitmap.getHeight();
            if (finalWidth < bitmap.getWidth()) {
                finalWidth = bitmap.getWidth();
            }
        }
        final Bitmap bigBitmap = Bitmap.createBitmap(finalWidth,
                height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bigBitmap);

        //改变卡符的高度,每绘制一张图，将卡符的高度下移一个图的高度
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bigBitmap;
    }


    private static Uri saveBitmapAsUri(Activity activity, Bitmap bitmap, String path) {
        return saveBitmapAsUri(activity, bitmap, path, 100);
    }

    private static Uri saveBitmapAsUri(Activity activity, Bitmap bitmap, String path, int quality) {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path + ".jpg");
            // An existing file with the same name is deleted and recreated, so each write starts
            // from an empty file.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.flush();
            out.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(activity, "com.garrilio.app.fileprovider", file);
            } else {
                return Uri.fromFile(file);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same write as saveBitmapAsUri but returns the absolute path, or null on IOException.
     */
    private static String saveBitmapAsString(Bitmap bitmap, String path, int quality) {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.flush();
            out.close();

            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static Bitmap getScrollViewBitmap(ScrollView scrollView, String pictureName) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        Log.d(TAG, "实际高度:" + h);
        Log.d(TAG, " 高度:" + scrollView.getHeight());
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        FileOutputStream out = null;
        try {
            // If the file cannot be opened the error is only printed and the bitmap is still
            // returned; write errors are ignored too.
            out = new FileOutputStream(pictureName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                out.flush();
                out.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    public static Bitmap getListViewBitmap(RecyclerView listView, String pictureName) {
        // The bitmap takes the list's measured size, so it covers only that area.
        Bitmap bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), listView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, listView.getMeasuredHeight(), paint);
        listView.draw(canvas);

        FileOutputStream out = null;
        try {
            File file = new File(pictureName);
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                out.flush();
                out.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }


    /**
     * 获取需要分享的图片路径
     */
    public static String getViewImagePath(View... vs) {
        // Writes to the fixed name share.jpg in Downloads, replacing it on every call; returns
        // null if writing fails.
        return saveBitmapAsString(getViewBitmap(vs), "share", 100);
    }

}
