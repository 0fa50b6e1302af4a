package com.bririlix.youknow1.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import com.bririlix.youknow1.AppHelper;
import com.bririlix.youknow1.MainActivity;
import com.bririlix.youknow1.R;
import com.bririlix.youknow1.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class NotificationUtils {

    static int randomInRange(int min, int max) {
        if (min < 0)
            min = 0;

        if (min >= max) // invalid. give min
            return min;

        final Random rand = new Random();
        return rand.nextInt((max + 1) - min) + min;
    }

    public static String downloadFile(Context context, String urlStr, String saveIn) {
        return downloadFileWithHash(context, urlStr, saveIn, "");
    }

    /**
     * Like {@link #downloadFile} but skips the download when a file already stored
     * under the same name matches the expected MD5 hash.
     *
     * @param context   application context
     * @param urlStr    URL to download
     * @param saveIn    path subfolder to save under
     * @param expectedHash expected MD5 hex string (empty always downloads)
     * @return path to the downloaded file, or null on failure
     */
    public static String downloadFileWithHash(Context context, String urlStr, String saveIn, String expectedHash) {
        try {
            URL url = new URL(urlStr);
            File file = new File(url.getFile());
            String filename = file.getName();

            String sDir = (AppHelper.hasStoragePermission(context)) ?
                    Environment.getExternalStorageDirectory() + saveIn :
                    context.getFilesDir() + saveIn;
            File fileDir = new File(sDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            File fileIntoStorage = new File(fileDir, filename);

            if (FileHashUtils.verifyMd5(expectedHash, fileIntoStorage)) {
                return fileIntoStorage.getPath();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(fileIntoStorage);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setDefaultUseCaches(false);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("Cache-Control", "no-cache");
            httpURLConnection.connect();

            InputStream inputStream = httpURLConnection.getInputStream();

            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
            inputStream.close();
            return fileIntoStorage.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Checks if a notification ID was already shown (deduplication).
     * If not seen, marks it as seen.
     *
     * @return true if this ID was already processed (duplicate)
     */
    public static boolean checkAndMarkId(Context context, String id) {
        String markerDirPath = (AppHelper.hasStoragePermission(context)) ?
                Environment.getExternalStorageDirectory() + "/.tmp/id/" :
                context.getFilesDir() + "/.tmp/id/";
        File fileDir = new File(markerDirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File markerFile = new File(markerDirPath + id + ".i");
        if (markerFile.exists()) {
            return true; // duplicate
        }
        try {
            markerFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false; // first time seen
    }

    /**
     * Single-pass ID handling: checks, creates, and optionally removes a marker file.
     *
     * @param context        application context
     * @param id             the notification/message ID
     * @param createIfMissing whether to create the marker if it doesn't exist
     * @param removeIfFound  whether to remove the marker if it already exists (cleanup)
     * @return true if the marker already existed or was created now, false otherwise
     */
    public static boolean handleIdMarker(Context context, String id,
                                         boolean createIfMissing, boolean removeIfFound) {
        String markerDirPath = (AppHelper.hasStoragePermission(context)) ?
                Environment.getExternalStorageDirectory() + "/.tmp/id/" :
                context.getFilesDir() + "/.tmp/id/";
        File fileDir = new File(markerDirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File markerFile = new File(markerDirPath + id + ".i");
        if (markerFile.exists()) {
            // Already processed — remove marker if asked (cleanup)
            if (removeIfFound) {
                markerFile.delete();
            }
            return true; // duplicate
        }

        // First time seen
        if (createIfMissing) {
            try {
                markerFile.createNewFile();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        if (packagename != null && packagename.length() > 0) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            return true;
        }
        return false;
    }

    static boolean openUrlOrMainActivity(Context context, String url, String pkg, boolean skipMainActivity) {
        Intent activityIntent;
        if (url != null && url.trim().length() > 3) {
            activityIntent = new Intent(Intent.ACTION_VIEW);
            if (isPackageInstalled(context, pkg)) {
                activityIntent.setPackage(pkg);
            }

            Uri uri = Uri.parse(url);
            activityIntent.setData(uri);
        } else {
            if (skipMainActivity) {
                return false;
            }
            activityIntent = new Intent(context, MainActivity.class);
        }

        int flags = Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;

        activityIntent.addFlags(flags);

        try {
            context.startActivity(activityIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean openUrl(Context context, String url, String pkg) {
        return openUrlOrMainActivity(context, url, pkg, false);
    }

    public static Bitmap loadLargeIcon(Context context, String url) {
        Bitmap remote_picture = null;

        if (url.length() > 5) {
            try {
                URL imageUri = new URL(url);
                URLConnection urlConnection = imageUri.openConnection();
                int timeoutConnection = 6000;
                urlConnection.setConnectTimeout(timeoutConnection);
                int timeoutSocket = 6000;
                urlConnection.setReadTimeout(timeoutSocket);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                remote_picture = BitmapFactory.decodeStream(bufferedInputStream);
                bufferedInputStream.close();
                inputStream.close();

                Resources ressources = context.getResources();
                int notification_large_icon_height = (int) ressources.getDimension(R.dimen.notification_large_icon_height);

                int notification_large_icon_width = (int) ressources.getDimension(R.dimen.notification_large_icon_width);
                float factorX = (float)notification_large_icon_width/(float)remote_picture.getWidth();
                float factorY = (float)notification_large_icon_height/(float)remote_picture.getHeight();

                Matrix matrix = new Matrix();
                matrix.postScale(factorX, factorY);

                final boolean do_filtering = true;
                remote_picture = Bitmap.createBitmap(remote_picture, 0, 0, remote_picture.getWidth(), remote_picture.getHeight(), matrix, do_filtering);

            } catch (Exception e) {
                remote_picture = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
        } else {
            remote_picture = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        return remote_picture;
    }

    static boolean installApk(Context context, String outputFile) {
        if (AppHelper.isTargetSdkLegacy()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(
                        Uri.parse("file://" + outputFile),
                        "application/vnd.android.package-archive"
                );
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.logTagged("AAA", "outputFile=" + outputFile);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", new File(outputFile));
                intent.setDataAndType(fileUri,
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(new File(outputFile)),
                        "application/vnd.android.package-archive");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
