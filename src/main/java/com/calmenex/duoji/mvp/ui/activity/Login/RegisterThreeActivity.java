/*
 * Sets up a screen from the activity_register_three layout, binds a password field and a text view
 * into fields, and sends clicks on two ids to one onClick switch. Only the ll_call_waiter branch
 * starts an activity: a tel: Intent whose action comes from Utils.callAction.
 */
package com.calmenex.duoji.mvp.ui.activity.Login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.utils.Utils;

public class RegisterThreeActivity extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_register)
    TextView tv_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_three);
        // Binding has to follow setContentView, because ButterKnife looks each id up in the
        // window's view tree and throws for any id the layout lacks.
        ButterKnife.bind(this);
        // This runs after binding, so any setup it does can use et_pwd and tv_register.
        initView();
    }

    @Override
    protected void initView() {

    }

    /**
     * Both ids must exist in the layout, because the binding class looks each one up as required.
     */
    @OnClick({R.id.tv_register, R.id.ll_call_waiter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                break;
            case R.id.ll_call_waiter:
                // ACTION_CALL places the call directly instead of opening the dialer, so it needs
                // the call permission at runtime; without it the dialer opens instead.
                Intent intent = new Intent(Utils.callAction(this), Uri.parse("tel:" + "10086"));
                startActivity(intent);
                break;
        }
    }
}
