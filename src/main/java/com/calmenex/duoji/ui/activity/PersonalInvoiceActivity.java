/*
 * Screen where the user chooses whether and how to be invoiced, edits the invoice details and
 * sends the result back through RxBus. start() packs an InvoiceBean and a qualification flag into
 * the Intent, and initView() reads them back and restores the selection from the bean's type code.
 * onClick() then changes that code as rows and tabs are tapped. The codes used are -1 for no
 * invoice, 0 and 1 for paper personal and unit, 2 for value-added, and 3 and 4 for electronic
 * personal and unit. On confirm, the fields the current type needs are validated and copied into
 * the bean, and the bean is posted under the "INVOICE" tag before the activity finishes.
 */
package com.calmenex.duoji.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.ValidationUtils;

/**
 * @description 个人发票
 */
public class PersonalInvoiceActivity extends BaseActivity implements View.OnClickListener{
    /**
     * linear_no and linear_yes are the "no invoice" and "invoice" rows, and image_no and image_yes
     * show which of the two is selected.
     */
    @Bind(R.id.linear_no)
    LinearLayout linear_no;
    @Bind(R.id.linear_yes)
    LinearLayout linear_yes;
    @Bind(R.id.linear_invoice)
    LinearLayout linear_invoice;
    @Bind(R.id.image_no)
    ImageView image_no;
    @Bind(R.id.image_yes)
    ImageView image_yes;
    /**
     * linear_geren and linear_danwei select the personal or unit variant, and their images act as
     * the radio marks.
     */
    @Bind(R.id.linear_geren)
    LinearLayout linear_geren;
    @Bind(R.id.linear_danwei)
    LinearLayout linear_danwei;
    @Bind(R.id.image_geren)
    ImageView image_geren;
    @Bind(R.id.image_danwei)
    ImageView image_danwei;
    @Bind(R.id.edit_content)
    EditText edit_content;
    @Bind(R.id.text_ok)
    TextView text_ok;
    /**
     * text_addvalue, text_zizhi and text_dianzi are the three category tabs: value-added, paper
     * and electronic.
     */
    @Bind(R.id.text_addvalue)
    TextView text_addvalue;
    @Bind(R.id.text_zizhi)
    TextView text_zizhi;
    @Bind(R.id.text_dianzi)
    TextView text_dianzi;
    @Bind(R.id.linear_zizhi)
    LinearLayout linear_zizhi;
    @Bind(R.id.linear_dianzi_info)
    LinearLayout linear_dianzi_info;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.edit_email)
    EditText edit_email;
    private TextView rightText;
    /**
     * True while the electronic tab is active, so that tapping the personal or unit row yields
     * type 3 or 4 instead of 0 or 1.
     */
    private boolean isdianzi = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView uses the bound fields and rightText.
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_person_invoice);
        setCenterText("发票信息");
        ButterKnife.bind(this);
        setLeftImageToBack(PersonalInvoiceActivity.this);
        rightText = getRightTextView();
        initView();
        initData();
    }

    /**
     * The bean being edited. Its type code drives validation in onClick, and this same object is
     * posted on confirm.
     */
    private InvoiceBean bean;
    /**
     * When false, the value-added tab is hidden and a tap on it only shows a notice.
     */
    private boolean isQualification;
    /**
     * The extra keys must match those read in initView. The bean may be null, in which case the
     * screen starts with no invoice chosen.
     */
    public static void start(Context context,InvoiceBean bean,boolean isQualification) {

        Intent intent = new Intent(context, PersonalInvoiceActivity.class);

        intent.putExtra("DATA",bean);

        intent.putExtra("isQualification",isQualification);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        super.initView();

        // The bean travels as a Parcelable extra, so initView works on an unmarshalled copy of it
        // and not on the caller's object.
        bean = getIntent().getParcelableExtra("DATA");
        isQualification = getIntent().getBooleanExtra("isQualification",false);

        rightText.setText("发票须知");
        // The header's right text opens the invoice notice page in LoadUrlActivity.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoadUrlActivity.start(PersonalInvoiceActivity.this, "https://cdn.shop.example/static/invoice/notice.html");
            }
        });

        linear_no.setOnClickListener(this);
        linear_yes.setOnClickListener(this);
        linear_geren.setOnClickListener(this);
        linear_danwei.setOnClickListener(this);
        text_dianzi.setOnClickListener(this);
        // The listener on text_addvalue is still attached below; onClick checks isQualification
        // again, so the tab stays inert even if it is shown.
        if (!isQualification)
        {
            text_addvalue.setVisibility(View.GONE);
        }
        text_addvalue.setOnClickListener(this);
        text_zizhi.setOnClickListener(this);
        text_ok.setOnClickListener(this);

        //还原数据
        if (bean != null)
        {
            // Any type of 0 or more restores an invoice selection. Tabs and radio marks are reset
            // first so that only the restored choice is highlighted.
            if (bean.getType() > -1)
            {
                linear_invoice.setVisibility(View.VISIBLE);
                edit_content.setText(bean.getTitle());
                cleanUi();
                image_yes.setImageResource(R.mipmap.choose_1);

                cleanUIChoice();
                cleanUIinvoid();
                // Types 0 and 1 highlight the paper tab. Type 2 hides the personal/unit row. Types
                // 3 and 4 set isdianzi, highlight the electronic tab and refill phone and email.
                // For example, type 4 shows the unit mark, phone, email and the title field.
                switch (bean.getType())
                {
                    case 0://个人
                        edit_content.setVisibility(View.GONE);
                        linear_dianzi_info.setVisibility(View.GONE);
                        image_geren.setImageResource(R.mipmap.choose_1);
                        text_zizhi.setTextColor(getResources().getColor(R.color.red));
                        text_zizhi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        break;
                    case 1://单位
                        edit_content.setVisibility(View.VISIBLE);
                        linear_dianzi_info.setVisibility(View.GONE);
                        image_danwei.setImageResource(R.mipmap.choose_1);
                        text_zizhi.setTextColor(getResources().getColor(R.color.red));
                        text_zizhi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        break;
                    case 2://增值发票
                        text_addvalue.setTextColor(getResources().getColor(R.color.red));
                        text_addvalue.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        linear_zizhi.setVisibility(View.GONE);
                        linear_dianzi_info.setVisibility(View.GONE);
                        edit_content.setVisibility(View.GONE);
                        break;
                    case 3://电子个人
                        isdianzi=true;
                        text_dianzi.setTextColor(getResources().getColor(R.color.red));
                        text_dianzi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        image_geren.setImageResource(R.mipmap.choose_1);
                        edit_phone.setText(bean.getPhone());
                        edit_email.setText(bean.getEmail());
                        linear_dianzi_info.setVisibility(View.VISIBLE);
                        edit_content.setVisibility(View.GONE);
                        break;
                    case 4://电子单位
                        isdianzi =true;
                        text_dianzi.setTextColor(getResources().getColor(R.color.red));
                        text_dianzi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                        image_danwei.setImageResource(R.mipmap.choose_1);
                        edit_phone.setText(bean.getPhone());
                        edit_email.setText(bean.getEmail());
                        linear_dianzi_info.setVisibility(View.VISIBLE);
                        edit_content.setVisibility(View.VISIBLE);
                        break;
                }
            }else
            {
                // A negative type, such as -1, means no invoice, so the detail panel stays hidden.
                linear_invoice.setVisibility(View.GONE);
            }
        }else{
            //默认不开发票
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
        switch (v.getId())
        {
            case R.id.text_ok:
                // Only types 1, 3 and 4 read input. Phone is checked before title, so for type 4
                // with both fields empty only the phone message appears and nothing is posted.
                if (bean.getType()==1||bean.getType()==3||bean.getType()==4)
                {
                    if (bean.getType()==3||bean.getType()==4)
                    {
                        if (TextUtils.isEmpty(edit_phone.getText().toString().trim()))
                        {
                            ToastUtil.show(PersonalInvoiceActivity.this,"请输入手机号码");
                            return;
                        }else if (!ValidationUtils.isMobile(edit_phone.getText().toString().trim()))
                        {
                            ToastUtil.show(PersonalInvoiceActivity.this,"请输入正确的手机号码");
                            return;
                        }
                    }
                    if (bean.getType()==1||bean.getType()==4)
                    {
                        if (TextUtils.isEmpty(edit_content.getText().toString().trim()))
                        {
                            ToastUtil.show(PersonalInvoiceActivity.this,"请输入发票抬头");
                            return;
                        }
                    }
                    if (bean.getType()==3||bean.getType()==4)
                    {
                        // Phone and email are copied only for electronic types. The title is
                        // copied for all three, even for type 3 where its field is hidden.
                        bean.setPhone(edit_phone.getText().toString().trim());
                        bean.setEmail(edit_email.getText().toString().trim());
                    }
                    bean.setTitle(edit_content.getText().toString().trim());
                    // Subscribers to the "INVOICE" tag receive the bean; finish() follows so the
                    // screen closes only after a successful post.
                    RxBus.get().post("INVOICE",bean);
                    finish();
                }else
                {
                    // Types -1, 0 and 2 need no input, so the bean is posted as it stands.
                    RxBus.get().post("INVOICE",bean);
                    finish();
                }
                break;
            case R.id.linear_yes:
                // Choosing "invoice" starts from paper personal (type 0) with the title and
                // electronic fields hidden.
                cleanUi();
                image_yes.setImageResource(R.mipmap.choose_1);
                linear_invoice.setVisibility(View.VISIBLE);
                bean.setType(0);
                edit_content.setVisibility(View.GONE);
                linear_dianzi_info.setVisibility(View.GONE);
                break;
            case R.id.linear_no:
                // Choosing "no invoice" sets type -1 and hides every detail.
                cleanUi();
                image_no.setImageResource(R.mipmap.choose_1);
                linear_invoice.setVisibility(View.GONE);
                bean.setType(-1);
                break;
            case R.id.text_zizhi:
                // The paper tab clears isdianzi and defaults to personal, type 0.
                linear_zizhi.setVisibility(View.VISIBLE);
                linear_dianzi_info.setVisibility(View.GONE);
                isdianzi =false;
                cleanUIChoice();
                text_zizhi.setTextColor(getResources().getColor(R.color.red));
                text_zizhi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                //默认个人
                cleanUIinvoid();
                edit_content.setVisibility(View.GONE);
                image_geren.setImageResource(R.mipmap.choose_1);
                bean.setType(0);
                break;
            case R.id.text_dianzi:
                // The electronic tab sets isdianzi and defaults to electronic personal, type 3,
                // with the phone and email fields shown.
                cleanUIChoice();
                cleanUIinvoid();
                //默认个人
                isdianzi =true;
                linear_zizhi.setVisibility(View.VISIBLE);
                linear_dianzi_info.setVisibility(View.VISIBLE);
                text_dianzi.setTextColor(getResources().getColor(R.color.red));
                text_dianzi.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                image_geren.setImageResource(R.mipmap.choose_1);
                edit_content.setVisibility(View.GONE);
                bean.setType(3);
                break;
            case R.id.text_addvalue:
                // Value-added applies only when qualified. It hides the personal/unit row and sets
                // type 2; otherwise a notice is shown and the type is left unchanged.
                if (isQualification)
                {
                    isdianzi =false;
                    linear_zizhi.setVisibility(View.GONE);
                    linear_dianzi_info.setVisibility(View.GONE);
                    cleanUIinvoid();
                    cleanUIChoice();
                    text_addvalue.setTextColor(getResources().getColor(R.color.red));
                    text_addvalue.setBackground(getResources().getDrawable(R.drawable.item_time_red_shape));
                    bean.setType(2);
                }else
                {
                    ToastUtil.show(PersonalInvoiceActivity.this,"增值发票需要申请");
                }
                break;
            case R.id.linear_geren:
                // Personal is type 0, or 3 while isdianzi is set. For example, with the electronic
                // tab active this row yields 3.
                cleanUIinvoid();
                image_geren.setImageResource(R.mipmap.choose_1);
                bean.setType(0);
                if (isdianzi)
                {
                    bean.setType(3);
                }
                edit_content.setVisibility(View.GONE);
                break;
            case R.id.linear_danwei:
                // Unit is type 1, or 4 while isdianzi is set, and the title field is shown because
                // unit types require it on confirm.
                cleanUIinvoid();
                image_danwei.setImageResource(R.mipmap.choose_1);
                bean.setType(1);
                if (isdianzi)
                {
                    bean.setType(4);
                }
                edit_content.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Greys all three category tabs; callers then highlight the chosen one in red.
     */
    private void cleanUIChoice (){
        text_addvalue.setTextColor(getResources().getColor(R.color.gray_text));
        text_zizhi.setTextColor(getResources().getColor(R.color.gray_text));
        text_dianzi.setTextColor(getResources().getColor(R.color.gray_text));

        text_zizhi.setBackground(getResources().getDrawable(R.drawable.invoice_choice_grey_shape));
        text_dianzi.setBackground(getResources().getDrawable(R.drawable.invoice_choice_grey_shape));
        text_addvalue.setBackground(getResources().getDrawable(R.drawable.invoice_choice_grey_shape));
    }
    /**
     * Clears both invoice yes/no marks before one is set.
     */
    private void cleanUi (){
        image_no.setImageResource(R.mipmap.choose);
        image_yes.setImageResource(R.mipmap.choose);
    }
    /**
     * Clears both personal/unit marks before one is set.
     */
    private void cleanUIinvoid (){
        image_geren.setImageResource(R.mipmap.choose);
        image_danwei.setImageResource(R.mipmap.choose);
    }

    private AlertDialog alertDialog;
    /**
     * Inflates the invoice_know layout into an AlertDialog and keeps it in alertDialog after
     * showing it.
     */
    public void showMeQrcode() {

        View  layout = LayoutInflater.from(this).inflate(R.layout.invoice_know,null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
