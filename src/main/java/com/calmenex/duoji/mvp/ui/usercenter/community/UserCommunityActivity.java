/*
 * Shows one user's community profile: a header with nickname, avatar and follower, fan, collection
 * and like counts, above a two-column staggered grid of that user's posts loaded ten per page. The
 * controller in presenter makes the network calls and answers through the UserCommunityView
 * callbacks here, which update the shared state page, isLoadMore, data, userBean, likePostion and
 * isEdit. onCreate must inflate the header and look up its views before initView attaches
 * listeners. initData then builds the adapter, reads userId and starts the first loads. Other
 * screens can post "refresh", "userName" or "userData" on the COMMUNITY_LIST bus to reload the
 * list or the header, and onDestroy drops that subscription.
 */
package com.calmenex.duoji.mvp.ui.usercenter.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommunityUserAdapter;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.entity.CommunityUserBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.communityController.UserCommunityController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.community.CommunityDetailNewActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.PersonalInfoActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CollectFensActivity;
import com.calmenex.duoji.mvp.uiView.communityView.UserCommunityView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.TokenUtil;
import com.calmenex.duoji.widgets.EmptyRecyclerView;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.dialog.CommunityDeleteDialog;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own click listener for the toolbar, header and delete-bar controls, dispatching by
 * view id in onClick.
 */
public class UserCommunityActivity extends BaseNew2Activity<UserCommunityView, UserCommunityController> implements View.OnClickListener ,UserCommunityView,CommunityDeleteDialog.CommunityDeleteListener{

    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.recycler_community)
    EmptyRecyclerView recycler_community;
    @BindView(R.id.id_empty_view)
    View id_empty_view;
    private CommunityUserAdapter adapter;
    @BindView(R.id.text_center)
    TextView text_center;
    @BindView(R.id.image_send)
    ImageView image_send;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh ;
    /**
     * True while the pending list request is a load-more; the callbacks use it to append instead
     * of replace and to roll page back on failure.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index sent with each list request of size 10; refresh, delete and the bus
     * "refresh" reset it to 0, and load-more increments it.
     */
    private int page = 0;
    /**
     * Kept so onDestroy can unregister this same subscription from the bus.
     */
    private Observable<String> observable = null;
    @BindView(R.id.linear_delete)
    LinearLayout mLinearEdit ;
    @BindView(R.id.text_delete)
    TextView text_delete ;
    @BindView(R.id.relative_shezhi)
    LinearLayout relative_shezhi ;
    /**
     * Profile whose posts are shown; -1 when the starting intent carried no userId, in which case
     * the bus profile reloads are skipped.
     */
    private int  userId;
    /**
     * These header views come from the inflated header layout through setUI, not from ButterKnife,
     * so they stay null until setUI runs.
     */
    LinearLayout linear_attention,linear_fans,linear_collect,linear_praise;
    private LinearLayout linear_edit,linear_isguanzu;
    private ImageView image_header,image_edit;
    private TextView text_attention_num,text_fans_num,text_collect_num,text_praise_num,text_collect,text_parse,text_edit,text_type;
    private TextView  text_isguanzu;
    private ImageView image_isguanzu;
    /**
     * Last parsed profile; null until getUserDataOnSuccess parses one, and the follow control does
     * nothing while it is null.
     */
    private CommunityUserBean userBean;
    private View header;
    private LoadingView loadingView;


    /**
     * Opens the screen for userId; the id travels as the "userId" intent extra that initData
     * reads.
     */
    public static void start(Context context,int userId){
        Intent intent = new Intent(context , UserCommunityActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    /**
     * Looks the header views up inside the given header view; must run before initView, which sets
     * listeners on several of them.
     */
    private void setUI(View view){
        linear_attention = view.findViewById(R.id.linear_attention);
        linear_isguanzu = view.findViewById(R.id.linear_isguanzu);
        linear_fans = view.findViewById(R.id.linear_fans);
        linear_edit = view.findViewById(R.id.linear_edit);
        linear_collect = view.findViewById(R.id.linear_collect);
        linear_praise = view.findViewById(R.id.linear_praise);
        image_header = view.findViewById(R.id. image_header);
        image_edit = view.findViewById(R.id. image_edit);
        text_attention_num = view.findViewById(R.id.text_attention_num);
        text_fans_num = view.findViewById(R.id.text_fans_num);
        text_collect_num = view.findViewById(R.id.text_collect_num);
        text_praise_num = view.findViewById(R.id.text_praise_num);
        text_collect = view.findViewById(R.id.text_collect);
        text_parse = view.findViewById(R.id.text_parse);
        text_edit = view.findViewById(R.id.text_edit);
        text_type =view.findViewById(R.id.text_type);
        text_isguanzu = view.findViewById(R.id.text_isguanzu);
        image_isguanzu = view.findViewById(R.id. image_isguanzu);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community);
        ButterKnife.bind(this);

        // Two vertical columns; GAP_HANDLING_NONE stops the manager from rearranging items to
        // close gaps, and the null animator removes change animations when rows are refreshed in
        // place.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler_community.setLayoutManager(mStaggeredGridLayoutManager);
        recycler_community.setItemAnimator(null);

        // Inflated against the recycler for its layout params but not attached; initData adds it
        // to the adapter as the header.
        header = LayoutInflater.from(this).inflate(R.layout.header_user_community,recycler_community,false);
        setUI(header);
        initView();
        initData();
        // Registers id_empty_view with the list; getMyCommunityOnSuccess also sets its visibility
        // directly.
        recycler_community.setEmptyView(id_empty_view);

    }

    /**
     * Backing list handed to the adapter at construction and again through setNewData on each
     * refresh.
     */
    private List<CommunityNewBean> data = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        image_back.setOnClickListener(this);

        linear_attention.setOnClickListener(this);
        linear_fans.setOnClickListener(this);
        linear_collect.setOnClickListener(this);
        linear_praise.setOnClickListener(this);

        image_send.setOnClickListener(this);
        linear_edit.setOnClickListener(this);
        linear_isguanzu.setOnClickListener(this);

        text_delete.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();


        adapter = new CommunityUserAdapter(this,data);
        // The header is added before setAdapter, so adapter position 0 is the header and post i
        // sits at position i+1.
        adapter.addHeaderView(header);
        recycler_community.setAdapter(adapter);
        userId = getIntent().getIntExtra("userId",-1);

        // Without a token the send button stays hidden. With one, only the viewer's own profile
        // shows it and hides the follow control.
        if(TextUtils.isEmpty(TokenUtil.getToken())){
            image_send.setVisibility(View.INVISIBLE);
        }else{

            if(userId != UserMode.getInstance().getUser().getId()){
                image_send.setVisibility(View.INVISIBLE);
            }else {

                linear_isguanzu.setVisibility(View.GONE);
                image_send.setVisibility(View.VISIBLE);

            }
        }

        //初始化刷新加载
        initPtr();
        // 通知笔记列表刷新
        observable = RxBus.get().register("COMMUNITY_LIST");
        // Each bus message triggers a reload: "refresh" restarts the list at page 0, and the other
        // two refetch the header profile.
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s){
                    case "refresh":
                        page = 0;
                        isLoadMore = false;
                        presenter.getMyCommunity(userId, page, 10);
                        break;
                    case "userName":
                        if(userId ==-1){
                            return;
                        }

                        presenter.getUserData(userId);

                        break;
                    case "userData":
                        if(userId ==-1){
                            return;
                        }

                        presenter.getUserData(userId);

                        break;
                }
            }
        });

        recycler_community.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running total of vertical scroll in pixels; positive dy scrolls down, and
                // scrolling back up subtracts.
                mDistanceY +=dy;

                // Once the scroll comes within 80 px of the header's full height, the toolbar
                // turns white with a black back arrow. Above that it shows the top image with a
                // white arrow. Example: a 600 px header switches at 520 px.
                if(mDistanceY >= header.getHeight()-80){
                    Drawable drawable = getResources().getDrawable(R.color.white);
                    relative_shezhi.setBackground(drawable);
                    image_back.setImageResource(R.mipmap.icon_back_black);
                }else{
                    relative_shezhi.setBackgroundColor(Color.argb(85,255,255,255));
                    relative_shezhi.setBackgroundResource(R.mipmap.icon_community_top);
                    image_back.setImageResource(R.mipmap.icon_back_withe);
                }
            }
        });

        /**
         * 编辑时选择待删除笔记，否则打开笔记详情
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // In edit mode a tap toggles the post's selection and redraws the list so the new
                // state shows.
                if(isEdit){
                    if(UserCommunityActivity.this.adapter.getItem(position).isSelect()){
                        UserCommunityActivity.this.adapter.getItem(position).setSelect(false);

                    }else{
                        UserCommunityActivity.this.adapter.getItem(position).setSelect(true);

                    }
                    UserCommunityActivity.this.adapter.notifyDataSetChanged();
                }else {

                // Posts with status 0 do not open; the post_review_txt toast is shown instead.
                if(UserCommunityActivity.this.adapter.getItem(position).getStatus()!=0)
                //tiaozhuan
                CommunityDetailNewActivity.start(UserCommunityActivity.this, UserCommunityActivity.this.adapter.getItem(position).getId());
                else
                    ToastUtil.show(R.string.post_review_txt);
            }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like area inside a row is handled; its position is stored so
                // setLikeOnSuccess updates the same item.
                if(view.getId() == R.id.linear_zan){

                    likePostion = position;
                    zan();
                }
            }
        });
    }

    /**
     * Data index (header excluded) of the post whose like request is in flight; a second tap
     * before the reply overwrites it.
     */
    private int likePostion = 0;
    /**
     * 点赞
     */
    public void zan(){
        // The request goes out only when LoginUtil.checkLogin returns true. The current isLike
        // value is sent, and setLikeOnSuccess flips it locally.
        if (LoginUtil.checkLogin(this)) {
            presenter.setLike(adapter.getItem(likePostion).getId(),adapter.getItem(likePostion).isIsLike());

        }
    }


    private void initPtr(){

        // Pull-down runs onRefresh (page 0, replace) and pull-up runs onLoadmore (next page,
        // append); both request 10 posts.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                page = 0;
                isLoadMore = false;
                presenter.getMyCommunity(userId, page, 10);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                page++;
                presenter.getMyCommunity(userId, page, 10);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
        page = 0;
        isLoadMore = false;
        // The first load fires both the profile request and the page 0 request; only the list
        // callbacks hide the loading view.
        showLoad();
        presenter.getUserData(userId);
        page = 0;
        presenter.getMyCommunity(userId, page, 10);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same Observable so the bus stops calling into this finished
        // activity.
        RxBus.get().unregister("COMMUNITY_LIST", observable);
    }

    /**
     * Creates the loading view lazily and reuses it afterwards.
     */
    private void showLoad(){
        if(loadingView == null){
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    /**
     * Also creates the view if absent, so a dismiss before any show has an object to call.
     */
    private void hideLoad(){
        if(loadingView == null){
            loadingView =new LoadingView(this);
        }
        loadingView.dimiss();
    }


    /**
     * Read and updated only by the scroll listener in initData; nothing resets it, so it holds the
     * offset since the first scroll event.
     */
    int mDistanceY = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.image_send:
                PersonalInfoActivity.start(this);
                break;
            case R.id.linear_attention:
                CollectFensActivity.start(this,"ATTENTION",userId);
                break;
            case R.id.linear_edit:

                // setEditUi only swaps the edit controls; item selections are not cleared when
                // edit mode is switched off.
                isEdit=!isEdit;
                setEditUi(isEdit);
                break;
            case R.id.linear_fans:
                CollectFensActivity.start(this,"FANS",userId);
                break;
            case R.id.linear_collect:
                CollectParseActivity.start(this,CollectParseActivity.COLLECTION,userId);
                break;
            case R.id.linear_praise:
                CollectParseActivity.start(this,CollectParseActivity.PRAISE,userId);
                break;
            case R.id.linear_isguanzu:

                // Follow is sent only when checkLogin returns true and the profile has loaded.
                // Before the profile loads the tap does nothing.
                if(LoginUtil.checkLogin(this)){

                    if(userBean == null){
                        return;
                    }
                    // Sends the current follow state; setUserAttentionOnSuccess flips it after the
                    // server replies.
                    presenter.setUserAttention(userId,userBean.isIsFollow());

                }

                break;
            case R.id.text_delete:

                // Gathers the ids of selected posts across every loaded page. With none selected,
                // a toast asks for a selection and no dialog opens.
                final List<Integer> listId = new ArrayList<>();
                for(CommunityNewBean communityNewBean:adapter.getData()){
                    if(communityNewBean.isSelect()){
                        listId.add(communityNewBean.getId());
                    }
                }

                if(listId.size()==0){
                    ToastUtil.show(R.string.please_select_deletepost_txt);
                    return;
                }
                // The confirm dialog cannot be dismissed without a button. Only OK sends the
                // delete, and deleteCommunityOnsuccess then reloads page 0.
                new AlertDialog.Builder(this).setMessage(R.string.confirm_delete_selec_note_txt).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.deleteCommunity(listId);
                        dialogInterface.dismiss();
                    }
                }).setCancelable(false).show();


                break;

        }


    }

    /**
     * Edit mode flag read by the item click listener and toggled from the edit control in the
     * header.
     */
    private boolean isEdit = false;

    /**
     * Switches the edit control between its edit and done states and shows the delete bar only
     * while editing.
     */
    public void setEditUi(boolean edit){

        if(edit){//编辑

            image_edit.setVisibility(View.GONE);
            text_edit.setText(R.string.complete_btn);
            mLinearEdit.setVisibility(View.VISIBLE);
            text_edit.setTextColor(getResources().getColor(R.color.red_main));

        }else{

            image_edit.setVisibility(View.VISIBLE);
            text_edit.setText(R.string.edit_btn);
            mLinearEdit.setVisibility(View.GONE);
            text_edit.setTextColor(getResources().getColor(R.color.gray_text));

        }
    }

    @Override
    public void getMyCommunityOnFail(String error) {

        // Undoes the increment from onLoadmore so the next pull-up asks for the same page again.
        // Example: page goes from 2 to 3 for the request and back to 2 here.
        if (isLoadMore) {
            page--;
        }
        mRefresh.onFinishFreshAndLoad();
        hideLoad();
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getMyCommunityOnSuccess(JSONObject data) {

        // Stops the spring animation and hides the loading view whatever the result.
        mRefresh.onFinishFreshAndLoad();
        hideLoad();
        // Only a "result" of "ok" is treated as data; anything else is handled as a server error.
        if(data.getString("result").equals("ok")){

            // A non-empty forumResponses array is parsed into CommunityNewBean objects; a refresh
            // replaces the list and a load-more appends.
            if(data.getJSONObject("object").getJSONArray("forumResponses")!=null && data.getJSONObject("object").getJSONArray("forumResponses").size()>0){
                id_empty_view.setVisibility(View.GONE);
                // Load-more appends the new page; addData tells the list where the new rows begin.
                if(isLoadMore){
                    adapter.addData(JSONArray.parseArray(data.getJSONObject("object").getJSONArray("forumResponses").toJSONString(),CommunityNewBean.class));
                }else{
                    this.data.clear();
                    this.data.addAll(JSONArray.parseArray(data.getJSONObject("object").getJSONArray("forumResponses").toJSONString(),CommunityNewBean.class));

                    adapter.setNewData(this.data);
                    adapter.notifyDataSetChanged();
                }
            }else{
                // An empty page on refresh clears the list and shows the empty view. On load-more
                // it changes nothing, and page keeps its increment.
                if(!isLoadMore){//列表为空
                    this.data.clear();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    id_empty_view.setVisibility(View.VISIBLE);
                }

            }

        }else{
            // Server error: the same page rollback as the network failure path, then the server's
            // errorMsg is shown.
            if (isLoadMore) {
                page--;
            }
            ToastUtil.show(this,data.getString("errorMsg"));
        }

    }

    @Override
    public void deleteOnClick() {

    }

    @Override
    public void setUserAttentionOnFail(String error) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setUserAttentionOnSuccess(JSONObject data) {
        // On ok, the local follow flag flips and the icon and text follow it; the profile is not
        // refetched.
        if (data.getString("result").equals("ok")) {

            userBean.setIsFollow(!userBean.isIsFollow());
            if(userBean.isIsFollow()){
                image_isguanzu.setImageResource(R.mipmap.icon_attention_red);
                text_isguanzu.setText(R.string.attention_ok_btn);
            }else{
                image_isguanzu.setImageResource(R.mipmap.icon_attention_white);
                text_isguanzu.setText(R.string.attention_btn);

            }
        } else {
            ToastUtil.show(this,data.getString("errorMsg"));
        }
    }

    @Override
    public void setCollectOnFail(String error) {

    }

    @Override
    public void setCollectOnSuccess(JSONObject data) {

    }

    @Override
    public void getUserDataOnFail(String data) {

    }

    @Override
    public void setLikeOnFail(String error) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void setLikeOnSuccess(JSONObject data) {
        // Non-ok replies leave the item unchanged and show nothing.
        if(data.getString("result").equals("ok")){
            // Flips the like flag and moves the count by one in the same direction. Example: 5
            // becomes 6 on a like, and 6 becomes 5 on an unlike.
            adapter.getItem(likePostion).setIsLike(!adapter.getItem(likePostion).isIsLike());

            if(adapter.getItem(likePostion).isIsLike()){
                adapter.getItem(likePostion).setLikeCount(adapter.getItem(likePostion).getLikeCount()+1);
            }else{
                adapter.getItem(likePostion).setLikeCount(adapter.getItem(likePostion).getLikeCount()-1);
            }
            // The +1 skips the header view at adapter position 0, since likePostion is a data
            // index.
            adapter.notifyItemChanged(likePostion+1);
        }
    }

    @Override
    public void deleteCommunityOnFail(String error) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void deleteCommunityOnsuccess(JSONObject data) {
        // After a delete, the list restarts at page 0 so removed posts disappear and paging starts
        // over.
        if(data.getString("result").equals("ok")){
            ToastUtil.show(R.string.delete_note_sucess_txt);
            page = 0;
            isLoadMore = false;
            presenter.getMyCommunity(userId, page, 10);
        }else{
            ToastUtil.show(this,data.getString("errorMsg"));
        }

    }

    @Override
    public void getUserDataOnSuccess(JSONObject data) {
            // Only an "ok" result is read. A null parse stops before any header view is
            // touched.
            if(!"ok".equals(data.getString("result"))){
                return;
            }
            userBean = JSON.parseObject(data.getJSONObject("object").toJSONString(),CommunityUserBean.class);

            if(userBean == null){
                return ;
            }




                // Logged out: the other-user layout with no edit control, and the follow control
                // reflects isIsFollow.
                if(TextUtils.isEmpty(TokenUtil.getToken())){
                    linear_edit.setVisibility(View.GONE);
                    text_type.setText(R.string.his_note_txt);
                    if(userBean.isIsFollow()){
                        image_isguanzu.setImageResource(R.mipmap.icon_attention_red);
                        text_isguanzu.setText(R.string.attention_ok_btn);
                    }else{
                        image_isguanzu.setImageResource(R.mipmap.icon_attention_white);
                        text_isguanzu.setText(R.string.attention_btn);
                    }
                }else {

            // Logged in: start from the other-user layout. When userId matches the logged-in user,
            // switch to the own-profile layout with the edit control and my-notes title.
            linear_edit.setVisibility(View.GONE);
            text_type.setText(R.string.his_note_txt);
                if(userId != UserMode.getInstance().getUser().getId()){


                    if(userBean.isIsFollow()){
                        image_isguanzu.setImageResource(R.mipmap.icon_attention_red);
                        text_isguanzu.setText(R.string.attention_ok_btn);
                    }else{
                        image_isguanzu.setImageResource(R.mipmap.icon_attention_white);
                        text_isguanzu.setText(R.string.attention_btn);
                    }
                }else{
                linear_edit.setVisibility(View.VISIBLE);

                text_type.setText(R.string.my_note_txt);
                }
            }
            text_center.setText(userBean.getNickName());
            // Counts become strings by concatenation, since setText(int) would treat them as
            // resource ids.
            text_collect_num.setText(userBean.getBeCollectCount()+"");
            text_fans_num.setText(userBean.getFansCount()+"");
            text_attention_num.setText(userBean.getFollowCount()+"");
            text_praise_num.setText(userBean.getBeLikeCount()+"");

            // The avatar URL is a fixed host prefix plus the avatar file name taken from the
            // profile.
            ImageLoader.loadImageHeader(this,"https://cdn.photohost.example/photos/"+userBean.getAvastar(),image_header);
            // Redraws the list, including the header row that shows these values.
            adapter.notifyDataSetChanged();
    }
}
