/*
 * Shows a paged, pull-to-refresh list of favorited designers, requested from the presenter with
 * the type "DESIGNERS", and lets the user remove one with a long press. onCreateView builds the
 * adapter and listeners, and onViewCreated then asks for page 0 and sets up the refresh view.
 * Results come back through the FavoritesView callbacks. There pageNum and isLoadMore, which the
 * refresh listener sets just before each request, decide whether rows replace or extend the list.
 * A confirmed delete stores deleteId, and the success callback removes the matching row and posts
 * a "FAVORITES_NUM" event on RxBus.
 */
package com.calmenex.duoji.mvp.ui.usercenter.favorites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.FavoritesController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.home.designhall.DesignerDetailActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

public class VPFragment3 extends BaseNewFragment<FavoritesView,FavoritesController> implements FavoritesView{
    @BindView(R.id.list_public)
    ListView list_public;

    @BindView(R.id.state_layout)
    StateLayout state_layout;

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    /**
     * Holds the list rows; the success callbacks edit its item list directly and then call
     * notifyDataSetChanged.
     */
    private SpBaseAdapter<DesginersBean> adapter;
    /**
     * Zero-based page index. Load-more advances it before the request, and a failed load-more
     * steps it back: with pages 0 and 1 shown, a failed request for page 2 returns it to 1, so the
     * next load-more asks for page 2 again.
     */
    private int pageNum=0;
    /**
     * True only while a load-more request is pending. It makes a success append rather than
     * replace rows, and it suppresses the empty view when an extra page comes back empty.
     */
    private boolean isLoadMore=false;
    /**
     * This is the list index captured on long press. deleteFavoritesOnSuccess removes the row whose
     * id matches deleteId, the id confirmed in the dialog.
     */
    private int deletePostion=0;
    /**
     * Set in the dialog's OK handler before the delete request, so deleteFavoritesOnSuccess knows
     * which row to drop.
     */
    private int deleteId;
    /**
     * Created on the first showLoading and then reused; hideLoading does nothing while it is still
     * null.
     */
    private LoadingView loadingView;
    /**
     * Kept in a field so the dialog's button listeners can dismiss it; each long press builds a
     * new dialog and replaces the reference.
     */
    private AlertDialog alertDialog;
    /**
     * @return 一个新的构造后的fragment实例
     */
    public static VPFragment3 newInstance() {
        return new VPFragment3();
    }
    private void showLoading(){
        if (loadingView==null){
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading(){
        if (loadingView!=null){
            loadingView.dimiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initFragment runs first because initView touches list_public, and the method returns the
        // rootView that initFragment leaves behind.
        initFragment(R.layout.favorites_type_fragment,inflater);
        initView();
        return rootView;
    }



    @Override
    protected void initView() {
        super.initView();
        adapter = new SpBaseAdapter<DesginersBean>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when the list supplies one and inflates the designer row
                // layout only when convertView is null.
                convertView=convertView!=null?convertView:inflater.inflate(R.layout.item_designer_favorites,parent,false);
                return convertView;
            }

            @Override
            public void bindData(int position, View view, DesginersBean bean) {
                ImageView image_icon= (ImageView) SPViewHodler.get(view, R.id.item_comment_nest_iv_comment);
                TextView text_name= (TextView) SPViewHodler.get(view, R.id.text_name);
                TextView text_fans=(TextView) SPViewHodler.get(view, R.id.text_fans);

                // The avatar URL is a fixed prefix with the bean's avatar path appended.
                ImageLoader.loadImageHeader(VPFragment3.this.getContext(),"https://cdn.shop.example/photos/"+bean.getAvastar(),image_icon);
                text_name.setText(bean.getName());
                text_fans.setText(bean.getFollowCount()+"粉丝");
            }
        };
        list_public.setAdapter(adapter);

        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens the detail screen for the designer at the tapped position.
                DesignerDetailActivity.start(getContext(), adapter.getItem(position).getId());
            }
        });

        list_public.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before the dialog opens; returning true consumes the long
                // press so the normal item click does not also fire.
                deletePostion=position;
                showMeQrcode(adapter.getItems().get(position).getId());
                return true;
            }
        });



    }


    @Override
    protected void initData() {
        super.initData();
        // Resetting both values makes every run of initData load the first page and replace the
        // rows.
        pageNum=0;
        isLoadMore=false;
        showLoading();
        presenter.getFavorites(pageNum,"DESIGNERS");
        // The refresh listener is attached only after the first request has been sent.
        initPtr();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data loading starts here, after onCreateView has already built the adapter in initView.
        initData();

    }

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down starts over at page 0, and the response replaces the whole list.
                pageNum = 0;
                isLoadMore=false;
                presenter.getFavorites(pageNum,"DESIGNERS");
            }
            @Override
            public void onLoadmore() {
                // The flag is set and the page advanced before the request, so the callbacks see
                // the values for this request.
                isLoadMore=true;
                pageNum++;

                presenter.getFavorites(pageNum,"DESIGNERS");

            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }



    @Override
    public void getFavoritesOnFail(String errorMSG) {
        // mRefresh is null once the view binding has been unbound, so a late response skips
        // stopping the refresh animation.
        if (mRefresh!=null){
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
        // Only a failed load-more rolls back the page; a failed refresh leaves pageNum at 0.
        if (isLoadMore){
            pageNum--;
        }
        ToastUtil.show(getContext(),errorMSG);
    }

    @Override
    public void getFavoritesOnSuccess(JSONObject jsonObject) {
        if (mRefresh!=null){
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
        // A response that arrives after unbind has nulled the views changes nothing more.
        if (state_layout==null){
            return;
        }
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONArray("object")!=null&&jsonObject.getJSONArray("object").size()>0){
                state_layout.showContentView();
                // A refresh clears the old rows first, and a load-more appends: page 0 with 10
                // designers followed by page 1 with 10 leaves 20 rows.
                if (!isLoadMore){
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), DesginersBean.class));
                adapter.notifyDataSetChanged();
            }else {
                // An empty page during load-more leaves the list as it is; only an empty first
                // page or refresh shows the empty-state message.
                if (!isLoadMore){
                    state_layout.showEmptyView("您暂时还没有收藏记录哦~");
                }
            }
        } else {
            // A result other than "ok" shows the server's errorMsg in the empty view, whether this
            // was a refresh or a load-more.
            state_layout.showEmptyView(jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void deleteFavoritesOnFail(String errorMSG) {
        ToastUtil.show(getContext(),errorMSG);
    }

    @Override
    public void deleteFavoritesOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            //通知收藏数量已改变
            RxBus.get().post("FAVORITES_NUM","refresh");
            // The row is removed only after the server confirms, using the id confirmed in the
            // dialog.
            for (int i=0;i<adapter.getItems().size();i++){
                // Rows are matched by designer id rather than by stored position. The loop stops
                // at the first match, so at most one row is removed, and the list is redrawn even
                // when none matched.
                if (adapter.getItems().get(i).getId()==deleteId){
                    adapter.getItems().remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(getContext(),jsonObject.getString("errorMsg"));
        }
    }
    /**
     * 取消收藏确认弹框
     */
    public void showMeQrcode(int id){

        // The dialog content is inflated with no parent because the dialog builder supplies its
        // own container through setView.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_dialog, null);
        TextView text_ok=(TextView) v.findViewById(R.id.text_ok);
        TextView text_cancel=(TextView) v.findViewById(R.id.text_cancel);

        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is recorded before the request so that the success callback can find the
                // row to remove.
                deleteId=id;
                presenter.deleteFavorites(null,id,"DESIGNERS");
                // The dialog closes as soon as the request is sent, without waiting for the
                // server's answer.
                alertDialog.dismiss();
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setView(v);
        // A new dialog is built on every call, and the listeners above dismiss whichever one the
        // field holds when they run.
        alertDialog = b.create();
        alertDialog.show();
    }
}
