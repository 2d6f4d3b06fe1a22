/*
 * Hosts the old product-detail fragment on a bare FragmentActivity, using a product fetched from
 * the test server. The info object of the product's newDetail reply is re-parsed into
 * ProdectDetailNewBean and passed as the "data" parcelable argument. The test waits for the
 * product's name, then checks that at least one drawn text is digits followed by a percent sign.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.entity.ProdectDetailNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The old product detail page (orphan): hosted directly with the served product, as its arguments ask. */
@RunWith(RobolectricTestRunner.class)
public class FragmentScrollViewNewTest {

    @Test
    public void oldDetailShowsServedProduct() {
        Launch.server();
        ProdectDetailNewBean product = JSON.parseObject(Shopper.api("GET", "product/" + Shopper.PRODUCT + "/newDetail", null)
                .getJSONObject("info").toJSONString(), ProdectDetailNewBean.class);
        Bundle args = new Bundle();
        args.putParcelable("data", product);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views are in the window before the texts are
        // read.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentScrollViewNew.newInstance(args)).commitNow();
        View root = host.getWindow().getDecorView();
        assertTrue(Launch.texts(root).toString(), Launch.await(() -> Launch.texts(root).contains("亚麻收腰连衣裙"), 10000));
        // the good-review rate reads as one percentage, e.g. "100%"
        assertTrue(Launch.texts(root).toString(), Launch.texts(root).stream().anyMatch(t -> t.matches("\\d+%")));
    }
}
