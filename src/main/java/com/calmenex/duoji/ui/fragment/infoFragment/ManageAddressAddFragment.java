/*
 * Form for adding a new address or editing an existing one; the mode depends on whether an address
 * JSON argument is present. In edit mode the JSON is parsed into the request entity, whose fields
 * prefill the inputs and the region label, while in add mode the entity starts empty. A region
 * picker built from the bundled city.json asset writes province, city and county into that same
 * entity. Submit validates the inputs, copies them into the entity and sends it through the edit
 * controller, and the success callback closes the host activity only when the server answers "ok".
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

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
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.EditAddressController;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.userInfoView.EditAddressView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

import java.io.IOException;
import java.util.ArrayList;

public class ManageAddressAddFragment extends BaseFragment implements View.OnClickListener, EditAddressView {

    private TextView tvSubmit, tvAddressPicker;
    private EditText etName, etPhone, etAddress;
    private LoadingView loadingView;

    private AddressPicker picker;

    private EditAddressController editAddressController;

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String ADDRESS_JSON = "addressJson";
    private String addressJson;

    /**
     * Single request entity filled by both the picker listener and canSubmit; it is the object
     * editAddress sends.
     */
    private EditAddressRequestEntity requestData = null;

    public static ManageAddressAddFragment newInstance(String addressJson) {
        ManageAddressAddFragment fragment = new ManageAddressAddFragment();
        Bundle args = new Bundle();
        args.putString(ADDRESS_JSON, addressJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_address_add, inflater);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments addressJson stays null and the form runs in add mode.
            addressJson = bundle.getString(ADDRESS_JSON);
        }

        // initView must run before initData because the picker preselection in initData reads the
        // entity that initView parses from the JSON.
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        tvSubmit = $(R.id.fragment_manage_address_add_submit);
        tvSubmit.setOnClickListener(this);

        etName = $(R.id.fragment_manage_address_add_name);
        etPhone = $(R.id.fragment_manage_address_add_phone);
        etAddress = $(R.id.fragment_manage_address_add_address);

        tvAddressPicker = $(R.id.fragment_manage_address_add_picker);
        // Starts empty for add mode and is replaced by the parsed entity when address JSON is
        // present.
        requestData = new EditAddressRequestEntity();

        if (addressJson != null) {
            tvSubmit.setText("修改地址");
            requestData = JSON.parseObject(addressJson, EditAddressRequestEntity.class);
            etName.setText(requestData.getName());
            etPhone.setText(requestData.getPhone());
            etAddress.setText(requestData.getAddr());
            // Label format is province, city and area joined by single spaces.
            tvAddressPicker.setText(requestData.getProvince() + " " + requestData.getCity() + " " + requestData.getArea());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        editAddressController = new EditAddressController(this);

        tvAddressPicker.setOnClickListener(this);

        try {
            ArrayList<Province> data = new ArrayList<>();
            // Reads the whole asset as text and parses it as a list of provinces; an IOException
            // here skips the rest of the picker setup.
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
                    // The label is rebuilt from the picked names, and the entity's region fields
                    // are overwritten to match.
                    tvAddressPicker.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName() + " ");

                    requestData.setArea(county.getAreaName());
                    requestData.setCity(city.getAreaName());
                    requestData.setProvince(province.getAreaName());
                }
            });
        } catch (IOException e) {
            // On failure the stack trace is printed and the picker field keeps its previous value,
            // which is null on first creation.
            e.printStackTrace();
        }
    }

    private void showLoading() {
        if (loadingView == null) loadingView = new LoadingView(getActivity());
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) loadingView.dimiss();
    }

    /**
     * Checks run in order (name non-empty, phone passing isMobile, region label non-empty, street
     * non-empty), and the first failure shows its toast and returns false. For example, a filled
     * name with a bad phone sets the name on the entity and stops at the phone check.
     */
    private boolean canSubmit() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show(getActivity(), "请输入收货人姓名");
        } else {
            // Name and phone are written to the entity as each check passes, so a rejected submit
            // can leave them updated; the next submit overwrites them.
            requestData.setName(etName.getText().toString());

            if (!ValidationUtils.isMobile(etPhone.getText().toString())) {
                ToastUtil.show(getActivity(), "请输入正确的手机地址");
            } else {
                requestData.setPhone(etPhone.getText().toString());
                // A region counts as chosen when the label has text, which the pick listener or
                // edit-mode prefill supplies.
                if (TextUtils.isEmpty(tvAddressPicker.getText().toString())) {
                    ToastUtil.show(getActivity(), "请选择收货人所在地区");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入收货人街道地址");
                } else {
                    requestData.setAddr(etAddress.getText().toString());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_manage_address_add_picker:
                picker.show();
                break;

            case R.id.fragment_manage_address_add_submit:
                if (canSubmit()) {
                    // The loading view stays up until editAddressOnSuccess or editAddressOnFail
                    // hides it.
                    showLoading();
                    editAddressController.editAddress(requestData);
                }
                break;

            default:
                break;
        }
    }

    private void addressPicker() throws IOException {
        ArrayList<Province> data = new ArrayList<>();
        String json = ConvertUtils.toString(getActivity().getAssets().open("city.json"));
        data.addAll(JSON.parseArray(json, Province.class));

        AddressPicker picker = new AddressPicker(getActivity(), data);
        if (!TextUtils.isEmpty(addressJson)) {
            picker.setSelectedItem(requestData.getProvince(), requestData.getCity(), requestData.getArea());
        } else {
            picker.setSelectedItem("四川", "成都", "锦江");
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
    public void editAddressOnFail(String message) {
        hideLoading();
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void editAddressOnSuccess(String flag) {
        // Loading is hidden before the flag is checked, so it closes on both outcomes.
        hideLoading();
        if (flag.equals("ok")) {
            // The toast reflects the mode: a non-empty address JSON means an edit, otherwise a new
            // address.
            if (!TextUtils.isEmpty(addressJson)) {
                ToastUtil.show(getActivity(), "地址修改成功");
            } else {
                ToastUtil.show(getActivity(), "添加地址成功");
            }
            // Finishing the host activity returns to the previous screen, which can reload the
            // list when it resumes.
            getActivity().finish();
        } else {
            ToastUtil.show(getActivity(), "地址修改失败: 服务器异常");
        }
    }
}
