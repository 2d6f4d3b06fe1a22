/*
 * Shows the user's saved addresses in a vertical list and routes taps on its rows. Whenever the
 * fragment resumes it asks one controller for the addresses, builds a fresh adapter from each
 * successful reply, and switches the state layout between its content, empty and error views.
 * Adapter callbacks open the edit screen, hand a chosen address back over the event bus, delete an
 * address, or mark one as default through a second controller. Replies from both controllers come
 * back as callbacks on this fragment and are reported with toasts.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.AddressAdapter;
import com.calmenex.duoji.mvp.controller.userInfoController.EditAddressController;
import com.calmenex.duoji.mvp.controller.userInfoController.ManageAddressController;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.userInfoView.EditAddressView;
import com.calmenex.duoji.mvp.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

public class ManageAddressFragment extends BaseFragment implements View.OnClickListener, AddressAdapter.ItemAddressListener, ManageAddressView, EditAddressView {

    private RecyclerView rvAddress;
    private LoadingView loadingView;

    private ManageAddressController manageAddressController;
    private EditAddressController editAddressController;
    private StateLayout state_layout;
    /**
     * Read from the IS_CHOICE argument; when true, tapping a row returns that address to the
     * caller instead of opening it for editing.
     */
    private boolean isChoice;
    /**
     * Host activity cached at view creation, so picking mode can finish it after posting the
     * chosen address.
     */
    private FragmentActivity activity;

    /**
     * The bundle must hold the IS_CHOICE boolean that onCreateView reads; if the key is absent,
     * getBoolean yields false and the list opens in edit mode.
     */
    public static ManageAddressFragment newInstance(Bundle bundle) {
        ManageAddressFragment mailAddressFragment = new ManageAddressFragment();
        mailAddressFragment.setArguments(bundle);
        return mailAddressFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_manage_address, inflater);
        isChoice = getArguments().getBoolean("IS_CHOICE");

        activity = getActivity();
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_manage_address_tv_add).setOnClickListener(this);

        rvAddress = $(R.id.fragment_manage_address_rv_content);

        state_layout = $(R.id.state_layout);
        LinearLayoutManager addressManager = new LinearLayoutManager(getActivity());
        addressManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddress.setLayoutManager(addressManager);
        rvAddress.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        manageAddressController = new ManageAddressController(this);
        editAddressController = new EditAddressController();
        // Unlike the list controller, the edit controller receives its view through attachView,
        // and it must be attached before any row can trigger setDeualtAddress.
        editAddressController.attachView(this);

        manageAddressController.getAddress(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment returns to the foreground, so addresses added or
        // edited on screens opened from here show up on return.
        manageAddressController.getAddress(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_manage_address_tv_add:
                InfoActivity.startActivity(getActivity(), InfoActivity.TYPE_MANAGE_ADDRESS_ADD);
                break;

            default:
                break;
        }
    }

    private void showLoading() {
        if (loadingView == null) loadingView = new LoadingView(getActivity());
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemAddressClick(EditAddressRequestEntity data) {
    }

    @Override
    public void itemAddressChoose(int addressId) {
        // The result of setting the default address arrives in editAddressOnSuccess or
        // editAddressOnFail.
        editAddressController.setDeualtAddress(addressId);
    }

    @Override
    public void itemAddressEdit(EditAddressRequestEntity data) {
        // InfoActivity's own extra keys (FRAGMENT_INFO_TYPE, ADDRESS_JSON) for the edit screen.
        Intent intent = new Intent(getActivity(), InfoActivity.class);
        // Reuses the add-form type and adds the row's entity serialized to JSON, so the form
        // receives the existing address.
        intent.putExtra("fragmentType", InfoActivity.TYPE_MANAGE_ADDRESS_ADD);
        intent.putExtra("addressJson", JSON.toJSONString(data));
        startActivity(intent);
    }

    @Override
    public void itemOnclick(EditAddressRequestEntity data) {
        // With isChoice false a tap behaves like the edit action; with true the entity is posted
        // on the CHOICE_ADDRESS topic and the host activity closes.
        if (!isChoice) {
            itemAddressEdit(data);
        } else {
            RxBus.get().post("CHOICE_ADDRESS", data);
            activity.finish();
        }
    }

    @Override
    public void itemAddressDelete(int addressId) {
        manageAddressController.deleteAddress(addressId);
    }

    @Override
    public void getAddressOnFail(String message) {
        hideLoading();
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void getAddressOnSuccess(JSONObject object) {
        hideLoading();

        Log.d(object.toJSONString());

        // Three outcomes: result "ok" with a non-empty array shows the list, "ok" with a missing
        // or empty array shows the empty view, and any other result shows the error view.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                // The array is serialized back to text and parsed into entities, so a reply with
                // two addresses yields an adapter with two rows.
                List<EditAddressRequestEntity> data = JSONArray.parseArray(object.getJSONArray("object").toString(), EditAddressRequestEntity.class);
                // A new adapter is built on every reload, with this fragment as its row listener.
                AddressAdapter addressAdapter = new AddressAdapter(data, this);
                rvAddress.setAdapter(addressAdapter);
            } else {
                state_layout.showEmptyView("暂无地址，请添加");
            }
        } else {
            state_layout.showErrorView();
        }
    }

    @Override
    public void deleteAddressOnFail(String message) {
        // The controller's message is ignored and a generic network-error string is shown instead.
        ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
    }

    @Override
    public void deleteAddressOnSuccess(String flag) {
        // The reply only produces a toast; the list is redrawn on the next resume.
        if (flag.equals("ok")) {
            ToastUtil.show(getActivity(), "删除地址成功");
        } else {
            ToastUtil.show(getActivity(), "删除地址失败");
        }
    }

    @Override
    public void editAddressOnFail(String message) {
        ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
    }

    @Override
    public void editAddressOnSuccess(JSONObject data) {
        // This is the reply to setting the default address, judged by the "result" field of the
        // JSON.
        if (data.getString("result").equals("ok")) {
            ToastUtil.show(getActivity(), "默认地址设置成功");
        } else {
            ToastUtil.show(getActivity(), "默认地址设置失败: 服务器异常");
        }
    }
}
