package com.calmenex.duoji.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 *基础View
 */
public interface BaseView extends MvpView{
}
