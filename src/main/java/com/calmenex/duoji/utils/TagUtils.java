/*
 * Picks distinct random integers from a range.
 */
package com.calmenex.duoji.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明: 图片标签的随机方向
 */
public class TagUtils {

    /**
     * @return [min, max] 之间 n 个互不相同的随机数
     */
    public static int[] randomArray(int min, int max, int n) {
        List<Integer> all = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        // An n larger than the range is capped; e.g. min 0, max 3, n 6 gives 4 values, a shuffle
        // of 0 to 3. An empty range or n of 0 gives an empty array, and a negative n throws
        // NegativeArraySizeException.
        int[] result = new int[Math.min(n, all.size())];
        for (int i = 0; i < result.length; i++) {
            result[i] = all.get(i);
        }
        return result;
    }
}
