/*
 * Application singleton that, on start, replaces the system monospace typeface with a bundled font
 * and sets up xUtils, shared preferences, a greenDAO session on shop.db, MobSDK, Bugly crash
 * reporting and the HTTP helper. After that it holds state for the whole process: a list of
 * tracked activities that can be finished one at a time or all together, and a map of edited-image
 * beans keyed by image URL. Other code reaches this state through getInstance(), getDaoInstant()
 * and the static loginUser, and none of these is filled in until onCreate has run.
 */
package com.calmenex.duoji.application;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;

import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.entity.UserEntity;
import com.calmenex.duoji.greendao.DaoMaster;
import com.calmenex.duoji.greendao.DaoSession;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.XutilHttp;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class DuoJiApp extends MultiDexApplication{
	/**
	 * Set in onCreate, so getInstance returns null before the application has been created.
	 */
	private static volatile DuoJiApp instance;
	public static DuoJiApp getInstance() {
		return instance;
	}
	public static UserEntity loginUser;

	/**
	 * Activities registered through addActivity, kept in registration order; the list is created
	 * in onCreate.
	 */
	public  LinkedList<Activity> activities = null;

	/**
	 * Keyed by getImageUrl(), so the map holds at most one bean per URL.
	 */
	private Map<String, EditImageBean> mEditImageDatas;

	public void onCreate() {
		super.onCreate();
		setFontStyle();
		// Must be assigned before DvSharedPreferences.init below, which gets this object through
		// getInstance().
		instance = this;
		x.Ext.init(this);
		x.Ext.setDebug(false);
		DvSharedPreferences.init(DuoJiApp.getInstance());
		this.activities = new LinkedList();
		mEditImageDatas = new HashMap<>();
		// Fills the static daoSession that getDaoInstant() hands out.
		setupDatabase();
		MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
		initBugly();
		HttpHelper.init(new XutilHttp());
	}

	private void initBugly(){
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	/**
	 * A bean whose URL is already stored replaces the earlier one.
	 */
	public void  addImageData(EditImageBean data){
		mEditImageDatas.put(data.getImageUrl(),data);
	}

	/**
	 * Removes whatever bean is stored under the same URL, even if it is a different instance.
	 */
	public void deleteImageData(EditImageBean data){
		mEditImageDatas.remove(data.getImageUrl());
	}

	/**
	 * Builds a new list on every call, in HashMap iteration order rather than insertion order.
	 */
	public List<EditImageBean> getmEditImageDatas(){
		return covertMapToArrayList((HashMap<String, EditImageBean>) mEditImageDatas);
	}

	public void cleanImageData(){
		mEditImageDatas.clear();
	}

	/**
	 * Merges the given list into the stored images and keeps the stored bean when both share a
	 * URL. Example: stored {A, B} and list [B2, C] give [C, A, B] from addArrayList, so the map
	 * ends as A, B, C with the old B.
	 */
	public void resetImageData(List<EditImageBean> list){
		Map<String, EditImageBean> paramsMap = new HashMap<>();
		if(getmEditImageDatas().size() == 0){
			// With nothing stored, each bean goes in as it is; if the list repeats a URL, the
			// later bean wins.
			for(EditImageBean data: list){
				paramsMap.put(data.getImageUrl(),data);
			}
		}else{
			for(EditImageBean data: addArrayList((ArrayList<EditImageBean>) getmEditImageDatas(),(ArrayList<EditImageBean>) list)){
				paramsMap.put(data.getImageUrl(),data);
			}
		}

		mEditImageDatas.clear();
		mEditImageDatas.putAll(paramsMap);

	}

	/**
	 * Returns a2's beans whose URL does not occur in a1, followed by all of a1. If either list is
	 * null or empty, the other list is returned as it is, without a copy. Repeated URLs inside a2
	 * are kept, and the nested scan costs size(a1) times size(a2) comparisons.
	 */
	public static List<EditImageBean> addArrayList(List<EditImageBean> a1, List<EditImageBean> a2){
		if(a2==null||a2.size()==0){
			return a1;
		} else if(a1==null||a1.size()==0){
			return a2;
		}
		List<EditImageBean> list = new ArrayList<EditImageBean>();
		for(int i=0;i< a2.size();i++){
			boolean duplicate=false;
			for(int j=0;j< a1.size();j++){
				if(a2.get(i).getImageUrl().equals(a1.get(j).getImageUrl())){
					//两个list中有相同的就不加入到临时List了
					duplicate=true;
					break;
				}
			}
			if(!duplicate){
				list.add(a2.get(i));
			}
		}
		for(int i=0;i<a1.size();i++){
			list.add(a1.get(i));
		}
		return list;
	}

	private static ArrayList covertMapToArrayList(HashMap<String, EditImageBean> loadHashMap) {
		ArrayList<EditImageBean> infos = new ArrayList<>();
		Iterator iterator = loadHashMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, EditImageBean> item = (Map.Entry<String, EditImageBean>) iterator.next();
			infos.add(item.getValue());
		}
		return infos;

	}

	public void addActivity(Activity activity) {
		this.activities.add(activity);
	}

	/**
	 * Only a tracked activity is finished, and it is dropped from the list first.
	 */
	public void removeActivity_(Activity activity) {
		if (this.activities.contains(activity)) {
			this.activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * Finishes every tracked activity, but the list keeps its entries.
	 */
	public void removeALLActivity_() {
		Iterator iterator = this.activities.iterator();

		while (iterator.hasNext()) {
			Activity activity = (Activity) iterator.next();
			activity.finish();
		}

	}

	private static DaoSession daoSession;

	public static DaoSession getDaoInstant() {
		return daoSession;
	}

	private void setupDatabase() {
		// greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "shop.db", null);
		SQLiteDatabase db = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(db);
		daoSession = daoMaster.newSession();
	}

	/**
	 * Runs the same finishing loop as removeALLActivity_.
	 */
	public void exit() {
		Iterator iterator = this.activities.iterator();

		while (iterator.hasNext()) {
			Activity activity = (Activity) iterator.next();
			activity.finish();
		}

	}

	public void onTerminate() {
		super.onTerminate();
		MobUtils.getInstance().onProfileSignOff();
	}
	

	// Replaces the system MONOSPACE typeface with the bundled font via reflection
	private void setFontStyle() {
		Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/fzlthjt.TTF");

		try {
			// MONOSPACE is static, so set is called with a null receiver; if the field is missing
			// or access is refused, the error is only logged and the default font stays.
			Field field = Typeface.class.getDeclaredField("MONOSPACE");
			field.setAccessible(true);
			field.set(null, mTypeface);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
}
