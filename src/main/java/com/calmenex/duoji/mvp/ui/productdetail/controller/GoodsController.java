/*
 * Splits a flat list of recommended goods into consecutive rows of two, keeping their order, so
 * they can be shown in pairs. An odd count leaves one item in the last row, and an empty list
 * gives no rows at all.
 */
package com.calmenex.duoji.mvp.ui.productdetail.controller;

import com.calmenex.duoji.mvp.ui.productdetail.bean.RecommendGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsController {
    public static List<List<RecommendGoodsBean>> handleRecommendGoods( List<RecommendGoodsBean> data){
       List<List<RecommendGoodsBean>> output  = new ArrayList<>();
        // The row count is the size halved and rounded up, so 5 items give 2 and then 3.
        int dataCount =  data.size()/2;
        if (data.size()%2 != 0){
            dataCount =  data.size()/2+1;
        }
       
        for (int i = 0; i<dataCount ;i++ ) {
            List<RecommendGoodsBean>  outputChild = new ArrayList<>();
            // the last row holds only one item when the size is odd
            for (int y = 0; y < (i * 2 + y ==  data.size() ? 1:2); y++) {
                // For size 3, row 1 reads index 2, and at y=1 the index equals the size, so the
                // bound drops to 1 and the loop ends.
                outputChild.add(data.get(i * 2 + y));
            }
            output.add(outputChild);
        }
        
        return output;
    }
}
