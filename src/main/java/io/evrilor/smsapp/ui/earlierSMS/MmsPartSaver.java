package io.evrilor.smsapp.ui.earlierSMS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import io.evrilor.smsapp.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class MmsPartSaver {
    private Context context;
    Activity activity;

    public MmsPartSaver(Activity activity, String partId, String fileType) {
        // The base context serves the content resolver and the cache directory; the activity
        // itself is kept because the viewer is started from it.
        this.context = activity.getBaseContext();
        this.activity=activity;
        // fileType must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (fileType) {
            case "text":
                getAndSaveMmsText(partId);
                break;
            case "image":
                getAndSaveMmsImage(partId);
                break;
            case "video":
                getAndSaveMmsVideo(partId);
                break;
            case "audio":
                getAndSaveMmsAudio(partId);
                break;
            default:
                Logger.debug("GDC", "Input type is not recognized..");
                break;
        }

    }

    /**
     * Use the part id of the image and extract the image from mms db
     *
     * @param partId
     */
    public void getAndSaveMmsImage(String partId) {
        Logger.debug("GDC", "The id is :" + partId);
        // partId is appended unchanged as the last path segment of the part URI.
        Uri partURI = Uri.parse("content://mms/part/" + partId);
        StringBuilder stringBuilder = new StringBuilder();
        FileOutputStream os = null;
        try {
            // The whole part is decoded into memory. If the bytes cannot be decoded, decodeStream
            // returns null and the compress call below throws, which the catch then logs.
            Bitmap image = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(partURI));
            // The image file always has the fixed name "mmsData", so each saved image replaces the
            // one before it.
            File myDir = new File(context.getApplicationContext().getCacheDir(), "mmsData");
            os = new FileOutputStream(myDir);
            // PNG is lossless, so the quality value 100 does not change the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, os);

        } catch (Exception e) {
           Logger.printStackTrace(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
        }

        // This block runs whether or not the save above succeeded, and it opens whatever file is
        // at the "mmsData" path.
        try {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            File mFile = new File(context.getApplicationContext().getCacheDir(), "mmsData");
            Logger.debug("GDC", "File size is : "+mFile.length());
            // The authority must match a FileProvider whose paths cover the cache directory;
            // otherwise getUriForFile throws IllegalArgumentException, and the catch below handles
            // it.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileprovider", mFile), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is for video contents. Saves the file as temp and opens it
     */

    private void getAndSaveMmsVideo(String partId) {
        Logger.debug("GDC", "The id is :" + partId);
        Uri partURI = Uri.parse("content://mms/part/" + partId);

        try {
            InputStream is = context.getContentResolver().openInputStream(partURI);
            Random rd = new Random(); // creating Random object
            // The file name is "MyCache" plus a number from 0 to 9999, for example "MyCache4821".
            int tempFileName = rd.nextInt(10000);
            File myDir = new File(context.getCacheDir(), "MyCache" + tempFileName);
            FileOutputStream fos = new FileOutputStream(myDir);
            byte[] buffer = new byte[4096];
            // The part is copied in 4096-byte chunks until read returns -1. Only the count
            // actually read is written, so the final partial chunk is not padded.
            for (int read; (read = is.read(buffer)) != -1; ) {
                fos.write(buffer, 0, read);
            }
            fos.flush();
            fos.close();
            is.close();

            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // This path also grants write permission, unlike the text, image and audio paths.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileprovider", myDir), "video/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }


    /**
     * Save mms text to temp file and open using implicit intent
     *
     * @param partId
     */
    private void getAndSaveMmsText(String partId) {
        Logger.debug("GDC", "The id is :" + partId);
        Uri partURI = Uri.parse("content://mms/part/" + partId);
        try {
            InputStream is = context.getContentResolver().openInputStream(partURI);
            Random rd = new Random(); // creating Random object
            int tempFileName = rd.nextInt(10000);
            File myDir = new File(context.getCacheDir(), "MyCache" + tempFileName);
            FileOutputStream os = new FileOutputStream(myDir);

            // No charset is given, so both this decoding and the getBytes call below use the
            // platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            // readLine drops line terminators, so each line is written back with a "\n".
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            // The saved text always ends in "\n", even when the part's last line had none; an
            // empty part gives an empty file.
            os.write(out.toString().getBytes());
            os.close();
            // Closing the reader also closes the underlying part stream.
            reader.close();
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileprovider", myDir), "text/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Extract and store the contents of audio as a temporary file
     *
     * @param partId
     */
    private void getAndSaveMmsAudio(String partId) {
        Logger.debug("test", "The id is :" + partId);
        Uri partURI = Uri.parse("content://mms/part/" + partId);
        try {
            InputStream is = context.getContentResolver().openInputStream(partURI);
            Random rd = new Random(); // creating Random object
            int tempFileName = rd.nextInt(10000);
            File myDir = new File(context.getCacheDir(), "MyCache" + tempFileName);
            FileOutputStream os = new FileOutputStream(myDir);

            byte[] buffer = new byte[4096];
            // The copy matches the video path, but there is no explicit flush before close.
            for (int read; (read = is.read(buffer)) != -1; ) {
                os.write(buffer, 0, read);
            }
            os.close();
            is.close();
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileprovider", myDir), "audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
}
