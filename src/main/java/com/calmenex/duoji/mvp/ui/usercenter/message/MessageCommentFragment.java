/*
 * Lists comment messages of one type in pages of 10, with pull-to-refresh, pull-up loading and an
 * inline box for replying to a row. onCreateView reads the type from the arguments and builds the
 * RecyclerView and adapter. initPtr then creates MessageTypeController and asks for page 0 under a
 * loading dialog. Results come back through getMessageListOnSuccess and getMessageListOnFail,
 * which use page and isLoadMore to replace or append rows in datas. Tapping a row opens
 * CommentDetailActivity. Tapping a row's child view remembers its position and raises the
 * keyboard, and text_ok sends the typed reply for that row through SendCommentController.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MessageCommentAdapter;
import com.calmenex.duoji.entity.MessageCommentBena;
import com.calmenex.duoji.mvp.controller.communityController.SendCommentController;
import com.calmenex.duoji.mvp.controller.userInfoController.MessageTypeController;
import com.calmenex.duoji.mvp.ui.community.CommentDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommentView;
import com.calmenex.duoji.mvp.uiView.userInfoView.MessageTypeView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class MessageCommentFragment extends BaseFragment implements View.OnClickListener,MessageTypeView,SendCommentView{
    @BindView(R.id.recycler_fens)
    RecyclerView recycler_fens;

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    private MessageTypeController typeController;
    private int page=0;
    private boolean isLoadMore=false;
    /**
     * The list given to the adapter; the list callbacks edit it and then notify the adapter.
     */
    private List<MessageCommentBena> datas=new ArrayList<>();
    private MessageCommentAdapter fensAdapter;


    @BindView(R.id.state_layout)
    StateLayout state_layout;

    @BindView(R.id.text_ok)
    TextView text_ok;

    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;


    @BindView(R.id.fragme_root)
    LinearLayout fragme_root;

    @BindView(R.id.edit_input)
    EditText edit_input;

    /**
     * The row a reply goes to, set by a child click. It starts at 0, so sending before any child
     * click replies to the first row.
     */
    private int checkPostion=0;


    private SendCommentController sendCommentController;
    private LoadingView loadingView;

    /**
     * Read from the "MESSAGE_TYPE" argument as a string and passed with every list request.
     */
    private String messageType;

    /**
     * The bundle should hold a "MESSAGE_TYPE" string, which onCreateView reads.
     */
    public static MessageCommentFragment newInstance(Bundle bundle){
        MessageCommentFragment fragment=new MessageCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_message_comment,inflater);
        // Arguments must be set, as newInstance does, or this read has no bundle to use.
        messageType=getArguments().getString("MESSAGE_TYPE");
        initView();
        initData();
        // initPtr runs last because the callbacks for its first request need the adapter and state
        // layout that initView builds.
        initPtr();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        text_ok.setOnClickListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_fens.setLayoutManager(manager);
        fensAdapter=new MessageCommentAdapter(getContext(),datas);
        recycler_fens.setAdapter(fensAdapter);
        fensAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentDetailActivity.start(getContext(),fensAdapter.getItem(position).getForumId(),fensAdapter.getItem(position).getParentCommentId());
            }
        });
        fensAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                checkPostion=position;
                showInput();
            }
        });

        fragme_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewHeight = fragme_root.getRootView().getHeight();
                int keyHeight = fragme_root.getHeight();
            }
        });
    }



    public void showInput(){
        // The focusable flags are set before requestFocus so the field can take focus, and the
        // keyboard is then requested for that field.
        edit_input.setFocusable(true);
        edit_input.setFocusableInTouchMode(true);
        edit_input.requestFocus();
        ((InputMethodManager)  edit_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(edit_input, 0);
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_ok:
                // The controller is created on the first send and reused after that.
                if(sendCommentController==null){
                    sendCommentController=new SendCommentController(this);
                }
                // Type 0 replies with the forum, the text and the comment id; any other type also
                // passes the row's user id. With no row to reply to, nothing is sent.
                if(fensAdapter.getItem(checkPostion)==null){
                    break;
                }
                if(fensAdapter.getItem(checkPostion).getType()==0){
                    sendCommentController.sendComment(fensAdapter.getItem(checkPostion).getForumId(),edit_input.getText().toString().trim(),fensAdapter.getItem(checkPostion).getId());
                }else{
                    sendCommentController.sendComment(fensAdapter.getItem(checkPostion).getForumId(),edit_input.getText().toString().trim(),fensAdapter.getItem(checkPostion).getId(),fensAdapter.getItem(checkPostion).getUserId());
                }
                break;
        }
    }


    @Override
    public void getMessageListOnFail(String msg) {
        hideLoading();
        // Views are null-checked before use.
        if (mRefresh!=null) {
            mRefresh.onFinishFreshAndLoad();
        }
        if(!isLoadMore){
            if(state_layout!=null){
                // A failed first page shows the empty view with its message rather than an error
                // view. A failed load-more steps page back so that the next pull-up retries the
                // same page.
                state_layout.showEmptyView("暂时还没有评论君来访，好忧伤~");
            }
        }else{
            page--;
        }
        ToastUtil.show(getContext(),getResources().getString(R.string.net_error));
    }

    @Override
    public void getMessageListOnSuccess(JSONObject jsonObject) {
        hideLoading();
        if (mRefresh!=null) {
            mRefresh.onFinishFreshAndLoad();
        }
        if(jsonObject.getString("result").equals("ok")){
            if(jsonObject.getJSONObject("object").getJSONArray("list")!=null&&jsonObject.getJSONObject("object").getJSONArray("list").size()>0){
                state_layout.showContentView();
                if(!isLoadMore){
                    datas.clear();
                }
                // starIndex is the old size. For example, 10 rows plus a page of 10 notifies an
                // insert of 10 rows at index 10, so a load-more animates only the new rows, while
                // a refresh replaced everything and uses a full change.
                int starIndex=datas.size();
                datas.addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("list").toJSONString(),MessageCommentBena.class));
                if(isLoadMore){
                    fensAdapter.notifyItemRangeInserted(starIndex, datas.size() - starIndex);
                }else{
                    fensAdapter.notifyDataSetChanged();
                }
            }else{
                // An empty load-more page keeps the current rows.
                if(!isLoadMore){
                    state_layout.showEmptyView("暂时还没有评论君来访，好忧伤~");
                }
            }
        }else{
            if(!isLoadMore){
                state_layout.showEmptyView("暂时还没有评论君来访，好忧伤~");
            }
            ToastUtil.show(getContext(),jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void sendCommentOnFail(String msg) {
        ToastUtil.show(getContext(),getResources().getString(R.string.net_error));
    }

    @Override
    public void sendCommentOnSuccess(JSONObject jsonObject) {
        // On ok, the input is cleared and any loading dialog is closed. Otherwise the typed text
        // stays for another try and errorMsg is shown.
        if(jsonObject.getString("result").equals("ok")){
            ToastUtil.show(getContext(),"发表评价成功");
            edit_input.setText("");
            hideLoading();
        }else{
            ToastUtil.show(getContext(),jsonObject.getString("errorMsg"));
        }
    }



    private void initPtr(){
        typeController=new MessageTypeController(this);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                isLoadMore=false;
                typeController.getMessageList(messageType,page,10);
            }

            @Override
            public void onLoadmore() {
                isLoadMore=true;
                page++;
                typeController.getMessageList(messageType,page,10);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
        showLoading();
        // Reset before the first request so that its result replaces the rows and uses the
        // full-change notify.
        page=0;
        isLoadMore=false;
        typeController.getMessageList(messageType,page,10);
    }

    private void showLoading() {
        // The dialog is created once and reused for later loads.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoading() {
        // Does nothing if no dialog was ever shown.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }
}
