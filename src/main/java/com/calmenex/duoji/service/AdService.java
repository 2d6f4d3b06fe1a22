/*
 * Downloads an ad file into a given directory in the background and records its name and check URL
 * in shared preferences only once the download has finished. The static AdService method packs the
 * arguments into Intent extras, and onHandleIntent reads them back under the same keys and passes
 * them to downloadAd. downloadAd prepares the directory, blanks ADS_NAME and ADS_URL, and then
 * starts a DLManager download whose onFinish callback writes the two values. Code that reads these
 * preferences sees empty strings while a download is pending or after one has failed.
 */
package com.calmenex.duoji.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.aigestudio.downloader.bizs.DLManager;
import cn.aigestudio.downloader.interfaces.SimpleDListener;

import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.utils.Utils;

import java.io.File;

public class AdService extends IntentService {
    public AdService() {
        super( "" );
    }

    /**
     * Static launcher for the service; the four extra keys written here must match the keys read
     * in onHandleIntent.
     */
    public static void AdService(Context context,String url,String file,String name,String checkUrl) {
        Intent intent = new Intent( context, AdService.class );
        intent.putExtra( "file", file );
        intent.putExtra("url",url);
        intent.putExtra("name",name);
        intent.putExtra("checkUrl",checkUrl);

        context.startService( intent );
    }




    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        downloadAd(intent.getStringExtra("url"),intent.getStringExtra("file"),intent.getStringExtra("name"),intent.getStringExtra("checkUrl"));
    }

    private void downloadAd(String url, String file, final String name, final String checkUrl) {
        File dir = new File( file );
        // An existing directory is passed to Utils.delAllFile before it is reused; a missing one
        // is created along with any missing parent directories.
        if ( dir.exists() ) {
            Utils.delAllFile(file);
        } else {
            dir.mkdirs();
        }
        // Both keys are blanked before the download starts, so values from an earlier ad never
        // point at a directory that now holds a partial or different file.
        DvSharedPreferences.setString( "ADS_NAME", "" );
        DvSharedPreferences.setString( "ADS_URL", "" );
        DLManager.getInstance( AdService.this ).dlStart( url, file, new SimpleDListener() {
            @Override
            public void onFinish(File file) {
                // name and checkUrl are final so this callback can capture them; this is the only
                // place that sets non-empty values.
                DvSharedPreferences.setString( "ADS_NAME", name );
                DvSharedPreferences.setString( "ADS_URL", checkUrl );
            }

            @Override
            public void onError(int status, String error) {
                // An error leaves both preferences empty, as they were set before the download
                // began.
                super.onError( status, error );
            }

            @Override
            public void onPrepare() {
                Log.d( "tracker", "download file onPrepare" );
            }

            @Override
            public void onStart(String fileName, String realUrl, int fileLength) {
                Log.d( "tracker", "download file onstart," + "fileName:" + fileName + "," + "url:" + realUrl + "," + "fileLen:" + fileLength );
            }

            @Override
            public void onProgress(int progress) {
                Log.d( "tracker", "download file onProgress,progress:" + progress );
            }

            @Override
            public void onStop(int progress) {
                Log.d( "tracker", "download file onStop: " );
            }
        } );
    }
}
