/*
 * Lets the user add a new address, or edit one passed in the launch intent, and sends it through
 * the presenter's editAddress. The detail-address field drives a suggestion search: typing,
 * focusing it or pressing search asks for input tips limited to the city of the chosen area. The
 * results replace the form in a RecyclerView until a tip is picked or the keyboard closes.
 * requestData is shared state: the area popup fills its province, city, area and town, canSubmit
 * copies the text fields into it, and onBackPressed compares it with the form to warn about
 * unsaved changes. A contact picker fills name and phone, and after a save the address can be
 * posted on RxBus for the order screen.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.AddressPoiAdapter;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.EditAddressController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.AddAddressPopup;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.EditAddressView;
import com.calmenex.duoji.utils.RecycleViewDivider;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ToastUtilsCenter;
import com.calmenex.duoji.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddAddressActivity extends BaseNew2Activity<EditAddressView, EditAddressController>
        implements View.OnClickListener, EditAddressView, AddAddressPopup.ItemAddAddress, TextWatcher, View.OnLayoutChangeListener, Inputtips.InputtipsListener {

    /**
     * Address being edited. If the intent carries none, the screen is in add mode and initView
     * replaces the null with an empty entity, so the popup, getQueryCity and canSubmit have an
     * object to read and write.
     */
    private EditAddressRequestEntity requestData = null;
    /**
     * Intent extra key under which the start overloads put the Parcelable address and onCreate
     * reads it back.
     */
    private static final String ADDRESS_JSON = "addressJson";

    private EditText etName;
    private EditText etPhone;
    private DvClearEditText etAddress;

    private TextView tvSubmit;
    private TextView tvAddressPicker;
    private AddAddressPopup choicePopup;

    private SwitchButton sb_check;
    @BindView(R.id.linear_cantent)
    LinearLayout linear_cantent;
    @BindView(R.id.recycler_address)
    RecyclerView recycler_address;
    private AddressPoiAdapter poiAdapter;
    @BindView(R.id.linear_user)
    LinearLayout linear_user;
    @BindView(R.id.linear_address)
    LinearLayout linear_address;
    @BindView(R.id.linear_root)
    LinearLayout activityRootView;
    /**
     * Set in initData to the display height in pixels; keyHeight is a third of it and is the
     * threshold onLayoutChange uses to spot the keyboard.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;

    /**
     * When true, the submit button reads "save and use", and a successful save posts the new
     * address on RxBus before finishing.
     */
    private boolean isOrderFrom =false;
    private LoadingView loadingView;
    @BindView(R.id.veiw_area_line)
    View veiw_area_line;
    @BindView(R.id.view_recycler_line)
    View view_recycler_line;
    @BindView(R.id.image_address_more)
    ImageView image_address_more;
    /**
     * When true, confirming the discard dialog also posts "noAdressfinish" under the ORDER_PAY
     * tag.
     */
    private boolean isNoaddress=false;

    /**
     * 标识是新增还是编辑
     */
    private boolean isAdd=true;

    /**
     * 编辑模式下载入时的地区文字
     */
    private String loadedArea = "";

    /**
     * 新增
     * @param context
     * @param requestEntity
     */
    public static void start(Context context, EditAddressRequestEntity requestEntity) {
        // Passing a null entity opens add mode; a non-null one opens edit mode with its fields
        // preloaded.
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra(ADDRESS_JSON, requestEntity);
        context.startActivity(intent);
    }

    /**
     * 从订单界面点新增
     * @param context
     * @param requestEntity
     * @param isOrderFrom
     */
    public static void start(Context context, EditAddressRequestEntity requestEntity,boolean isOrderFrom) {
        // Also passes isOrderFrom; onCreate reads it with false as the default when another
        // overload was used.
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra(ADDRESS_JSON, requestEntity);
        intent.putExtra("isOrderFrom",isOrderFrom);
        context.startActivity(intent);
    }

    /**
     * 从订单界面点新增
     * @param context
     * @param requestEntity
     * @param isOrderFrom
     * @param isNoaddress
     */
    public static void start(Context context, EditAddressRequestEntity requestEntity, boolean isOrderFrom, boolean isNoaddress) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra(ADDRESS_JSON, requestEntity);
        intent.putExtra("isOrderFrom",isOrderFrom);
        intent.putExtra("isNoaddress",isNoaddress);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_manage_address_add);
        // The mode depends only on whether this extra is present, and isAdd keeps that value for
        // the life of the activity.
        requestData = getIntent().getParcelableExtra(ADDRESS_JSON);
        isOrderFrom = getIntent().getBooleanExtra("isOrderFrom",false);
        isNoaddress = getIntent().getBooleanExtra("isNoaddress",false);
        if(requestData == null){
            isAdd=true;
            setCenterText(R.string.add_new_address_txt);
        }else{
            isAdd=false;
            setCenterText(R.string.edit_address_txt);
        }
        // Binding runs after the content layout is set, so the @BindView fields resolve, and
        // before initView, which uses them.
        ButterKnife.bind(this);
        getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
        initData();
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
        sb_check = $(R.id.sb_check);
        linear_cantent.setOnClickListener(this);

        // The adapter starts empty, and onGetInputtips swaps in each result list.
        if(poiAdapter==null){
            poiAdapter = new AddressPoiAdapter(this, new ArrayList<Tip>());
            poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // setText fires onTextChanged, which queries again and shows the list, so
                    // hideRecycler has to run after it to leave the form visible.
                    etAddress.setText(poiAdapter.getItem(position).getName());
                    hideSoftKeyboard();
                    hideRecycler();
                    etAddress.clearFocus();
                }
            });
        }

        recycler_address.setLayoutManager(new LinearLayoutManager(this));
        recycler_address.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2,
                getResources().getColor(R.color.color_line_personal_center)));
        recycler_address.setAdapter(poiAdapter);

        //编辑模式
        if(requestData != null){
            tvSubmit.setText(R.string.save_2_btn);
            // Def "1" marks the default address; canSubmit writes "1" or "0" back from the switch.
            if (requestData.getDef().equals("1")) {
                sb_check.setChecked(true);
            } else {
                sb_check.setChecked(false);
            }
            etName.setText(requestData.getName());
            etPhone.setText(requestData.getPhone());
            // The text watcher is added below, after this setText, so preloading the address
            // starts no tip search.
            etAddress.setText(requestData.getAddr());
            // The picker text is "province city area town" joined by single spaces. onBackPressed
            // compares the picker text with this loaded string to detect edits.
            loadedArea = requestData.getProvince()+" "+requestData.getCity()+" "+requestData.getArea()+" "+requestData.getTown();
            // Edit mode still shows the save label from above; the isOrderFrom check further down
            // sets the final label in both modes.
            tvAddressPicker.setText(loadedArea);
        }else{
            // Add mode starts from an empty entity that the area popup and canSubmit fill in.
            requestData = new EditAddressRequestEntity();
        }
        etAddress.addTextChangedListener(this);
        etAddress.setFoaceListener(new DvClearEditText.DvClearFoaceListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus is handled; losing it leaves the list as it is, and
                // hideRecycler handles hiding.
                if(b){
                    showRecycler();
                    String newText = etAddress.getText().toString();
                    if(!TextUtils.isEmpty(newText)){
                        queryTips(newText, getQueryCity());
                    }
                }
            }
        });
        //从订单界面过来的添加地址
        if (!isOrderFrom) {
            tvSubmit.setText(R.string.save_2_btn);
        }else {
            tvSubmit.setText(R.string.save_and_use_btn);
        }
        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String newText = etAddress.getText().toString();
                    // The search key needs at least two characters to query, but it is consumed
                    // (returns true) even when no query is made.
                    if (!TextUtils.isEmpty(newText) && newText.length()>1) {
                        queryTips(newText,getQueryCity());
                        showRecycler();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索提示框
     * @param newText
     */
    private void queryTips(String newText,String city) {
        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
        // Results are limited to the given city; with no area chosen yet the city is "". The
        // request runs asynchronously and its results arrive in onGetInputtips, and each call
        // makes a new request.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    private String getQueryCity(){
        // With no province chosen, the query has no city. For the four province names listed, the
        // province value itself is the city; any other province uses the chosen city.
        if(TextUtils.isEmpty(requestData.getProvince())){
            return "";
        }else if(requestData.getProvince().equals("北京")||
                requestData.getProvince().equals("上海")||
                requestData.getProvince().equals("重庆")||
                requestData.getProvince().equals("天津")){
            return requestData.getProvince();
        }else{
            return requestData.getCity();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //新增-显示地址选择Popup
        tvAddressPicker.setOnClickListener(this);

        // For example, a height of 1920 gives a keyHeight of 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here so the keyboard tracking in onLayoutChange runs while the screen is in
        // front.
        activityRootView.addOnLayoutChangeListener(this);
    }
    private boolean canSubmit() {
        // Fields are checked in on-screen order, and only the first empty one gets a toast. Only
        // non-emptiness is checked, not phone format.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show(R.string.please_input_address_username_txt);
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.show(R.string.please_input_address_phone_txt);
            return false;
        }
        if (TextUtils.isEmpty(tvAddressPicker.getText().toString())) {
            ToastUtil.show(R.string.please_input_address_area_txt);
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtil.show(R.string.please_input_address_detail_txt);
            return false;
        }

        if (requestData == null)
            return false;

        // Name, phone, default flag and detail address are copied only after every check passes.
        // The area fields are already in requestData, from itemChoiceClick or from the loaded
        // entity.
        requestData.setName(etName.getText().toString());
        requestData.setPhone(etPhone.getText().toString());
        if (sb_check.isChecked()) {
            requestData.setDef("1");
        } else {
            requestData.setDef("0");
        }
        requestData.setAddr(etAddress.getText().toString());

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //新增-显示地址选择Popup
            case R.id.fragment_manage_address_add_picker:
                // Focus and keyboard are cleared first so the tip list and keyboard do not stay
                // over the popup.
                etAddress.clearFocus();
                hideSoftKeyboard();
                // The popup is created once and reused. The background is dimmed to 0.5 while it
                // shows and set back to 1 when it is dismissed.
                if (choicePopup == null) {
                    choicePopup = new AddAddressPopup(this,this);
                    choicePopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    choicePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Utils.backgroundAlpha(AddAddressActivity.this, 1);
                            choicePopup.dismiss();
                        }
                    });
                }
                Utils.backgroundAlpha(this, 0.5f);
                choicePopup.showPopupWindow();
                break;
            //新增-提交
            case R.id.fragment_manage_address_add_submit:
                if (canSubmit()) {
                    // The loading view stays up until editAddressOnSuccess or editAddressOnFail
                    // hides it.
                    showLoading();
                    presenter.editAddress(requestData);
                }
                break;
            case R.id.linear_cantent:
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                // Request code 0 is the case onActivityResult handles for the picked contact.
                startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 0);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // In add mode, any non-empty field counts as unsaved input. In edit mode, each field is
        // compared with the loaded value, and the area text with loadedArea, so picking the same
        // area again counts as no change. finish is reached only when nothing differs.
        if(isAdd){
            if(!TextUtils.isEmpty(etName.getText().toString())){
                showSaveDialog(R.string.add_address_no_save_txt);
                return;
            }
            if(!TextUtils.isEmpty(etPhone.getText().toString())){
                showSaveDialog(R.string.add_address_no_save_txt);
                return;
            }
            if(!TextUtils.isEmpty(tvAddressPicker.getText().toString())){
                showSaveDialog(R.string.add_address_no_save_txt);
                return;
            }
            if(!TextUtils.isEmpty(etAddress.getText().toString())){
                showSaveDialog(R.string.add_address_no_save_txt);
                return;
            }
        }else{
            if(!requestData.getName().equals(etName.getText().toString())){
                showSaveDialog(R.string.update_address_no_save_txt);
                return;
            }
            if(!requestData.getPhone().equals(etPhone.getText().toString())){
                showSaveDialog(R.string.update_address_no_save_txt);
                return;
            }
            String area= loadedArea;
            if(!area.equals(tvAddressPicker.getText().toString())){
                showSaveDialog(R.string.update_address_no_save_txt);
                return;
            }
            if(!requestData.getAddr().equals(etAddress.getText().toString())){
                showSaveDialog(R.string.update_address_no_save_txt);
                return;
            }
        }
        finish();
    }
    private void showSaveDialog(int value){
        // The dialog cannot be cancelled by tapping outside it: the cancel button keeps the user
        // on the screen and the OK button discards the input and finishes.
        new AlertDialog.Builder(this)
                .setMessage(value)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(isNoaddress){
                            RxBus.get().post("ORDER_PAY","noAdressfinish");
                        }
                        finish();


                    }
                })
                .setCancelable(false)
                .show();
    }
    /**
     * 响应startActivityForResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // data is null when the user leaves the contact picker without choosing.
                if (data == null) {
                    return;
                }
                // 处理返回的data,获取选择的联系人信息
                Uri uri = data.getData();
                String[] contact = getPhoneContacts(uri);
                etName.setText(contact[0]);
                // 去掉手机号中的空格
                if(!TextUtils.isEmpty(contact[1])){
                    // All runs of spaces are removed; for example "138 1234 5678" becomes
                    // "13812345678". A contact without a number clears the phone field.
                    etPhone.setText(contact[1].replaceAll(" +", ""));
                }else{
                    etPhone.setText("");
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void editAddressOnFail(String response) {
        hideLoading();
        ToastUtil.show(this,response);
    }

    @Override
    public void editAddressOnSuccess(JSONObject response) {
        hideLoading();
        // Only a result of "ok" counts as saved. Otherwise the server's errorMsg is shown and the
        // screen stays open.
        if(response.getString("result").equals("ok")){
            if(!isAdd){
                ToastUtilsCenter.showShort(R.string.update_address_sucess_txt);
            }else{
                ToastUtilsCenter.showShort(R.string.add_address_sucess_txt);
            }
            // The saved address comes back under object.address and is parsed into a new entity,
            // separate from requestData.
            JSONObject item_json = response.getJSONObject("object").getJSONObject("address");
            EditAddressRequestEntity entity = JSONObject.parseObject(item_json.toString(), EditAddressRequestEntity.class);
            if(isOrderFrom){   //从订单界面添加的地址,finish返回
                // In the order flow the entity is marked first, the address manager is told to
                // finish, and the entity is posted on CHOICE_ADDRESS for the order screen to use.
                entity.setFirst(true);
                RxBus.get().post("ADDRESS_MANAGER", "finish");
                RxBus.get().post("CHOICE_ADDRESS",entity);

            }
            finish();
        }else{
            ToastUtilsCenter.showShort(response.getString("errorMsg"));
        }
    }
    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 the phone number. Index 1 stays null when the
        // contact has no phone row, which onActivityResult handles through TextUtils.isEmpty.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are matched by the picked contact's _ID, and only the first matching
            // number is taken.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null && phone.moveToFirst()) {
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }

            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;

    }

    @Override
    public void itemChoiceClick(EditAddressRequestEntity item) {
        choicePopup.dismiss();
        // The fourth part shown here is item.getAddr(), and it is stored as town, so the picker
        // text matches the format initView uses for the loaded address.
        tvAddressPicker.setText(item.getProvince()+" "+item.getCity()+" "+item.getArea()+" "+item.getAddr());
        // These stored values feed getQueryCity, so later tip searches are limited to the newly
        // chosen city.
        requestData.setArea(item.getArea());
        requestData.setCity(item.getCity());
        requestData.setTown(item.getAddr());
        requestData.setProvince(item.getProvince());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The text is trimmed, so whitespace-only input hides the list instead of querying. Every
        // change sends its own request.
        String newText = charSequence.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            queryTips(newText,getQueryCity());
            showRecycler();
        } else {
            hideRecycler();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 显示搜索结果列表 recycler控件
     */
    private void showRecycler() {
        // The form rows are hidden while the list shows, and submit is made INVISIBLE rather than
        // GONE, so it keeps its space. hideRecycler restores each of these views.
        veiw_area_line.setVisibility(View.GONE);
        linear_user.setVisibility(View.GONE);
        recycler_address.setVisibility(View.VISIBLE);
        linear_address.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.INVISIBLE);
        image_address_more.setVisibility(View.GONE);
        view_recycler_line.setVisibility(View.GONE);

    }

    /**
     * 隐藏搜索结果列表 recycler控件
     */
    private void hideRecycler() {
        linear_user.setVisibility(View.VISIBLE);
        recycler_address.setVisibility(View.GONE);
        linear_address.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
        veiw_area_line.setVisibility(View.VISIBLE);
        view_recycler_line.setVisibility(View.VISIBLE);
        image_address_more.setVisibility(View.VISIBLE);
    }

    /**
     * 软键盘弹出和隐藏的回调
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值


        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹起
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘关闭
            if (recycler_address.isShown()) {
                // The root's bottom growing by more than keyHeight means the keyboard closed; for
                // example, with keyHeight 640, a bottom moving from 1200 to 1920 grows by 720. The
                // zero checks skip the first layout, and a keyboard opening changes nothing here.
                hideRecycler();
                etAddress.clearFocus();
            }
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {

        //高亮部分
        if (etAddress.getText().toString().trim().length() > 0) {
            // The keyword for highlighting is set before the data so the new rows are drawn with
            // it.
            poiAdapter.setKeyWord(etAddress.getText().toString().trim());
        }
        if (rCode == 1000) {
            // Only rCode 1000 replaces the list; any other code is shown as a bare number in a
            // toast and the old rows stay.
            poiAdapter.setNewData(list);
        } else {
            ToastUtilsCenter.showShort("" + rCode);
        }
    }

}
