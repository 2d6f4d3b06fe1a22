package com.calmenex.duoji.mvp.controller;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.Launch;
import com.calmenex.duoji.SignIn;
import com.calmenex.duoji.entity.ActivityCouponsBean;
import com.calmenex.duoji.mvp.controller.communityController.AttentionFansController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityUserController;
import com.calmenex.duoji.mvp.controller.homeController.ActivityController;
import com.calmenex.duoji.mvp.controller.userInfoController.LoginController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.uiView.communityView.AttentionFansView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityUserView;
import com.calmenex.duoji.mvp.uiView.homeView.IActivityView;
import com.calmenex.duoji.mvp.uiView.userInfoView.LoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rules of the API replacement that the community and invite jobs rest on, seen through the app's controllers. */
@RunWith(RobolectricTestRunner.class)
public class CommunityAndInviteRulesTest {

    private final Map<String, Object> calls = new ConcurrentHashMap<>();
    // presenters hold their view weakly, so the test holds the recorders
    private final LoginView loginView = SignIn.recorder(LoginView.class, calls);
    private final IActivityView inviteView = SignIn.recorder(IActivityView.class, calls);

    @Test
    public void aFollowShowsInTheFansListUntilItIsCancelled() {
        SignIn.as("13900000071");
        int star = UserMode.getInstance().getUser().getId();
        SignIn.as("13900000072");
        int fan = UserMode.getInstance().getUser().getId();
        CommunityUserController follow = new CommunityUserController(SignIn.recorder(CommunityUserView.class, calls));
        AttentionFansController lists = new AttentionFansController(SignIn.recorder(AttentionFansView.class, calls));

        follow.setUserAttention(star, false);
        assertEquals("ok", ((JSONObject) SignIn.await(calls, "setUserAttentionOnSuccess")).getString("result"));
        lists.getAttentionFans("FANS", 0, 10, star);
        JSONObject fans = (JSONObject) SignIn.await(calls, "getAttentionFansOnSuccess");
        assertEquals(fan, fans.getJSONObject("object").getJSONArray("userList").getJSONObject(0).getIntValue("userId"));

        follow.setUserAttention(star, true);
        SignIn.await(calls, "setUserAttentionOnSuccess");
        lists.getAttentionFans("FANS", 0, 10, star);
        fans = (JSONObject) SignIn.await(calls, "getAttentionFansOnSuccess");
        assertTrue(fans.getJSONObject("object").getJSONArray("userList").isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void inviteCouponRepliesDecryptAndSpendTheAmountEarned() {
        SignIn.as("13900000073");
        String code = UserMode.getInstance().getUser().getInviteCode();
        LoginController login = new LoginController();
        login.attachView(loginView);
        login.getCode("13900000074");
        SignIn.await(calls, "getCodeSuccess");
        login.phoneLogin("13900000074", Launch.server().lastSmsCode("13900000074"), code);
        assertNotNull(SignIn.await(calls, "loginOnSuccess"));

        SignIn.as("13900000073");
        ActivityController invite = new ActivityController();
        invite.attachView(inviteView);
        invite.getCoupons();
        List<ActivityCouponsBean> coupons = (List<ActivityCouponsBean>) SignIn.await(calls, "getCouponsDataSuccess");
        assertNotNull("no coupons: " + calls, coupons);
        assertEquals(1, coupons.get(0).getStatus());
        assertEquals(0, coupons.get(1).getStatus());

        invite.takeCoupons(coupons.get(0).getEid(), coupons.get(0).getGid());
        assertNotNull(SignIn.await(calls, "takeCouponsSuccess"));
        invite.takeCoupons(coupons.get(0).getEid(), coupons.get(0).getGid());
        assertEquals("现金券金额不足", SignIn.await(calls, "takeCouponsFail"));
    }
}
