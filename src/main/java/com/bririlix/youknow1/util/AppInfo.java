package com.bririlix.youknow1.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

/**
 * Static helpers that read package data through the PackageManager.
 */
public class AppInfo {
    /**
     * Returns 0 when the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }
  /**
   * Prefers the recorded first install time and falls back to the apk file date; null when neither
   * is known.
   */
  public static Date getInstallDate(Context context, String packageName) {
    PackageManager packageManager = context.getPackageManager();
    return firstNonNull(
        getFirstInstallTime(packageManager, packageName),
        getFileDate(packageManager, packageName));
  }

  /**
   * Makes the assumption that package was installed when its apk was added to device. If no apk
   * exists, returns null.
   *
   * @return the apk file's last modified time, or null if unknown.
   */
  private static Date getFileDate(PackageManager packageManager, String packageName) {
    try {
      ApplicationInfo applicationInfo
          = packageManager.getApplicationInfo(packageName, 0);

      File f = new File(applicationInfo.sourceDir);
      if (f.exists()) {
        return new Date(f.lastModified());
      }
    } catch (PackageManager.NameNotFoundException e) {
        return null;
      // intentionally eaten, we'd just return null anyway.
    }
    return null;
  }

  /**
   * Returns the first date that is non-null, or null if all dates are null / missing.
   */
  private static Date firstNonNull(Date... maybes) {
    for (Date d : maybes) {
      if (d != null) {
        return d;
      }
    }
    return null;
  }

  /**
   * Uses reflection to retrieve the package install date.
   *
   * @return install date or null.
   */
  private static Date getFirstInstallTime(PackageManager packageManager, String packageName) {
    Date date;
    try {
      PackageInfo info
          = packageManager.getPackageInfo(packageName, 0);

      // The field is looked up by name, so any failure to read it falls back to the file date
      // instead of crashing.
      Field field = PackageInfo.class.getField("firstInstallTime");
      long timestamp = field.getLong(info);
      date = new Date(timestamp);
    } catch (PackageManager.NameNotFoundException e) {
      date = null;
      // just eat exception and return null, we'll fall back to file.
    } catch (IllegalAccessException exception) {
      date = null;
    } catch (NoSuchFieldException exception) {
      date = null;
    } catch (IllegalArgumentException exception) {
      date = null;
    } catch (SecurityException exception) {
      date = null;
    }
    return date;
  }
}
