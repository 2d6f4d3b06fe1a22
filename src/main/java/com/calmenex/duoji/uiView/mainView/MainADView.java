package com.calmenex.duoji.uiView.mainView;

/**
 * Declares no methods, so implementing it adds no obligations to a class.
 */
public interface MainADView {
}
