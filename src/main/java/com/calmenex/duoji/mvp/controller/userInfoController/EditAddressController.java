/*
 * Saves an edited address, or marks an address as the default, through one EditAddressModelImpl.
 * On success the body is parsed into a JSONObject and delivered to the attached EditAddressView,
 * and on failure the raw text is delivered. Nothing is delivered once the view is detached.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.EditAddressModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.EditAddressModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.EditAddressView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class EditAddressController extends BasePresenter<EditAddressView> {

    private EditAddressModel editAddressModel=new EditAddressModelImpl();

    public void editAddress(EditAddressRequestEntity addressRequestEntity){

        // The request entity goes to the model as the caller built it, and this controller does
        // not check it.
        editAddressModel.editAddress(addressRequestEntity, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                    getView().editAddressOnSuccess(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                    getView().editAddressOnFail(result);
                }
            }
        });
    }

    /**
     * 设置as默认地址
     * @param id
     */
    public void setDeualtAddress(int id){
        // Reports through the same editAddressOnSuccess and editAddressOnFail callbacks as
        // editAddress, so from the callback alone the view cannot tell which of the two requests
        // finished.
        editAddressModel.setDeualtAddress(id, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()){
                    getView().editAddressOnSuccess(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()){
                    getView().editAddressOnFail(result);
                }
            }
        });
    }
}
