/*
 * Builds and edits the invoice choice for an order, then hands it back to the caller over RxBus.
 * The caller passes an InvoiceBean and a flag saying whether added-value invoices are allowed.
 * initView reads both, then redraws the radio icons, the three category buttons and the optional
 * field groups from the bean's type code. onClick keeps that type code and the isdianzi flag in
 * step with each tap. The OK button checks the fields that the current type needs, copies the text
 * into the bean, posts it under the "INVOICE" tag and closes the screen.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

/***
 * 个人-发票信息页
 *
 */
public class PersonalInvoiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linear_no)LinearLayout linear_no;
    @BindView(R.id.linear_yes)LinearLayout linear_yes;
    @BindView(R.id.linear_invoice)LinearLayout linear_invoice;
    @BindView(R.id.image_no)ImageView image_no;
    @BindView(R.id.image_yes)ImageView image_yes;
    @BindView(R.id.linear_geren)LinearLayout linear_geren;
    @BindView(R.id.linear_danwei)LinearLayout linear_danwei;
    @BindView(R.id.image_geren)ImageView image_geren;
    @BindView(R.id.image_danwei)ImageView image_danwei;
    @BindView(R.id.edit_content)EditText edit_content;
    @BindView(R.id.text_ok)TextView text_ok;
    /**
     * Not bound by ButterKnife: onCreate takes it from the base class's title bar, and initView
     * turns it into the link to the invoice notice page.
     */
    private TextView rightText;

    @BindView(R.id.text_addvalue)TextView text_addvalue;
    @BindView(R.id.text_zizhi)TextView text_zizhi;
    @BindView(R.id.text_dianzi)TextView text_dianzi;

    @BindView(R.id.linear_zizhi)LinearLayout linear_zizhi;
    @BindView(R.id.linear_dianzi_info)LinearLayout linear_dianzi_info;
    @BindView(R.id.edit_phone)EditText edit_phone;
    @BindView(R.id.edit_email)EditText edit_email;
    @BindView(R.id.edit_invoice_num)EditText edit_invoice_num;
    @BindView(R.id.linear_num)LinearLayout linear_num;
    @BindView(R.id.image_code)ImageView image_code;

    /**
     * Only set by showMeQrcode; it keeps the last dialog shown.
     */
    private AlertDialog alertDialog;
    /**
     * The single object that is edited and posted back. Its type code drives the whole screen: -1
     * means no invoice, 0 and 1 are the personal and company choices of the first category, 2 is
     * the added-value invoice, and 3 and 4 are the personal and company choices after text_dianzi
     * is picked.
     */
    private InvoiceBean bean;
    /**
     * True while the text_dianzi category is selected. With it set, the personal and company rows
     * map to types 3 and 4 instead of 0 and 1.
     */
    private boolean isdianzi = false;
    /**
     * Read from the intent in initView. It decides whether text_addvalue is shown and whether
     * tapping it selects type 2.
     */
    private boolean isQualification;//是否可以开增值发票
    /**
     * The extra keys "DATA" and "isQualification" must match the ones initView reads. Passing a
     * null bean is allowed, and initView then creates an empty one.
     */
    public static void start(Context context, InvoiceBean bean,boolean isQualification) {
        Intent intent = new Intent(context, PersonalInvoiceActivity.class);
        intent.putExtra("DATA",bean);
        intent.putExtra("isQualification",isQualification);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_person_invoice);
        setCenterText("发票信息");
        // Binding must come after setBaseContentView, because the views it looks up only exist
        // once the layout is inflated.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        // Fetched before initView, which sets its text and click handler and would otherwise use a
        // null field.
        rightText = getRightTextView();
        initView();
        initData();
    }


    @Override
    protected void initView() {
        super.initView();
        // A missing extra gives a null bean, and a missing flag gives false, so added-value
        // invoices are then hidden.
        bean = getIntent().getParcelableExtra("DATA");
        isQualification = getIntent().getBooleanExtra("isQualification",false);
        rightText.setText("发票须知");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadUrlActivity.start(PersonalInvoiceActivity.this,"https://cdn.invoice-shop.example/static/invoice/notice.html");
            }
        });


        linear_no.setOnClickListener(this);
        linear_yes.setOnClickListener(this);
        linear_geren.setOnClickListener(this);
        linear_danwei.setOnClickListener(this);

        text_dianzi.setOnClickListener(this);
        image_code.setOnClickListener(this);
        //无增值发票资格时隐藏
        if (!isQualification){
            text_addvalue.setVisibility(View.GONE);
        }
        text_addvalue.setOnClickListener(this);
        text_zizhi.setOnClickListener(this);
        text_ok.setOnClickListener(this);

        // Restores the screen for an invoice chosen earlier. Any type above -1 opens the invoice
        // panel with "yes" marked.
        if (bean!=null){
            if (bean.getType()>-1){
                linear_invoice.setVisibility(View.VISIBLE);
                edit_content.setText(bean.getTitle());
                edit_invoice_num.setText(bean.getCode());
                cleanUi();
                image_yes.setImageResource(R.mipmap.choose_1);
                // Clears all three category buttons and both personal and company icons, so the
                // switch below only has to mark the matching ones. A type above 4 matches no case
                // and leaves everything cleared.
                cleanUIChoice();
                cleanUIinvoid();
                switch (bean.getType()){
                    case 0:{
                        edit_content.setVisibility(View.GONE);
                        linear_num.setVisibility(View.GONE);
                        linear_dianzi_info.setVisibility(View.GONE);
                        image_geren.setImageResource(R.mipmap.choose_1);
                        text_zizhi.setTextColor(getResources().getColor(R.color.red_main));
                        text_zizhi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        break;
                    }
                    case 1:{
                        edit_content.setVisibility(View.VISIBLE);
                        linear_num.setVisibility(View.VISIBLE);
                        linear_dianzi_info.setVisibility(View.GONE);
                        image_danwei.setImageResource(R.mipmap.choose_1);
                        text_zizhi.setTextColor(getResources().getColor(R.color.red_main));
                        text_zizhi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        break;
                    }
                    // Added-value invoice: linear_zizhi is hidden, so neither the personal and
                    // company rows nor any text field is shown.
                    case 2:{
                        text_addvalue.setTextColor(getResources().getColor(R.color.red_main));
                        text_addvalue.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        linear_zizhi.setVisibility(View.GONE);
                        linear_dianzi_info.setVisibility(View.GONE);
                        edit_content.setVisibility(View.GONE);
                        linear_num.setVisibility(View.GONE);
                        break;
                    }
                    case 3:{
                        //电子个人
                        isdianzi = true;
                        text_dianzi.setTextColor(getResources().getColor(R.color.red_main));
                        text_dianzi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        image_geren.setImageResource(R.mipmap.choose_1);
                        edit_phone.setText(bean.getPhone());
                        edit_email.setText(bean.getEmail());
                        linear_dianzi_info.setVisibility(View.VISIBLE);
                        edit_content.setVisibility(View.GONE);
                        linear_num.setVisibility(View.GONE);
                        break;
                    }
                    case 4:{
                        //电子企业
                        isdianzi = true;
                        text_dianzi.setTextColor(getResources().getColor(R.color.red_main));
                        text_dianzi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        image_danwei.setImageResource(R.mipmap.choose_1);
                        edit_phone.setText(bean.getPhone());
                        edit_email.setText(bean.getEmail());
                        linear_dianzi_info.setVisibility(View.VISIBLE);
                        edit_content.setVisibility(View.VISIBLE);
                        linear_num.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            else linear_invoice.setVisibility(View.GONE);
        }else {
            // A fresh bean lets onClick call setters without null checks. The panel starts hidden,
            // as for "no invoice".
            bean = new InvoiceBean();
            linear_invoice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens a web page through LoadUrlActivity; nothing in the bean changes.
            case R.id.image_code:{
                LoadUrlActivity.start(PersonalInvoiceActivity.this,"https://cdn.invoice-shop.example/static/invoice/code.html");
                break;
            }
            case R.id.text_ok:{
                // Only types 1, 3 and 4 need input. Each failed check shows a toast and returns
                // before the bean is touched, so the screen stays open with the earlier values.
                // For example, type 4 with an empty phone never reaches the title check.
                if (bean.getType() == 1 || bean.getType() == 3 || bean.getType() == 4) {
                    if (bean.getType() == 3 || bean.getType() == 4) {
                        if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                            ToastUtil.show(PersonalInvoiceActivity.this, "请输入手机号码");
                            return;
                        }
                        // Runs on the trimmed text, so leading or trailing spaces don't fail the
                        // check. The email field is never validated.
                        if (!ValidationUtils.isMobile(edit_phone.getText().toString().trim())) {
                            ToastUtil.show(PersonalInvoiceActivity.this, "请输入正确的手机号码");
                            return;
                        }
                    }
                    if (bean.getType() == 1 || bean.getType() == 4) {
                        if (TextUtils.isEmpty(edit_content.getText().toString().trim())) {
                            ToastUtil.show(PersonalInvoiceActivity.this, "请输入发票抬头");
                            return;
                        }
                        if (TextUtils.isEmpty(edit_invoice_num.getText().toString().trim())) {
                            ToastUtil.show(PersonalInvoiceActivity.this, "请输入纳税人识别号");
                            return;
                        }
                    }
                    // Phone and email are stored only for the electronic types. The title and
                    // number below are copied for all three types, so type 3 also takes whatever
                    // text is left in its hidden fields.
                    if (bean.getType() == 3 || bean.getType() == 4) {
                        bean.setPhone(edit_phone.getText().toString().trim());
                        bean.setEmail(edit_email.getText().toString().trim());
                    }
                    bean.setTitle(edit_content.getText().toString().trim());
                    bean.setCode(edit_invoice_num.getText().toString().trim());

                    // Any subscriber to the "INVOICE" tag receives the same bean instance that
                    // this screen edited.
                    RxBus.get().post("INVOICE", bean);
                    finish();
                }else {
                    // Types -1, 0 and 2 need no input and are posted without copying any field.
                    // The bean keeps whatever title, number, phone and email it already had.
                    RxBus.get().post("INVOICE", bean);
                    finish();
                }
                break;
            }
            case R.id.linear_geren:{
                cleanUIinvoid();
                image_geren.setImageResource(R.mipmap.choose_1);
                bean.setType(0);
                // Worked example: after text_dianzi has set isdianzi, this tap first sets 0 and
                // then overwrites it with 3. Without the flag the type stays 0.
                if (isdianzi)bean.setType(3);
                edit_content.setVisibility(View.GONE);
                linear_num.setVisibility(View.GONE);
                break;
            }
            case R.id.linear_danwei:{
                cleanUIinvoid();
                image_danwei.setImageResource(R.mipmap.choose_1);
                bean.setType(1);
                // Same mapping for the company row: 1 normally, or 4 in the electronic category.
                if (isdianzi)bean.setType(4);
                edit_content.setVisibility(View.VISIBLE);
                linear_num.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.linear_no:{
                cleanUi();
                image_no.setImageResource(R.mipmap.choose_1);
                linear_invoice.setVisibility(View.GONE);
                // -1 is the type that initView reads as "no invoice" on the next visit, and it
                // skips all checks on OK.
                bean.setType(-1);
                break;
            }
            case R.id.linear_yes:{
                cleanUi();
                image_yes.setImageResource(R.mipmap.choose_1);
                linear_invoice.setVisibility(View.VISIBLE);
                // Always starts from type 0, with the title, number and phone or email groups
                // hidden. The category buttons and the isdianzi flag are left as they were.
                bean.setType(0);
                edit_content.setVisibility(View.GONE);
                linear_num.setVisibility(View.GONE);
                linear_dianzi_info.setVisibility(View.GONE);
                break;
            }
            case R.id.text_addvalue:{
                // The button is hidden when this flag is false, but the check still guards the
                // type change: without qualification the type stays unchanged and only a toast is
                // shown.
                if (isQualification){
                    isdianzi = false;
                    linear_zizhi.setVisibility(View.GONE);
                    linear_dianzi_info.setVisibility(View.GONE);
                    cleanUIinvoid();
                    cleanUIChoice();
                    text_addvalue.setTextColor(getResources().getColor(R.color.red_main));
                    text_addvalue.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                    bean.setType(2);
                }else {
                    ToastUtil.show(PersonalInvoiceActivity.this,"增值发票需要申请");
                }
                break;
            }
            // Back to the first category: it clears isdianzi and defaults to the personal row with
            // type 0, so no title or number is required.
            case R.id.text_zizhi:{
                linear_zizhi.setVisibility(View.VISIBLE);
                linear_dianzi_info.setVisibility(View.GONE);
                isdianzi = false;
                cleanUIChoice();
                text_zizhi.setTextColor(getResources().getColor(R.color.red_main));
                text_zizhi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                cleanUIinvoid();
                edit_content.setVisibility(View.GONE);
                linear_num.setVisibility(View.GONE);
                image_geren.setImageResource(R.mipmap.choose_1);
                bean.setType(0);
                break;
            }
            // The electronic category opens the phone and email group and defaults to the personal
            // row, type 3. Switching to company afterwards gives type 4 through isdianzi.
            case R.id.text_dianzi:{
                cleanUIChoice();
                cleanUIinvoid();
                isdianzi = true;
                linear_zizhi.setVisibility(View.VISIBLE);
                linear_dianzi_info.setVisibility(View.VISIBLE);
                text_dianzi.setTextColor(getResources().getColor(R.color.red_main));
                text_dianzi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                image_geren.setImageResource(R.mipmap.choose_1);
                edit_content.setVisibility(View.GONE);
                linear_num.setVisibility(View.GONE);
                bean.setType(3);
                break;
            }
        }

    }

    /**
     * Resets all three category buttons to grey text on a grey shape. Callers then paint the
     * chosen one red.
     */
    private void cleanUIChoice(){
        text_addvalue.setTextColor(getResources().getColor(R.color.gray_text));
        text_zizhi.setTextColor(getResources().getColor(R.color.gray_text));
        text_dianzi.setTextColor(getResources().getColor(R.color.gray_text));
        text_zizhi.setBackground(getResources().getDrawable(R.drawable.invoice_choice_grey_shape));
        text_dianzi.setBackground(getResources().getDrawable(R.drawable.invoice_choice_grey_shape));
        text_addvalue.setBackground(getResources().getDrawable(R.drawable.invoice_choice_grey_shape));
    }

    /**
     * Unmarks both the "no" and "yes" icons before one of them is marked.
     */
    private void cleanUi(){
        image_no.setImageResource(R.mipmap.choose);
        image_yes.setImageResource(R.mipmap.choose);
    }

    /**
     * Unmarks both the personal and company icons before one of them is marked.
     */
    private void cleanUIinvoid(){
        image_geren.setImageResource(R.mipmap.choose);
        image_danwei.setImageResource(R.mipmap.choose);
    }

    /**
     * Inflates invoice_know with no parent, shows it in a new dialog and keeps that dialog in
     * alertDialog, replacing any earlier one.
     */
    public void showMeQrcode(){

        View views = LayoutInflater.from(this).inflate(R.layout.invoice_know,null);

        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setView(views);

        alertDialog = build.create();
        alertDialog.show();
    }
}
