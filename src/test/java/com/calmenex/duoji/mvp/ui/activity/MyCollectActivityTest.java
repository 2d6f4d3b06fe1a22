package com.calmenex.duoji.mvp.ui.activity;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.modelImpl.index.ProdectDetailNewModelImpl;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertTrue;

/** Job 60: my favourites. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void productFavouritedOnTheDetailPageIsListed() {
        SignedIn.user();
        AtomicBoolean added = new AtomicBoolean();
        new ProdectDetailNewModelImpl().addProductCollect("101:141", new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                added.set(true);
            }

            @Override
            public void onErrorBack(String result) {
            }
        });
        assertTrue(Launch.await(added::get, 15000));
        MyCollectActivity collect = SignedIn.via(MyCollectActivity.class, MyCollectActivity::start);
        collect.findViewById(R.id.linear_product).performClick();
        assertTrue(Launch.texts(collect.getWindow().getDecorView()).toString(), SignedIn.shows(collect, "亚麻收腰连衣裙"));
    }
}
