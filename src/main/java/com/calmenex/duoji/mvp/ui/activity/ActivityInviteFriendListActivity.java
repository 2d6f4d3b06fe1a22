/*
 * Shows a list of invite records handed over by the caller. start places the list in the Intent
 * under the key data, and onCreate reads it back and gives it to ActivityInviteFriendListAdapter,
 * shown in a vertical RecyclerView.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ActivityInviteFriendListAdapter;
import com.calmenex.duoji.entity.ActivityNewBean;

import java.util.ArrayList;

public class ActivityInviteFriendListActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_list);
        // Binding must follow setContentView so recyclerView can be found in the inflated layout.
        ButterKnife.bind(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The key data must match the one used in start. The entries arrive as Parcelables rebuilt
        // from the Intent, not as the caller's objects.
        ArrayList<ActivityNewBean.InviteListBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("data");
        ActivityInviteFriendListAdapter activityInviteFriendListAdapter = new ActivityInviteFriendListAdapter(parcelableArrayListExtra);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(activityInviteFriendListAdapter);
    }

    public static void start(ArrayList<ActivityNewBean.InviteListBean> data, Activity activity) {
        Intent intent = new Intent(activity, ActivityInviteFriendListActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        activity.startActivity(intent);
    }
}
