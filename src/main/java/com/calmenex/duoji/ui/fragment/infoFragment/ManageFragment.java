/*
 * Account-management menu that shows the user's nickname, avatar and value-added invoice review
 * state, with rows that open the personal-info, address-management, pay-password and invoice
 * screens. Each time it resumes it requests the profile from the person-info controller using the
 * stored token and the invoice data from the invoice controller. Their success callbacks fill in
 * the header and the status label.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.userInfoController.AddValueInvoiceController;
import com.calmenex.duoji.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.entity.AddValueInvoiceBean;
import com.calmenex.duoji.ui.activity.AddValueInvoiceActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.ui.usercenter.AccountManagement.PayPasswordManagmentActivity;
import com.calmenex.duoji.ui.usercenter.AccountManagement.PersonalInfoActivity;
import com.calmenex.duoji.uiView.userInfoView.AddValueInvoiceView;
import com.calmenex.duoji.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageFragment extends BaseFragment implements View.OnClickListener, PersonInfoView, AddValueInvoiceView {

    private PersonInfoController controller;
    private CircleImageView ivUserImage;
    private TextView tvUserName;
    private TextView text_state;
    private AddValueInvoiceBean invoiceBean;
    private AddValueInvoiceController invoiceController;

    public static ManageFragment newInstance(Bundle bundle) {
        ManageFragment manageFragment = new ManageFragment();
        manageFragment.setArguments(bundle);
        return manageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage, inflater);
        initView();
        initData();
        // The person-info controller is created here after the views; onResume first runs after
        // onCreateView returns, so it is set before getPersonInfo is called.
        controller = new PersonInfoController(this);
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
        // Created during view setup so it exists before onResume calls getData.
        invoiceController = new AddValueInvoiceController(this);
        ivUserImage = $(R.id.fragment_manage_user_image);
        tvUserName = $(R.id.fragment_manage_user_name);
        text_state=$(R.id.text_state);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so changes made on the screens opened from here
        // show up on return.
        controller.getPersonInfo(Constants.TOKEN_VALUE);
        invoiceController.getData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fragment_manage_ll_user:
                PersonalInfoActivity.start(getActivity());
                break;
            case R.id.fragment_manage_ll_address:
                AddressManagmentActivity.start(getActivity(), false);
                break;
            case R.id.fragment_manage_ll_safe:
                PayPasswordManagmentActivity.start(getActivity());
                break;
            case R.id.fragment_manage_zengzhisui:
                //增值税发票
                AddValueInvoiceActivity.start(getContext());
                break;

            default:
                break;
        }
    }

    @Override
    public void setPerfonInfoOnFail(String message) {

    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject object) {

    }

    @Override
    public void getPerfonInfoOnFail(String message) {

    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject object) {
        // The header is filled only when result is "ok"; any other reply leaves it unchanged.
        if (object.getString("result").equals("ok")) {
            JSONObject jsonObject = object.getJSONObject("object");
            tvUserName.setText(jsonObject.getString("nickName"));
            // The avatar field holds a path that is appended to a fixed base URL before loading.
            String avastar = "https://cdn.shop.example/photos/" + jsonObject.getString("avastar");
            ImageLoader.loadImageHeader(getContext(), avastar, ivUserImage);
        }
    }

    @Override
    public void addValueInvoiceOnFail(String message) {

    }

    @Override
    public void addValueInvoiceOnSuccess(JSONObject object) {

    }

    @Override
    public void getDataOnFail(String message) {

    }

    @Override
    public void getDataOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Both the "object" node and its "qualification" child must be present; if either is
            // missing the status label keeps its current text.
            if (object.getJSONObject("object") != null && object.getJSONObject("object").getJSONObject("qualification") != null) {
                String json = object.getJSONObject("object").getJSONObject("qualification").toJSONString();
                invoiceBean = JSONObject.parseObject(json, AddValueInvoiceBean.class);
                if (invoiceBean != null) {

                    // Status 0 means under review, 1 approved and 2 rejected; any other value
                    // leaves the label unchanged.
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

    @Override
    public void validatePassOnSuccess(JSONObject object) {

    }

    @Override
    public void validatePassOnFail(String message) {

    }
}
