package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

/**
 * 签到规则: the page that explains how points (哆豆) are earned, signing in among them; the same
 * page DuoBeansActivity opens.
 */
public class SignRuleFragment extends MemberRuleFragment {

    @Override
    protected String getRuleUrl() {
        return "https://cdn.shop.example/static/point-explain/index.html";
    }
}
