/*
 * Robolectric tests drive CartActivity against the served backend through the Shopper helpers.
 * Each test signs in, puts lines in the cart over the API, opens the activity and waits with
 * Launch.await for the rows to lay out. It then taps views and checks both what the cart shows and
 * what the server holds in its cart list and price summary. open() builds the activity in stages
 * so that a watcher sits on the footer price before any load can answer. The price texts it
 * collects are shared with the assertions that count those replies.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.Shopper;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.mvp.ui.activity.order.OrderCreateActivity;
import com.calmenex.duoji.mvp.ui.fragment.mianFragment.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart as CartActivity hosts it: the served lines, select-all on the server, settling. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Reads the server's own totals for the cart, so a test can check what the server counts as
     * selected without relying on what the screen shows.
     */
    private static JSONObject price() {
        return Shopper.api("GET", "user/cart/price", null).getJSONObject("price");
    }

    /** Puts count of the product's sku in the signed-in shopper's cart, and gives the line sent. */
    private static JSONObject addLine(String product, String sku, int count) {
        // The body has the same fields the cart list later returns for the line, so the returned
        // object can be posted again to add the same line, as the delete test does.
        JSONObject line = new JSONObject();
        line.put("productNumber", product);
        line.put("propertyCollection", sku);
        line.put("count", count);
        Shopper.api("POST", "user/cart", line);
        return line;
    }

    /**
     * Opens the cart, and keeps in prices the texts that its price replies write in its price line
     * (one a reply, also when it repeats the last): the cart's view is there once it has started,
     * before the first reply can come.
     */
    private static CartActivity open(List<String> prices) {
        // Only create() and start() run here, which leaves a window in which the watcher can be
        // attached before postCreate and resume send the cart's first loads.
        ActivityController<CartActivity> opening = Robolectric.buildActivity(CartActivity.class).create().start();
        ((TextView) opening.get().findViewById(R.id.fragment_cart_tv_footer_price)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text written to the price view is appended here; the assertions later
                // count the entries and read the last one.
                prices.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // visible() attaches the window, so the recycler gets real sizes and its rows can lay out
        // for laidOutTexts.
        return opening.postCreate(null).resume().visible().get();
    }

    @Test
    public void cartListsLineAndSelectAllReachesServer() {
        Shopper.login();
        addLine(Shopper.PRODUCT, Shopper.sku(Shopper.PRODUCT), 2);
        List<String> prices = new ArrayList<>();
        CartActivity cart = open(prices);
        ViewGroup list = cart.findViewById(R.id.fragment_cart_rv_cart);
        // The product title appearing in a laid-out row shows that the served line reached the
        // list, within 20 seconds.
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("亚麻收腰连衣裙"), 20000));
        // One line with a count of 2 gives a selectCount of 2, so the server counts pieces and not
        // lines, and a new line starts out selected.
        assertEquals(2, price().getIntValue("selectCount"));
        CheckBox all = cart.findViewById(R.id.fragment_cart_cb_choose);
        // Select-all is ticked only once the loads have bound a fully selected cart, so this waits
        // for it rather than asserting at once.
        assertTrue(Launch.await(all::isChecked, 10000));

        // With everything already selected, tapping the select-all row clears every line on the
        // server, and selectCount falls from 2 to 0.
        cart.findViewById(R.id.fragment_cart_all_select).performClick();
        assertTrue(Launch.await(() -> price().getIntValue("selectCount") == 0, 10000));
        // the cart's two loads asked for the price; the tap's answer reloads the line and asks for it, and so does the reloaded line
        assertTrue(Launch.await(() -> prices.size() >= 4 && prices.get(prices.size() - 1).endsWith("(0)") && !Shopper.laidOutTexts(list).isEmpty()
                && !((CheckBox) list.getChildAt(0).findViewById(R.id.item_product_cart_cb_choose)).isChecked(), 10000));
    }

    @Test
    public void changedSpecReachesServerAndLine() throws Exception {
        Shopper.login();
        // The line starts on sku 101:141; picking the second size chip below should change it to
        // 101:142.
        addLine(Shopper.PRODUCT, "101:141", 1);
        List<String> prices = new ArrayList<>();
        CartActivity cart = open(prices);
        ViewGroup list = cart.findViewById(R.id.fragment_cart_rv_cart);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("米白 S"), 20000));
        // Edit mode rebinds the rows, and the spec chooser only gets a click listener after that,
        // which the next wait checks.
        cart.findViewById(R.id.cart_topbar_tv_edit).performClick();
        View choice = list.getChildAt(0).findViewById(R.id.linear_choice);
        assertTrue(Launch.await(() -> !Shopper.laidOutTexts(list).isEmpty() && choice.hasOnClickListeners(), 10000));
        choice.performClick();
        // The popup is private to CartFragment and is read by reflection from the fragment in
        // think_fragment, so renaming that field breaks this test.
        Field field = CartFragment.class.getDeclaredField("choicePopup");
        field.setAccessible(true);
        BasePopupWindow popup = (BasePopupWindow) field.get(cart.getSupportFragmentManager().findFragmentById(R.id.think_fragment));
        ViewGroup sizes = (ViewGroup) popup.findViewById(R.id.size_flow_layout);
        // The chooser fills its size chips after opening; the test needs all three before it taps
        // the second one.
        assertTrue(Launch.await(() -> sizes.getChildCount() == 3, 10000));
        sizes.getChildAt(1).performClick();
        popup.findViewById(R.id.menu_product_detail_submit).performClick();
        // Index 0 is read because this cart holds only the one line.
        assertTrue(Launch.await(() -> "101:142".equals(Shopper.api("GET", "user/cart/list", null).getJSONArray("cart")
                .getJSONObject(0).getString("propertyCollection")), 10000));
        // the cart's two loads each asked for the price, and so does the reloaded line
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("米白 M") && prices.size() >= 3, 10000));
    }

    /** A count typed past int's range in the line's count dialog is held at the stock instead of crashing the cart. */
    @Test
    public void overlongCountIsHeldAtTheStock() {
        Shopper.login();
        addLine(Shopper.PRODUCT, Shopper.sku(Shopper.PRODUCT), 1);
        // The expected value is the smaller of 200 and the served repertoryCount: a stock of 500
        // expects 200, a stock of 8 expects 8.
        int stock = Math.min(200, Shopper.api("GET", "user/cart/list", null).getJSONArray("cart").getJSONObject(0).getIntValue("repertoryCount"));
        CartActivity cart = open(new ArrayList<>());
        ViewGroup list = cart.findViewById(R.id.fragment_cart_rv_cart);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("亚麻收腰连衣裙"), 20000));
        // Tapping the count opens a dialog whose editable field uses the same view id as the row's
        // count.
        list.getChildAt(0).findViewById(R.id.goods_number_frame_layout_tv_number).performClick();
        TextView field = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.goods_number_frame_layout_tv_number);
        // Eleven digits exceed Integer.MAX_VALUE, which has ten, so a plain int parse of this text
        // would throw; the assertion runs right after setText, so the dialog must rewrite the text
        // at once.
        field.setText("99999999999");
        assertEquals(String.valueOf(stock), field.getText().toString());
    }

    @Test
    public void afterDeletingEveryLineAFilledCartCanBeSettledAgain() {
        Shopper.login();
        JSONObject line = addLine(Shopper.PRODUCT, Shopper.sku(Shopper.PRODUCT), 1);
        // setup() runs the whole lifecycle in one call because no price watcher is needed here;
        // the controller is kept for the pause and resume later.
        ActivityController<CartActivity> opening = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = opening.get();
        View list = cart.findViewById(R.id.fragment_cart_rv_cart);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("亚麻收腰连衣裙"), 20000));
        // edit, mark every line, delete them
        cart.findViewById(R.id.cart_topbar_tv_edit).performClick();
        cart.findViewById(R.id.fragment_cart_all_select).performClick();
        cart.findViewById(R.id.fragment_cart_tv_delete).performClick();
        // Confirms the delete in the dialog that the delete button raises.
        SignedIn.tapInDialog("删除");
        assertTrue(Launch.await(() -> Shopper.api("GET", "user/cart/list", null).getJSONArray("cart").isEmpty(), 10000));

        // the user adds a line elsewhere and comes back to the cart
        Shopper.api("POST", "user/cart", line);
        // Pausing and resuming acts as coming back to the screen, which should reload the cart.
        opening.pause().resume();
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("亚麻收腰连衣裙"), 20000));
        // After the reload the cart must have left edit mode: the label is back, the pay bar is
        // shown and the edit bar is hidden.
        assertEquals("编辑", ((TextView) cart.findViewById(R.id.cart_topbar_tv_edit)).getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.fragment_cart_ll_pay).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.fragment_cart_ll_edit).getVisibility());
    }

    @Test
    public void settleOpensOrderConfirmationWithTheCartLine() {
        Shopper.login();
        addLine(Shopper.PRODUCT, Shopper.sku(Shopper.PRODUCT), 1);
        // The cart holds only this line, so its cartId is the one that settling must pass on.
        String cartId = Shopper.api("GET", "user/cart/list", null).getJSONArray("cart").getJSONObject(0).getString("cartId");
        List<String> prices = new ArrayList<>();
        CartActivity cart = open(prices);
        View list = cart.findViewById(R.id.fragment_cart_rv_cart);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("亚麻收腰连衣裙"), 20000));
        cart.findViewById(R.id.fragment_cart_tv_pay).performClick();
        // A one-slot array lets the lambda store the intent it finds, because a local captured by
        // a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // peekNextStartedActivity leaves the intent in place, so polling it does not use it up.
        assertTrue(Launch.await(() -> (next[0] = shadowOf(cart).peekNextStartedActivity()) != null, 10000));
        assertEquals(OrderCreateActivity.class.getName(), next[0].getComponent().getClassName());
        // ORDER_SUBMIT carries the chosen cart ids as a list; its first entry must be the only
        // line's id.
        assertEquals(cartId, String.valueOf(next[0].getCharSequenceArrayListExtra(OrderCreateActivity.ORDER_SUBMIT).get(0)));
        // settling calls nothing, but the cart's two loads may still be on their way: each ends with a price
        assertTrue(Launch.await(() -> prices.size() >= 2, 10000));
    }

    @Test
    public void soldOutLineStaysUnselected() {
        // The phone of the first shopper is kept so the test can sign back in as them after the
        // second shopper's order.
        String phone = Shopper.login();
        addLine("P1002", "203:242", 1);
        String cartId = Shopper.api("GET", "user/cart/list", null).getJSONArray("cart").getJSONObject(0).getString("cartId");
        // Clears the line's selection on the server, so the cart opens with it unselected.
        Shopper.api("POST", "user/cart/optCart", JSON.parseObject("{\"selectType\":1,\"cartId\":\"" + cartId + "\",\"cartSelect\":false}"));
        // another shopper buys the rest of that size
        Shopper.login();
        // The order body is built from fixed address fields and then given the same product, sku
        // and count fields a cart line uses.
        JSONObject order = JSON.parseObject("{\"contact\":\"王小明\",\"phone\":\"13800001111\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"street\":\"文三路 1 号\"}");
        order.put("productNumber", "P1002");
        order.put("propertyCollection", "203:242");
        order.put("count", 8);
        Shopper.api("POST", "order/single/newapply", order);
        // Signs back in as the first shopper, whose cart line is now out of stock.
        SignIn.as(phone);
        CartActivity cart = open(new ArrayList<>());
        ViewGroup list = cart.findViewById(R.id.fragment_cart_rv_cart);
        assertTrue(Launch.await(() -> Shopper.laidOutTexts(list).contains("真丝翻领衬衫"), 20000));
        // Tapping the select area of the sold-out row must leave its box unticked.
        list.getChildAt(0).findViewById(R.id.linear_gouxuan).performClick();
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.item_product_cart_cb_choose)).isChecked());
        // The condition is never true, so this only waits 1.5 seconds, long enough for a stray
        // select request to reach the server before selectCount is read.
        Launch.await(() -> false, 1500);
        assertEquals(0, price().getIntValue("selectCount"));
    }
}
