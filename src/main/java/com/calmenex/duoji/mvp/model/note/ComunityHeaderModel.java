package com.calmenex.duoji.mvp.model.note;

/**
 * Title row above the related posts.
 */
public class ComunityHeaderModel implements HomeModel {
}
