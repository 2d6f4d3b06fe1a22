/*
 * Declares no methods, so implementing it places no obligations on a class.
 */
package com.calmenex.duoji.mvp.uiView.mainView;

public interface MainADView {
}
