/*
 * Resolves and creates the app's working directories and keeps a per-install device id on disk.
 * getRootFile picks external storage when it exists, otherwise the app cache directory. getWawoDir
 * places the DuojiApp folder under that root, and each image or cache getter nests its own folder
 * inside DuojiApp, creating it on demand; getTestDir sits directly under the root instead.
 * getCustomDeviceId stores a random UUID in a deviceID file in DuojiApp, so later calls read back
 * the same id.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Description: SD卡相关工具类
 */
public class SdCardTools {
    public static final String WAWODIR = "DuojiApp";
    public static final String TESTDIR = "xiaoqiang";


    /**
     * 获取根目录下的应用文件夹（DuojiApp），会自动创建
     */
    public static File getWawoDir(Context context) {
        File rootFile = getRootFile(context);


        File wawo = new File(rootFile, WAWODIR);
        if (!wawo.exists()) {
            wawo.mkdirs();
        }


        return wawo;
    }

    public static File getUploadImageTempDir(final Context context) {
        File wawo = getWawoDir(context);

        File uploadImageTemp = new File(wawo, "uploadImage");
        if (!uploadImageTemp.exists()) {
            uploadImageTemp.mkdirs();
        }
        return uploadImageTemp;
    }

    public static File getChatImageTempDir(Context context) {
        File wawo = getWawoDir(context);

        File chatImageTemp = new File(wawo, "chatImage");
        if (!chatImageTemp.exists()) {
            chatImageTemp.mkdirs();
        }
        return chatImageTemp;
    }

    public static File getImageLoaderCache(Context context) {
        File wawo = getWawoDir(context);

        File cach = new File(wawo, "cach");
        if (!cach.exists()) {
            cach.mkdirs();
        }
        return cach;
    }

    public static File getDownLoadImageDir(Context context) {
        File wawo = getWawoDir(context);

        File downloadImageDir = new File(wawo, "DownImage");
        if (!downloadImageDir.exists()) {
            downloadImageDir.mkdirs();
        }
        return downloadImageDir;
    }


    public static File getTestDir(Context context) {
        File rootFile = getRootFile(context);

        File file = new File(rootFile, TESTDIR);
        if (!file.exists()) {
            file.mkdirs();
        }


        return file;
    }


    /**
     * Returns the stored id, writing a new UUID on first use. "1" comes back when the file cannot
     * be written, read or closed.
     */
    public static String getCustomDeviceId(Context context) {
         //生成一个deviceId 放在住目录的文件里面
        File deviceFile = new File(getWawoDir(context), "deviceID");
        if (!deviceFile.exists()) {
            OutputStream os = null;
            try {
                deviceFile.createNewFile();
                os = new FileOutputStream(deviceFile);
                String deviceId = UUID.randomUUID().toString();
                os.write(deviceId.getBytes());
                // The finally block still runs before this value leaves. If flush or close throws
                // there, its return of "1" replaces the id, even though the file may already hold
                // it.
                return deviceId;
            } catch (Exception e) {
                // Removes a partly written file, so the next call generates a fresh id instead of
                // reading a truncated one.
                deviceFile.delete();
            } finally {
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        return "1";
                    }
                }

            }
        } else {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(deviceFile));
                // Only the first line is read. An empty file yields null rather than "1".
                return reader.readLine();
            } catch (Exception e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        return "1";
                    }
                }
            }
        }

        return "1";
    }


    /**
     * @return 当有外部存储目录时，返回外部存储目录，否则返回缓存目录
     */
    public static File getRootFile(Context context) {
        File sdDir = Environment.getExternalStorageDirectory();
        // The external storage root is used only when it exists. Otherwise files go to the app's
        // cache directory, which the system may clear, and the stored device id is then lost with
        // it.
        if (sdDir != null && sdDir.exists()) {
            return sdDir;
        } else {
            return context.getCacheDir();
        }
    }


}
