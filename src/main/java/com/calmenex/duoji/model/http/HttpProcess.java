/*
 * Builds and queues xdroid requests for the app. Each entry point makes a fresh config from
 * buildDefaultCacheConfig, wraps the URL in a JsonRequest (or an EntifyRequest for the typed GET)
 * and hands it to the private request method, which fills in params, sets GET (0) or POST (1),
 * sets the tag and adds it to the XRequest queue. Overloads taking a SimpHttpListener adapt it
 * with an anonymous HttpListener that forwards done, cache-loaded and failure events keyed by the
 * request tag. Overloads without a cache key reuse the URL as the cache key.
 */
package com.calmenex.duoji.model.http;

import com.dv.xdroid.XRequest;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.config.TimeController;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

public class HttpProcess {

	private static final String Default_Tag = "HttpProcess";

	/**
	 * 构建默认缓存配置
	 *
	 * @return
	 */
	public static RequestCacheConfig buildDefaultCacheConfig() {
		// A new config is built per call, so changing one request's config object does not touch
		// any other request.
		RequestCacheConfig cacheConfig = new RequestCacheConfig();

		/*---- 设置缓存策略----*/
		// 设置是否缓存数据
		boolean shouldCache = false;
		// Every cache and retry flag in this block is set to false, and all overloads use this
		// config, so enabling caching or retries here changes every request.
		cacheConfig.setShouldCache(shouldCache);

		// 设置缓存未过期前是否可用缓存数据直接进行业务逻辑处理
		cacheConfig.setUseCacheDataWhenUnexpired(false);

		// 设置当请求失败时是否需要使用缓存数据
		cacheConfig.setUseCacheDataWhenRequestFailed(false);

		// 设置请求超时时，是否需要使用缓存数据
		cacheConfig.setUseCacheDataWhenTimeout(false);

		// 设置请求失败时是否需要进行重试
		cacheConfig.setRetryWhenRequestFailed(false);

		// 设置缓存数据永不过期
		cacheConfig.setNeverExpired(false);

		/*----设置时间控制器----*/
		TimeController timeController = new TimeController();

		// 设置缓存数据过期时间
		long expirationTime = 10 * 60 * 1000;
		// 10 * 60 * 1000 evaluates to 600000.
		timeController.setExpirationTime(expirationTime);

		// 设置超时时间
		long timeout = 1500;
		// This 1500 timeout applies to every request built from this config.
		timeController.setTimeout(timeout);

		// 提交时间控制器
		cacheConfig.setTimeController(timeController);

		return cacheConfig;
	}

	public static void doGet(String url, RequestParams requestParams, final HttpListener<JSONObject> requestListener) {
		// The URL is passed as both cache key and URL, and every call shares Default_Tag as its
		// tag.
		doGet(Default_Tag, url, url, requestParams, requestListener);
	}

	public static <T> void doGet(String requestTag, String url, RequestParams requestParams, Class<T> tClass, final HttpListener<T> requestListener) {
		RequestCacheConfig cacheConfig = buildDefaultCacheConfig();
		// Unlike the other overloads this builds an EntifyRequest, passing tClass along, and uses
		// the URL as the cache key.
		EntifyRequest<T> request = new EntifyRequest<>(cacheConfig, url, url, tClass, requestListener);
		// 0 selects GET in request().
		request(requestTag, requestParams, 0, request);
	}

	public static <T> void doGet(String requestTag, String cacheKey, String url, RequestParams requestParams, final HttpListener<JSONObject> requestListener) {
		RequestCacheConfig cacheConfig = buildDefaultCacheConfig();
		// Here the tag and the cache key are separate arguments; only requestTag is attached to
		// the request by request().
		JsonRequest request = new JsonRequest(cacheConfig, url, cacheKey, requestListener);
		request(requestTag, requestParams, 0, request);
	}

	/**
	 * Parameter order differs from the other GET overloads (params, cache key, URL), and the cache
	 * key also becomes the request tag.
	 */
	public static <T> void doGet(RequestParams requestParams,String cacheKey, String url,final SimpHttpListener<JSONObject> requestListener) {
		RequestCacheConfig cacheConfig = buildDefaultCacheConfig();
		// Adapter: each override calls super for logging, then forwards to the SimpHttpListener
		// with the request's tag cast to String.
		JsonRequest request = new JsonRequest(cacheConfig, url, cacheKey, new HttpListener<JSONObject>() {
			@Override
			public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
				super.onDone(request, headers, result, dataType);
				// The cast holds because request() only ever sets a String tag.
				requestListener.onDone((String) request.getTag(), result, dataType);
			}

			@Override
			public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
				super.onCacheDataLoadFinish(request, headers, result);
				requestListener.onCacheDataLoadFinish((String) request.getTag(), result);
			}

			@Override
			public void onRequestFailed(Request<?> request, HttpException httpException) {
				super.onRequestFailed(request, httpException);
				requestListener.onRequestFailed((String) request.getTag(), httpException);
			}
		});
		// cacheKey doubles as the tag, so the requestTag forwarded to the listener equals the
		// cache key.
		request(cacheKey, requestParams, 0, request);
	}



	public static void doPost(String tag, String url, RequestParams requestParams) {
		// The URL serves as cache key, and the request is queued with a null listener.
		doPost(tag, url, url, requestParams);
	}

	public static <T> void doPost(String tag, String url, RequestParams requestParams, final HttpListener<JSONObject> requestListener) {
		doPost(tag, url, url, requestParams, requestListener);
	}

	public static void doPost(final String tag, String cacheKey, String url, RequestParams requestParams) {
		// Queues the request with a null listener, as the three-argument doPost does.
		doPost(tag, cacheKey, url, requestParams, null);
	}

	public static <T> void doPost(final String tag, String cacheKey, String url, RequestParams requestParams, final HttpListener<JSONObject> requestListener) {
		RequestCacheConfig cacheConfig = buildDefaultCacheConfig();
		// Results are always JSONObject, so only a JSONObject listener is accepted.
		JsonRequest request = new JsonRequest<>(cacheConfig, url, cacheKey, requestListener);
		// 1 selects POST in request().
		request(tag, requestParams, 1, request);
	}


	/**
	 * Same adapter as the SimpHttpListener GET overload, but tag is also passed as the cache key
	 * and the method is POST.
	 */
	public static <T> void doPost(RequestParams requestParams, String tag, String url, final SimpHttpListener<JSONObject> requestListener) {
		RequestCacheConfig cacheConfig = buildDefaultCacheConfig();
		JsonRequest request = new JsonRequest(cacheConfig, url, tag, new HttpListener<JSONObject>() {
			@Override
			public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
				super.onDone(request, headers, result, dataType);
				requestListener.onDone((String) request.getTag(), result, dataType);
			}

			@Override
			public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
				super.onCacheDataLoadFinish(request, headers, result);
				requestListener.onCacheDataLoadFinish((String) request.getTag(), result);
			}

			@Override
			public void onRequestFailed(Request<?> request, HttpException httpException) {
				super.onRequestFailed(request, httpException);
				requestListener.onRequestFailed((String) request.getTag(), httpException);
			}
		});
		request(tag, requestParams, 1, request);
	}

	// method: 0 为 GET，1 为 POST
	private static <T> void request(String tag, RequestParams requestParams, int method, MultipartRequest<T> request) {
		// A null params argument is replaced by an empty RequestParams, so setRequestParams never
		// receives null.
		if (requestParams != null) {
			request.setRequestParams(requestParams);
		} else {
			request.setRequestParams(new RequestParams());
		}
		// Callers in this class pass only 0 (GET) or 1 (POST); the value is not checked here.
		request.setHttpMethod(method);
		request.setTag(tag);
		// Enqueues on the shared XRequest instance; results reach the caller only through the
		// listener given to the request.
		XRequest.getInstance().addToRequestQueue(request);
	}
}
