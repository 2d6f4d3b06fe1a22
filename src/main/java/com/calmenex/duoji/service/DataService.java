/*
 * Works out display width and height for each CommunityBean in a list, then posts the list on the
 * default EventBus, or posts the string "finish" when the list is empty. startService parcels the
 * list and a type into an Intent. onHandleIntent runs handleCommunityItemData on the IntentService
 * worker thread, so any cover image loading happens off the main thread. Subscribers therefore
 * receive either that String or the List itself.
 */
package com.calmenex.duoji.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calmenex.duoji.entity.CommunityBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理瀑布流数据，传递给主线程
 */
public class DataService extends IntentService {
    public DataService() {
        super( "" );
    }

    public static void startService(Context context, List<CommunityBean> data, int type) {
        Intent intent = new Intent( context, DataService.class );
        // The cast requires the caller's list to actually be an ArrayList.
        intent.putParcelableArrayListExtra( "data", (ArrayList) data );
        intent.putExtra( "type", type );
        context.startService( intent );
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        List<CommunityBean> data = intent.getParcelableArrayListExtra( "data" );
        // A missing type extra defaults to 1.
        int type = intent.getIntExtra( "type", 1 );
        handleCommunityItemData( data, type );
    }


    private void handleCommunityItemData(List<CommunityBean> data, int type) {
        if (data.size() == 0) {//判断到最后一页回调finish
            EventBus.getDefault().post( "finish" );
            return;
        }
        for (CommunityBean item : data) {
            if (!TextUtils.isEmpty( item.getCoverSize() )) {
                // The cover size is expected in WIDTHxHEIGHT form, so "750x1000" gives width 750
                // and height 1000.
                String[] split = item.getCoverSize().split( "x" );
                item.setWidth( Integer.valueOf( split[0] ) );
                item.setHeight( Integer.valueOf( split[1] ) );
            } else {
                // Without a stored size, the cover image is loaded and measured; if the load
                // returns null, width and height are left unchanged.
                String coverUrl = "https://cdn.shop.example/photos/" + item.getCoverPic();
                Bitmap bitmap = ImageLoader.load( this, coverUrl );
                if (bitmap != null) {
                    item.setWidth( bitmap.getWidth() );
                    item.setHeight( bitmap.getHeight() );
                }
            }
            // The subtype is set on every item, whichever path produced its size.
            item.setSubtype( type );
        }
        EventBus.getDefault().post( data );
    }
}
