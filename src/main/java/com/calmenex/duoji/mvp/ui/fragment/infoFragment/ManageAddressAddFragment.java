/*
 * Form for adding a new delivery address or editing an existing one, chosen by whether an address
 * JSON string was passed to newInstance. In edit mode the JSON is parsed into requestData and its
 * fields fill the form. In both modes requestData is the single object that the area picker and
 * canSubmit write into and that presenter.editAddress sends. The area picker is built from the
 * bundled city.json asset, and a successful save finishes the host activity.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.EditAddressController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.EditAddressView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 管理地址加fragment
 */
@Deprecated
public class ManageAddressAddFragment extends BaseNewFragment<EditAddressView, EditAddressController> implements View.OnClickListener, EditAddressView {

    /**
     * Bundle key shared by newInstance and onCreateView.
     */
    private static final String ADDRESS_JSON = "addressJson";
    private TextView tvSubmit; // 确认或保存按钮
    private EditText etName; //收货人
    private EditText etPhone; //电话
    private TextView tvAddressPicker; //地址区域选择器
    private EditText etAddress; //详细地址
    /**
     * Null selects add mode; otherwise it holds the serialised EditAddressRequestEntity being
     * edited. initView, the picker setup and editAddressOnSuccess all branch on it.
     */
    private String addressJson; //地址数据json
    private AddressPicker picker;
    /**
     * Filled from the parsed JSON in edit mode or left empty in add mode, then updated field by
     * field by the picker callback and canSubmit before it is sent.
     */
    private EditAddressRequestEntity requestData = null; //请求参数实体
    private LoadingView loadingView;
    private SwitchButton sb_check; //开关

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_address_add, inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Must be read before initView, which decides between add and edit mode from it.
            addressJson = bundle.getString(ADDRESS_JSON);
        }
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        tvSubmit = (TextView) $(R.id.fragment_manage_address_add_submit);
        tvSubmit.setOnClickListener(this);
        etName = (EditText) $(R.id.fragment_manage_address_add_name);
        etPhone = (EditText) $(R.id.fragment_manage_address_add_phone);
        etAddress = (EditText) $(R.id.fragment_manage_address_add_address);
        tvAddressPicker = (TextView) $(R.id.fragment_manage_address_add_picker);
        sb_check = (SwitchButton) $(R.id.sb_check);  //找到控件
        // A fresh entity is created first, so add mode still has a non-null object for the picker
        // and canSubmit to fill; edit mode replaces it with the parsed one.
        requestData = new EditAddressRequestEntity();
        if (addressJson == null) { //普通添加地址页面
            return;
        } else { // 修改地址页面
            tvSubmit.setText("保存");
            requestData = JSON.parseObject(addressJson, EditAddressRequestEntity.class);

            // The parsed JSON must carry def; "1" turns the default switch on, and any other value
            // turns it off.
            if(requestData.getDef().equals("1")){ //开关进行判断后
                sb_check.setChecked(true);
            }else {
                sb_check.setChecked(false);
            }
            etName.setText(requestData.getName());
            etPhone.setText(requestData.getPhone());
            etAddress.setText(requestData.getAddr());
            // The area label is joined with single spaces; being non-empty here lets canSubmit
            // pass its area check without reopening the picker.
            tvAddressPicker.setText(requestData.getProvince() + " " + requestData.getCity() + " " + requestData.getArea());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The picker click listener is registered here, next to the picker it opens, while the
        // submit listener is set in initView.
        tvAddressPicker.setOnClickListener(this);
        try {
            ArrayList<Province> data = new ArrayList<>();
            // Reads and parses the whole city.json asset when the fragment is created; on
            // IOException the stack trace is printed and picker stays null.
            String json = ConvertUtils.toString(getActivity().getAssets().open("city.json"));
            data.addAll(JSON.parseArray(json, Province.class));
            picker = new AddressPicker(getActivity(), data);
            picker.setHalfScreen(true);
            if (!TextUtils.isEmpty(addressJson)) {
                // In edit mode the picker opens on the saved province, city and area.
                picker.setSelectedItem(requestData.getProvince(), requestData.getCity(), requestData.getArea());
            }
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // Updates the label and the three area fields of requestData together; the
                    // label ends with a trailing space.
                    tvAddressPicker.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName() + " ");
                    requestData.setArea(county.getAreaName());
                    requestData.setCity(city.getAreaName());
                    requestData.setProvince(province.getAreaName());
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 工厂方法
     */
    public static ManageAddressAddFragment newInstance(String addressJson) {
        ManageAddressAddFragment manageAddressAddFragment = new ManageAddressAddFragment();
        Bundle args = new Bundle();
        args.putString(ADDRESS_JSON, addressJson);
        manageAddressAddFragment.setArguments(args);
        return manageAddressAddFragment;
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * 关闭加载动画
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    /**
     * 可以提交
     */
    private boolean canSubmit() {
        // Checks run in order and stop at the first failure, and each field that passes is written
        // into requestData as it goes. Example: a non-empty name with an invalid phone sets the
        // name, shows the phone toast and returns false; a later submit writes the name again.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show(getActivity(), "请输入收货人姓名");
            return false;
        } else {
            requestData.setName(etName.getText().toString());
        }

        if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
            ToastUtil.show(getActivity(), "请输入正确的手机地址");
            return false;
        } else {
            requestData.setPhone(etPhone.getText().toString());
        }

        // Only the label is checked; requestData's area fields come from the picker callback or
        // from the parsed JSON.
        if (TextUtils.isEmpty(tvAddressPicker.getText().toString())) {
            ToastUtil.show(getActivity(), "请选择收货人所在地区");
            return false;
        }

        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtil.show(getActivity(), "请输入收货人街道地址");
            return false;
        } else {

            // def is written only after every earlier check has passed, as "1" or "0" from the
            // switch.
            if(sb_check.isChecked()){ //判断switch
                requestData.setDef("1");
            }else {
                requestData.setDef("0");

            }

            requestData.setAddr(etAddress.getText().toString());
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_manage_address_add_submit: //保存按钮
                if (canSubmit()) {
                    showLoading();
                    // The loading view shown here is hidden by editAddressOnSuccess or
                    // editAddressOnFail.
                    presenter.editAddress(requestData);
                }
                break;
            case R.id.fragment_manage_address_add_picker: //选择地址按钮
                picker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a separate picker on each call and shows it at once. Unlike the setup in initData, it
     * lets IOException reach the caller and, in add mode, preselects a fixed province, city and
     * area.
     */
    private void addressPicker() throws IOException {
        ArrayList<Province> data = new ArrayList<>();
        String json = ConvertUtils.toString(getActivity().getAssets().open("city.json"));
        data.addAll(JSON.parseArray(json, Province.class));
        AddressPicker picker = new AddressPicker(getActivity(), data);
        if (!TextUtils.isEmpty(addressJson)) {
            picker.setSelectedItem(requestData.getProvince(), requestData.getCity(), requestData.getArea());
        } else {
            picker.setSelectedItem("四川","成都","锦江");
        }

        picker.setHalfScreen(true);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                tvAddressPicker.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName() + " ");
                requestData.setArea(county.getAreaName());
                requestData.setCity(city.getAreaName());
                requestData.setProvince(province.getAreaName());
            }
        });
        picker.show();
    }

    @Override
    public void editAddressOnFail(String msg) {
        hideLoading();
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void editAddressOnSuccess(JSONObject response) {
        hideLoading();
        // Only an "ok" result finishes the activity. The toast picks edit or add wording by
        // whether addressJson is empty, and any other result keeps the form open with a generic
        // failure toast.
        if (response.getString("result").equals("ok")) {
            if (!TextUtils.isEmpty(addressJson)) {
                ToastUtil.show(getActivity(), "地址修改成功");
            } else {
                ToastUtil.show(getActivity(), "添加地址成功");
            }
            getActivity().finish();
        } else {
            ToastUtil.show(getActivity(), "地址修改失败: 服务器异常");
        }


    }
}
