package com.calmenex.duoji.widgets.selectsku;

/**
 * One purchasable SKU (a colour and size combination) of a product.
 */
public class SkuItme {
}
