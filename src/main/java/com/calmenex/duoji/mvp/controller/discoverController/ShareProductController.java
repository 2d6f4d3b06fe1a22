/*
 * Uploads a shared product post (customer, product, text and image list) through the model and
 * reports the outcome to a view passed with each call. No handler is used, so the model call
 * starts on the calling thread. The callback reads the reply with org.json and maps the outcome to
 * shareProductOk or shareProductError.
 */
package com.calmenex.duoji.mvp.controller.discoverController;

import com.calmenex.duoji.mvp.model.discoverModel.ShareProductModel;
import com.calmenex.duoji.mvp.modelImpl.discoverModelImpl.ShareProductModelImpl;
import com.calmenex.duoji.mvp.uiView.wingmanView.ShareProductView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareProductController {

    private ShareProductModel productModel = new ShareProductModelImpl();

    public ShareProductController(){

    }
    public void sendShareProduct(String customerId, String productId, String content, List<String> images,final ShareProductView productView){

        productModel.shareProduct(customerId, productId, content, images, new CommonStringCallBack(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("result", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws JSONException when the key is missing or not a boolean,
                    // which the catch below turns into the same error as success=false.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        productView.shareProductOk();
                    } else {
                        productView.shareProductError("上传错误");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    productView.shareProductError("上传错误");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // String.valueOf keeps a null message from reaching the logger as null; it logs
                // the text "null" instead.
                Log.i("result", String.valueOf(ex.getMessage()));
                productView.shareProductError("上传错误");
            }
        });

    }
}
