/*
 * Creates a share post for a product, with attached images, in one multipart POST. shareProduct
 * builds the params inline with a private helper and hands them to NetUtil along with the caller's
 * callback.
 */
package com.calmenex.duoji.mvp.modelImpl.discoverModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.discoverModel.ShareProductModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.io.File;
import java.util.List;

import org.xutils.http.RequestParams;

public class ShareProductModelImpl implements ShareProductModel {
    @Override
    public void shareProduct(String customerStr, String productStr, String contentStr, List<String> urlList, CommonStringCallBack callBack) {
        NetUtil.post(getShareRequestParams(customerStr, productStr, contentStr, urlList), callBack);
    }

    private RequestParams getShareRequestParams(String customerStr, String productStr, String contentStr, List<String> urlList) {
        RequestParams requestParams = new RequestParams("https://shop-api.example//share/create");
        requestParams.setMultipart(true);
        // built as a JSON object so quotes in the content are escaped
        JSONObject data = new JSONObject();
        // String.valueOf turns a null argument into the text "null" rather than dropping the key.
        data.put("customerId", String.valueOf(customerStr));
        data.put("productId", String.valueOf(productStr));
        data.put("content", String.valueOf(contentStr));
        requestParams.addBodyParameter("data", data.toJSONString());
        if (urlList != null && urlList.size() > 0) {
            // Each path becomes its own shareImgs file part, in list order. A null or empty list
            // sends no files.
            for (int i = 0; i < urlList.size(); i++) {
                requestParams.addBodyParameter("shareImgs", new File(urlList.get(i)));
            }
        }
        return requestParams;
    }
}
