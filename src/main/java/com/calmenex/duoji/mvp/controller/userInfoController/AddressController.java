/*
 * Presenter for the address list screen. It reads and deletes addresses through a
 * ManageAddressModel and marks a default address through an EditAddressModel. Every callback first
 * checks isViewAttached() and otherwise does nothing. Replies to loading and to setting the
 * default are parsed with fastjson and handed over whole. A delete reply is reduced to the string
 * value of its result field.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.EditAddressModel;
import com.calmenex.duoji.mvp.model.userInfoModel.ManageAddressModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.EditAddressModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ManageAddressModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.AddressView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class AddressController  extends BasePresenter<AddressView>{

        /**
         * Listing and deleting live in one model and default selection in the other. Both models
         * are created with the presenter and kept for its life.
         */
        private ManageAddressModel manageAddressModel = new ManageAddressModelImpl();
        private EditAddressModel editAddressModel = new EditAddressModelImpl();

        public void getAddress(int type){
            manageAddressModel.getAddress(new IHttpCallBack() {
                @Override
                public void successBack(String results) {
                    if (isViewAttached()){
                        // The parsed object goes straight into the call, so the view gets the full
                        // reply, including its result field.
                        getView().getAddressOnSuccess(JSON.parseObject(results));
                    }
                }

                @Override
                public void onErrorBack(String msg) {
                    if (isViewAttached()){
                        getView().getAddressOnFail(msg);
                    }
                }
            });
        }

        public void deleteAddress(int id){
            manageAddressModel.deleteAddress(id, new IHttpCallBack() {
                @Override
                public void successBack(String results) {
                    if (isViewAttached()){
                        JSONObject jsONObject = JSON.parseObject(results);
                        // fastjson getString returns null when the reply has no result field, so
                        // the view may receive null here.
                        getView().deleteAddressOnSuccess(jsONObject.getString("result"));
                    }
                }

                @Override
                public void onErrorBack(String msg) {
                    if (isViewAttached()){
                        getView().getAddressOnFail(msg);
                    }
                }
            });
        }

        public void setDeualtAddress(int id){
            // id is passed to the edit model as given. The whole parsed reply goes to
            // editAddressOnSuccess.
            editAddressModel.setDeualtAddress(id, new IHttpCallBack() {
                @Override
                public void successBack(String results) {
                    if (isViewAttached()){
                        getView().editAddressOnSuccess(JSON.parseObject(results));
                    }
                }

                @Override
                public void onErrorBack(String msg) {
                    if (isViewAttached()){
                        getView().editAddressOnFail(msg);
                    }
                }
            });
        }
}
