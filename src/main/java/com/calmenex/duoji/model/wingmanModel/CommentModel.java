package com.calmenex.duoji.model.wingmanModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.List;

/**
 * Loads and posts customer comments; every result comes back through a CommonStringCallBack.
 */
public interface CommentModel {
    /**
     * 加载顾客评论
     * @param productNumber
     * @param tag
     * @param pageNo
     * @param pageSize
     * @param callBack
     */
    void loadComment(String productNumber, int tag, int pageNo, int pageSize, CommonStringCallBack callBack);

    void sendComment(String productNumber, String content, String star, String userId, String orderId,String number ,List<String> list,CommonStringCallBack commonStringCallBack);



}
