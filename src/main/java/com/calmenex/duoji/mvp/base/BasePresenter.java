package com.calmenex.duoji.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

/**
 * 基础的Presenter
 *
 */

public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V>{

}
