/*
 * Sets up a screen from the activity_register_two layout, binds a phone field and two text views,
 * and handles four clickable ids in a single onClick switch. In that switch, tv_agreement hands a
 * fixed web address to LoadUrlActivity.start. ll_call_waiter builds a tel: Intent whose action is
 * chosen by Utils.callAction.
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
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.utils.Utils;

public class RegisterTwoActivity extends BaseActivity {
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        // Binding must come after setContentView; from here on, et_phone_num, tv_get_code and
        // tv_agreement are non-null.
        ButterKnife.bind(this);
    }

    /**
     * Every id listed here must exist in the layout, since the binding class looks each one up as
     * required and throws during onCreate if one is missing.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_agreement, R.id.ll_call_waiter,R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                break;
            case R.id.tv_agreement:
                LoadUrlActivity.start(this,"https://www.baidu.com");
                break;
            case R.id.ll_call_waiter:
                // This places a direct call to a fixed number, as in the third registration step.
                // Without the call permission it opens the dialer with the number instead.
                Intent intent = new Intent(Utils.callAction(this), Uri.parse("tel:" + "10086"));
                startActivity(intent);
                break;
            case R.id.tv_next:
                break;
        }
    }
}
