/*
 * Shows the user's saved addresses and lets them edit one, pick one for the screen that opened it,
 * make one the default or delete one. onCreate reads the launch extras and binds the views.
 * initView sets up the list adapter and subscribes to "ADDRESS_MANAGER" bus messages. onResume
 * asks the presenter for the list each time the screen returns, so changes made in the editor show
 * up. The presenter answers through the AddressView callbacks, which fill the adapter or switch
 * the state layout to its empty or error view. A delete stores the tapped row's id and position,
 * asks for confirmation, and then sends the request. onDestroy unregisters the bus stream.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.AddressListAdapter;
import com.calmenex.duoji.adapter.AddressNewAdapter;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.AddressController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.uiView.userInfoView.AddressView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.dialog.DeleteAddressDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddressManagmentActivity extends BaseNew2Activity<AddressView, AddressController> implements AddressView,
        View.OnClickListener, AddressListAdapter.ItemAddressListener, DeleteAddressDialog.DeleteAddressListener {
    @BindView(R.id.fragment_manage_address_rv_content)
    RecyclerView rvAddress;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    @BindView(R.id.fragment_manage_address_tv_add)
    TextView fragment_manage_address_tv_add;
    /**
     * Bus stream registered under "ADDRESS_MANAGER"; kept in a field so onDestroy can unregister
     * the same instance.
     */
    private Observable<String> payStates = null;
    /**
     * When true, tapping a row posts its address on "CHOICE_ADDRESS" and closes this screen
     * instead of opening the editor.
     */
    private boolean isChoice;
    /**
     * Address id passed by the launcher; when non-empty, getAddressOnSuccess marks the matching
     * row selected and every other row unselected.
     */
    private String id;
    private AddressListAdapter addressAdapter;
    private AddressNewAdapter addressNewAdapter;
    /**
     * Id and adapter position of the last row whose delete control was tapped; deleteOnClick sends
     * deleteId and deleteAddressOnSuccess removes deletePostion.
     */
    private int deleteId;
    private int deletePostion;
    private DeleteAddressDialog deleteAddressDialog;
    /**
     * Passed on to the adapter and the editor, and also decides whether a "finish" bus message
     * closes this screen.
     */
    private boolean isCreateOrder = false;
    /**
     * True after a load that returned at least one address, false after a load that returned none.
     */
    private boolean isAddress = true;

    /**
     * Launchers differ only in which extras they set; onCreate reads a missing ISCREATEORDER as
     * false and a missing ID as null.
     */
    public static void start(Context context, boolean isChoice) {
        Intent intent = new Intent(context, AddressManagmentActivity.class);
        intent.putExtra("IS_CHOICE", isChoice);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isChoice, boolean isCreateOrder) {
        Intent intent = new Intent(context, AddressManagmentActivity.class);
        intent.putExtra("IS_CHOICE", isChoice);
        intent.putExtra("ISCREATEORDER", isCreateOrder);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isChoice, String id) {
        Intent intent = new Intent(context, AddressManagmentActivity.class);
        intent.putExtra("IS_CHOICE", isChoice);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isChoice, String id, boolean isCreateOrder) {
        Intent intent = new Intent(context, AddressManagmentActivity.class);
        intent.putExtra("IS_CHOICE", isChoice);
        intent.putExtra("ISCREATEORDER", isCreateOrder);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.fragment_manage_address);
        isChoice = getIntent().getBooleanExtra("IS_CHOICE", false);
        id = getIntent().getStringExtra("ID");
        isCreateOrder = getIntent().getBooleanExtra("ISCREATEORDER", false);
        setCenterText(R.string.my_address_label);
        // Must run before initView and initData, because both touch the bound views.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddress.setLayoutManager(manager);
        // Starts empty; rows arrive through setNewData once the presenter answers.
        addressAdapter = new AddressListAdapter(new ArrayList<EditAddressRequestEntity>(), isCreateOrder);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside choice mode a tap opens the editor for that address, while in choice
                // mode the address goes back over the bus and this screen closes.
                if (!isChoice) {
                    AddAddressActivity.start(AddressManagmentActivity.this,
                            addressAdapter.getItem(position), isCreateOrder);
                } else {
                    RxBus.get().post("CHOICE_ADDRESS", addressAdapter.getItem(position));
                    finish();
                }
            }
        });
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_address_cb_choose:
                        // Ids are stored as strings and parsed here; an id that is not a whole
                        // number makes Integer.valueOf throw NumberFormatException.
                        itemAddressChoose(Integer.valueOf(addressAdapter.getItem(position).getId()));
                        break;
                    case R.id.item_address_ll_delete:
                        // Saved before the confirmation dialog opens, because the dialog's OK
                        // button calls deleteOnClick with no arguments.
                        deleteId = Integer.valueOf(addressAdapter.getItem(position).getId());
                        deletePostion = position;
                        itemAddressDelete(Integer.valueOf(addressAdapter.getItem(position).getId()),
                                position);
                        break;
                    case R.id.item_address_ll_edit:
                        AddAddressActivity.start(AddressManagmentActivity.this,
                                addressAdapter.getItem(position), isCreateOrder);
                        break;
                }
            }
        });
        rvAddress.setAdapter(addressAdapter);
        // The loading indicator stays up until getAddressOnSuccess or getAddressOnFail hides it.
        showLoading();
        payStates = RxBus.get().register("ADDRESS_MANAGER");
        payStates.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "finish":
                        // Only a screen opened for order creation closes on "finish"; any other
                        // message is ignored.
                        if (isCreateOrder) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 每次回到页面时重新加载地址列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every later return, so the first load happens here
        // rather than in initData.
        presenter.getAddress(1);
    }

    @Override
    protected void initData() {
        super.initData();
        fragment_manage_address_tv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_manage_address_tv_add:
                AddAddressActivity.start(this, null, isCreateOrder);
                break;
            default:
                break;
        }
    }

    @Override
    public void getAddressOnSuccess(JSONObject object) {
        hideLoading();
        Log.d(object.toJSONString());
        // A result of "ok" with a non-empty "object" array shows the rows, "ok" with a missing or
        // empty array shows the empty view, and any other result shows the error view.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                isAddress = true;
                state_layout.showContentView();
                List<EditAddressRequestEntity> list = JSONArray.parseArray(
                        object.getJSONArray("object").toString(), EditAddressRequestEntity.class);
                // Example: with id "12" and rows "10" and "12", only the second is marked
                // selected. With no id, the select flags stay as parsed from the JSON.
                if(!TextUtils.isEmpty(id)){
                    for (int i = 0;i<list.size();i++){
                        if(list.get(i).getId().equals(""+id)){
                            list.get(i).setSelect(true);
                        }else{
                            list.get(i).setSelect(false);
                        }
                    }
                }
                // Replaces the adapter's contents with the freshly parsed list.
                addressAdapter.setNewData(list);
            } else {
                isAddress = false;
                state_layout.showEmptyView(R.string.warning_no_address_txt);
            }
        } else {
            state_layout.showErrorView();
        }
    }

    @Override
    public void getAddressOnFail(String message) {
        hideLoading();
        // A network failure only shows a toast and leaves the state layout as it was.
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void deleteAddressOnSuccess(String result) {
        // The row is removed only once the server has deleted it, and the empty view shows when
        // the last one goes.
        if (result.equals("ok")) {
            // Uses the position saved when the delete control was tapped, not a position looked up
            // again.
            addressAdapter.remove(deletePostion);
            ToastUtil.show(R.string.delete_address_sucess_txt);
            if (isCreateOrder) {
                if (addressAdapter.getData().size() == 0) {
                    state_layout.showEmptyView(R.string.no_address_txtx);
                }
            } else {
                if (addressAdapter.getData().size() == 0) {
                    state_layout.showEmptyView(R.string.no_address_txtx);
                }
            }
        } else {
            ToastUtil.show(R.string.delete_address_fail_txt);
        }
    }

    @Override
    public void deleteAddressOnFail(String error) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void editAddressOnSuccess(JSONObject object) {
        // On "ok" the whole list is fetched again so the new default shows.
        if (object.getString("result").equals("ok")) {
            presenter.getAddress(1);
            ToastUtil.show(R.string.set_default_address_sucess_txt);
        } else {
            ToastUtil.show(R.string.set_default_address_fail_txt);
        }
    }

    @Override
    public void editAddressOnFail(String message) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void itemAddressChoose(int addressId) {
        // Asks the presenter to make the given address the default.
        presenter.setDeualtAddress(addressId);
    }

    @Override
    public void itemAddressEdit(EditAddressRequestEntity entity) {
        // Opens the editor with its third argument fixed to true, whatever isCreateOrder holds.
        AddAddressActivity.start(this, entity, true);
    }

    @Override
    public void itemAddressDelete(int addressId, int position) {
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose OK or
        // Cancel. OK deletes the id saved in deleteId rather than the addressId argument.
        new AlertDialog.Builder(this).
                setTitle(R.string.confirm_delete_address_txt).
                setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOnClick();
                        dialog.dismiss();
                    }
                }).
                setCancelable(false).show();
    }

    /**
     * 确定按钮的响应事件 删除地址
     */
    @Override
    public void deleteOnClick() {
        // The row is removed in deleteAddressOnSuccess, once the server has answered.
        presenter.deleteAddress(deleteId);
    }

    @Override
    public void itemOnclick(EditAddressRequestEntity entity) {
        // Same choice-or-edit split as the adapter's row click, but the editor is opened with true
        // as its third argument.
        if (!isChoice) {
            AddAddressActivity.start(this, entity, true);
        } else {
            RxBus.get().post("CHOICE_ADDRESS", entity);
            finish();
        }
    }

    @Override
    public void itemAddressClick(EditAddressRequestEntity entity) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering "ADDRESS_MANAGER" messages to this destroyed screen.
        RxBus.get().unregister("ADDRESS_MANAGER", payStates);
    }
}
