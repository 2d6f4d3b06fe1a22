package com.calmenex.duoji.mvp.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.KeyWordBean;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.community.ProductListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results: the product tab lists the products matching the word, and a new word searches again. */
@RunWith(RobolectricTestRunner.class)
public class SerachResultActivityTest {

    /** The product names in the product tab's list. */
    private static List<String> names(SerachResultActivity screen) {
        List<String> names = new ArrayList<>();
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ProductListFragment && tab.getView() != null) {
                RecyclerView list = tab.getView().findViewById(R.id.activity_sort_last_rv_content);
                for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    names.add(((ProductPreviewEntity) item).getProductName());
                }
            }
        }
        return names;
    }

    @Test
    public void productTabListsMatchesAndSearchesANewWord() {
        Launch.server();
        // as SearchActivity.checkItem hands on a typed word
        KeyWordBean word = new KeyWordBean();
        word.setId(-1);
        word.setLevel(-1);
        word.setName("衬衫");
        SerachResultActivity.start(RuntimeEnvironment.getApplication(), word);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SerachResultActivity screen = Robolectric.buildActivity(SerachResultActivity.class, intent).setup().get();

        screen.findViewById(R.id.linear_product).performClick();
        assertTrue("results: " + names(screen), Launch.await(() -> names(screen).equals(Collections.singletonList("真丝翻领衬衫")), 15000));

        ((EditText) screen.findViewById(R.id.serch_cont_ed)).setText("帆布");
        screen.findViewById(R.id.text_serach).performClick();
        assertTrue("results: " + names(screen), Launch.await(() -> names(screen).equals(Collections.singletonList("低帮帆布鞋")), 15000));
    }
}
