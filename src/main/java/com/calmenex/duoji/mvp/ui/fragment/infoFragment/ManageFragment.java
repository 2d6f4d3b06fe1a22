/*
 * Shows the account management screen: the user's nickname and avatar, the review state of the
 * value-added tax invoice qualification, and four rows that open the profile, address,
 * payment-password and invoice screens. onCreateView inflates the layout, then initView wires the
 * rows and creates the invoice controller, and then the person-info controller is created and
 * attached. Every onResume asks both controllers for fresh data, so returning from any opened
 * screen refreshes the header and the state label. Results come back through the PersonInfoView
 * and AddValueInvoiceView callbacks. Only getPerfonInfoOnSuccess and getDataOnSuccess touch the
 * views, and the remaining callbacks do nothing.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.AddValueInvoiceBean;
import com.calmenex.duoji.mvp.controller.userInfoController.AddValueInvoiceController;
import com.calmenex.duoji.mvp.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.mvp.ui.activity.AddValueInvoiceActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.PayPasswordManagmentActivity;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.PersonalInfoActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.AddValueInvoiceView;
import com.calmenex.duoji.mvp.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageFragment extends BaseFragment
        implements View.OnClickListener, PersonInfoView, AddValueInvoiceView {

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static ManageFragment newInstance(Bundle bundle) {
        ManageFragment mf = new ManageFragment();
        mf.setArguments(bundle);
        return mf;
    }

    /**
     * Created in onCreateView after initView. onResume relies on it being set, which holds because
     * onResume runs after onCreateView.
     */
    private PersonInfoController controller;
    /**
     * Created in initView with this fragment as its view, and queried on each resume for the
     * invoice qualification.
     */
    private AddValueInvoiceController invoiceController;
    private CircleImageView ivUserImage;
    private TextView tvUserName, text_state;//审核状态
    /**
     * Last parsed invoice qualification. It is replaced on each successful load and only read here
     * to choose the state label.
     */
    private AddValueInvoiceBean invoiceBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage, inflater);
        initView();
        initData();

        // Attaching lets the controller call back into this fragment's PersonInfoView methods, and
        // it must happen before onResume triggers getPersonInfo.
        controller = new PersonInfoController();
        controller.attachView(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_manage_ll_user).setOnClickListener(this);
        $(R.id.fragment_manage_ll_address).setOnClickListener(this);
        $(R.id.fragment_manage_ll_safe).setOnClickListener(this);
        $(R.id.fragment_manage_zengzhisui).setOnClickListener(this);
        invoiceController = new AddValueInvoiceController(this);
        ivUserImage = (CircleImageView) $(R.id.fragment_manage_user_image);
        tvUserName = (TextView) $(R.id.fragment_manage_user_name);
        text_state = (TextView) $(R.id.text_state);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, not only the first, so changes made in the
        // opened screens show up on return.
        controller.getPersonInfo();
        invoiceController.getData();
    }

    @Override
    public void onClick(View v) {
        // Each listed id opens one screen, and any other id is ignored. The address screen is
        // opened with false as its second argument.
        switch (v.getId()) {
            case R.id.fragment_manage_ll_user://个人资料
                PersonalInfoActivity.start(getActivity());
                break;
            case R.id.fragment_manage_ll_address://地址管理
                AddressManagmentActivity.start(getActivity(),false);
                break;
            case R.id.fragment_manage_ll_safe://账号安全
                PayPasswordManagmentActivity.start(getActivity());
                break;
            case R.id.fragment_manage_zengzhisui://增值税发票信息
                AddValueInvoiceActivity.start(getContext());
                break;
        }
    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject json) {
        // The name and avatar change only when result equals ok. Any other result leaves the
        // previous values on screen.
        if (json.getString("result").equals("ok")) {
            JSONObject object = json.getJSONObject("object");
            tvUserName.setText(object.getString("nickName"));
            // The avatar address is a fixed base prefix followed by the avastar value from the
            // response.
            String portraitUrl = "https://cdn.example/photos/" + object.getString("avastar");
            ImageLoader.loadImageHeader(getContext(), portraitUrl, ivUserImage);
        }
    }

    @Override
    public void getPerfonInfoOnFail(String errorMsg) {

    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject json) {

    }

    @Override
    public void setPerfonInfoOnFail(String errorMsg) {

    }

    @Override
    public void validatePassOnSuccess(JSONObject json) {

    }

    @Override
    public void validatePassOnFail(String errorMsg) {

    }

    @Override
    public void addValueInvoiceOnSuccess(JSONObject json) {

    }

    @Override
    public void addValueInvoiceOnFail(String errorMsg) {

    }

    @Override
    public void getDataOnSuccess(JSONObject json) {
        // Walks result, object and qualification in order, and stops without any message if result
        // is not ok or either nested object is absent.
        if (json.getString("result").equals("ok")) {
            if (json.getJSONObject("object") != null) {
                if (json.getJSONObject("object").getJSONObject("qualification") != null) {
                    invoiceBean = JSONObject.parseObject(json.getJSONObject("object")
                            .getJSONObject("qualification").toJSONString(), AddValueInvoiceBean.class);
                    if (invoiceBean != null) {
                        // Status 0, 1 and 2 set the under-review, approved and rejected labels.
                        // Any other value leaves the label as it was, so a status of 3 keeps the
                        // text from the layout or from the last load.
                        switch (invoiceBean.getStatus()) {
                            case 0:
                                text_state.setText("审核中");
                                break;
                            case 1:
                                text_state.setText("审核通过");
                                break;
                            case 2:
                                text_state.setText("审核失败");
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getDataOnFail(String errorMsg) {

    }
}
