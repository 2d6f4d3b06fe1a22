/*
 * Presenter for the main screen. It runs four independent requests (cart count, update check,
 * unread-message count and start-screen ad), each on its own model built in the constructor. Every
 * callback, success or error, checks isViewAttached first, so replies that arrive after the view
 * detaches are dropped. Success bodies are parsed with fastjson and passed on whole. The requests
 * share no state, so they may be fired in any order or repeated.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.cartModel.CartNumModel;
import com.calmenex.duoji.mvp.model.homeModel.NewMessageModel;
import com.calmenex.duoji.mvp.model.mainModel.StartAdModel;
import com.calmenex.duoji.mvp.model.mainModel.UpdataModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.NewMessageModelImpl;
import com.calmenex.duoji.mvp.modelImpl.cartModelImpl.CartNumModelImpl;
import com.calmenex.duoji.mvp.modelImpl.mainModelImpl.StartAdModelImpl;
import com.calmenex.duoji.mvp.modelImpl.mainModelImpl.UpdataModelImpl;
import com.calmenex.duoji.mvp.uiView.homeView.MainView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MainController extends BasePresenter<MainView> {
    private CartNumModel cartNumModel;
    private UpdataModel updataModel;
    private NewMessageModel newMessageModel;
    private StartAdModel startAdModel;

    /**
     * All four models are created once per controller and never replaced, so repeated calls reuse
     * the same model instances.
     */
    public MainController() {
        cartNumModel = new CartNumModelImpl();
        updataModel = new UpdataModelImpl();
        newMessageModel = new NewMessageModelImpl();
        startAdModel = new StartAdModelImpl();
    }

    public void getCartNum() {
        cartNumModel.getCartNum(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // The view may have detached between request and reply. Without this check the
                // reply would be sent to a view that has left the presenter.
                if (isViewAttached()) {
                    getView().getCartNumOnSuccess(JSON.parseObject(str));
                }
            }
            @Override
            public void onErrorBack(String error) {
                if (isViewAttached()) {
                    getView().getCartNumOnFail(error);
                }
            }
        });
    }

    /**
     * deviceType and currentVersion are forwarded as Strings unchanged, and the whole parsed reply goes
     * to the view.
     */
    public void updata(String deviceType, String currentVersion) {
        updataModel.updata(deviceType, currentVersion, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                if (isViewAttached()) {
                    getView().getUpdataOnSuccess(JSON.parseObject(str));
                }
            }

            @Override
            public void onErrorBack(String error) {
                // Update failures are guarded the same way, so a failed version check while no
                // view is attached is silently discarded.
                if (isViewAttached()) {
                    getView().getUpdataOnFail(error);
                }
            }
        });
    }

    public void getNewMessage() {
        // This is the same message-count request NewMessageController makes, reported here to
        // MainView.
        newMessageModel.getMessageNum(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                if (isViewAttached()) {
                    getView().getNewMessageOnSuccess(JSON.parseObject(str));
                }
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached()) {
                    getView().getNewMessageOnFail(error);
                }
            }
        });
    }

    public void startAd() {
        // The start-ad reply is handled on its own. A failure here does not affect the cart,
        // update or message requests.
        startAdModel.getStartAd(new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                if (isViewAttached()) {
                    getView().getStartAdOnSuccess(JSON.parseObject(str));
                }
            }

            @Override
            public void onErrorBack(String error) {
                if (isViewAttached()) {
                    getView().getStartAdOnFail(error);
                }
            }
        });
    }

}
