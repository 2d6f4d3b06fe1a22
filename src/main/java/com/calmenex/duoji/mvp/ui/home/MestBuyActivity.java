/*
 * Shows a must-buy screen built from one controller response: up to two recommended lists in a
 * header, up to four category slots, and a paged list of content items. onCreate must run initData
 * before initView, because initView ends in initPtr, which uses the controller that initData
 * creates and sends the first request with type -1 and page 0. Every fetch goes through
 * controller.getMustBuyData(type, page), and replies are handled in getMustBuyOnSuccess or
 * getMustBuyOnFail. Those handlers share page and isLoadMore with the pull-to-refresh listener and
 * the slot taps, and use them to decide whether items are replaced or appended. An "updata" string
 * on the RxBus "SHARE" channel sends the last tapped item's id to the controller, and an ok reply
 * in getNotifiOnSuccess reloads page 0.
 */
package com.calmenex.duoji.mvp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.MustBuyBean;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.controller.homeController.MustBuyController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.homeView.MustBuyView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 必买清单
 */
public class MestBuyActivity extends BaseActivity implements View.OnClickListener, MustBuyView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none may be used before that
     * call; the left and right pairs form the recommend header that setHeader(List) fills for one
     * or two entries.
     */
    @BindView(R.id.image_header_left)
    RoundedImageView image_header_left;//推荐上部分的左侧图

    @BindView(R.id.image_header_right)
    RoundedImageView image_header_right;//推荐上部的右侧图

    @BindView(R.id.linear_right)
    LinearLayout linear_right;//推荐上部分的线性布局

    @BindView(R.id.linear_left)
    LinearLayout linear_left;//推荐上部分的线性布局

    @BindView(R.id.text_right_desc)
    TextView text_right_desc;//推荐描述右

    @BindView(R.id.text_left_desc)
    TextView text_left_desc;//推荐描述左

    @BindView(R.id.text_right_title)
    TextView text_right_title;//推荐title右

    @BindView(R.id.text_left_title)
    TextView text_left_title;//推荐title左
    //设置必买清单分类
    @BindView(R.id.linear_one)
    LinearLayout linear_one;

    @BindView(R.id.imget_first)
    RoundedImageView imget_first;

    @BindView(R.id.text_title_first)
    TextView text_title_first;

    @BindView(R.id.text_desc_first)
    TextView text_desc_first;

    /**
     * Each category slot N pairs relative_N, which setType shows and gives the tap listener, with
     * linear_N, whose background is switched between the red and gray shapes to mark the chosen
     * category.
     */
    @BindView(R.id.relative_one)
    RelativeLayout relative_one;

    @BindView(R.id.linear_two)
    LinearLayout linear_two;

    @BindView(R.id.image_two)
    RoundedImageView image_two;

    @BindView(R.id.text_title_two)
    TextView text_title_two;

    @BindView(R.id.text_desc_two)
    TextView text_desc_two;

    @BindView(R.id.relative_two)
    RelativeLayout relative_two;

    @BindView(R.id.linear_three)
    LinearLayout linear_three;

    @BindView(R.id.image_three)
    RoundedImageView image_three;

    @BindView(R.id.text_title_three)
    TextView text_title_three;

    @BindView(R.id.text_desc_three)
    TextView text_desc_three;

    @BindView(R.id.relative_three)
    RelativeLayout relative_three;

    @BindView(R.id.linear_four)
    LinearLayout linear_four;

    @BindView(R.id.image_four)
    RoundedImageView image_four;

    @BindView(R.id.text_title_four)
    TextView text_title_four;

    @BindView(R.id.text_desc_four)
    TextView text_desc_four;

    @BindView(R.id.relative_four)
    RelativeLayout relative_four;

    /**
     * Positions in this list map straight to adapter.getItems() indexes in the item click
     * listener.
     */
    @BindView(R.id.list_public)
    ListView list_public;


    /**
     * Its refresh and load-more callbacks change page and isLoadMore; both getMustBuy callbacks
     * call onFinishFreshAndLoad so the running animation ends on success and on failure.
     */
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    @BindView(R.id.scoll_bg)
    ObservableScrollView scoll_bg;

    /**
     * Its item list is the data itself: getMustBuyOnSuccess clears or appends to getItems()
     * directly and then calls notifyDataSetChanged.
     */
    private SpBaseAdapter<MustBuyBean.ContentBean> adapter;
    /**
     * Created in initData with this activity as its view, so it is null until initData has run.
     */
    private MustBuyController controller;
    /**
     * Zero-based page sent with type; load more increments it before the request and a failure
     * decrements it, so page 2 becomes 3 for the request and returns to 2 if that request fails.
     */
    private int page = 0;
    /**
     * True only while the last request sent is a load-more; success uses it to append instead of
     * clear, failure to roll page back. Refresh, slot taps, initPtr and getNotifiOnSuccess all set
     * it false.
     */
    private boolean isLoadMore = false;
    /**
     * Kept so onDestroy can unregister the same instance that initData registered.
     */
    private Observable<String> shareObservable = null;

    /**
     * This stays -1 until a category list arrives. A category response sets it to the first
     * category's id unless a listed category is already chosen, and slot taps change it.
     */
    private int type = -1;//必买清单的类型
    /**
     * Set on each list item tap; until the first tap it is -1, and that is the id notifiData
     * receives if an "updata" event arrives first.
     */
    private int shareId = -1;//用来获取但要分享的id

    /**
     * Opens this screen with no extras; everything it shows is fetched after creation.
     */
    public static void start(Context context) {
        Intent it = new Intent(context,MestBuyActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_must_buy);
        // Binding must follow setBaseContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        setCenterText("必买清单");
        setLeftImageToBack(this);
        // initData has to come first: initView ends in initPtr, which calls
        // controller.getMustBuyData, and the controller only exists after initData.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        // Rows are reused when the ListView passes a recycled convertView and inflated from
        // item_must_buy only when it passes null; bindData then fills every row with one
        // ContentBean.
        adapter = new SpBaseAdapter<MustBuyBean.ContentBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // attachToRoot is false because the ListView adds rows itself; passing parent
                    // still gives the row its layout params.
                    return inflater.inflate(R.layout.item_must_buy, parent, false);
                } else {
                    return convertView;
                }
            }

            @Override
            public void bindData(int i, View convertView, MustBuyBean.ContentBean contentBean) {
                ImageView image_bg = SPViewHodler.get(convertView, R.id.image_bg);
                TextView item_essay_title = SPViewHodler.get(convertView, R.id.item_essay_title);
                TextView item_essay_content = SPViewHodler.get(convertView, R.id.item_essay_content);
                TextView text_zan_num = SPViewHodler.get(convertView, R.id.text_zan_num);
                TextView text_see_num = SPViewHodler.get(convertView, R.id.text_see_num);
                // The cover path is appended to the photo base with the "!750x300" suffix, unlike
                // the header and category covers, which use other suffixes or none.
                ImageLoader.loadImageByUrl(MestBuyActivity.this, "https://cdn.shop.example/photos/" + contentBean.getCover()+"!750x300", image_bg);
                item_essay_title.setText(contentBean.getTitle());
                item_essay_content.setText(contentBean.getSummary());
                text_zan_num.setText("共分享"+contentBean.getShareCount()+"个宝贝");
                // Concatenating with "" makes the argument a String, so setText receives text; an
                // int argument would instead pick the resource-id overload of setText.
                text_see_num.setText(contentBean.getPv()+"");
            }
        };
        // A null divider removes the separator lines between item rows.
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        // Posting defers the scroll until the view has been laid out, so the scroll view starts at
        // its top.
        scoll_bg.post(new Runnable() {
            @Override
            public void run() {
                scoll_bg.smoothScrollTo(0,0);
            }
        });
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same item id builds the page URL, is kept in shareId for a later "updata"
                // event, and goes into the share bean; the share target is this URL plus
                // "?_share=true", while the page opened is the plain URL.
                String url = "https://api.shop.example/product/buy-list/"+adapter.getItems().get(position).getId();
                shareId = adapter.getItems().get(position).getId();
                ShareBean mShareBean = new ShareBean();
                mShareBean.setShareId(adapter.getItems().get(position).getId());
                mShareBean.setTitle(adapter.getItems().get(position).getTitle());
                mShareBean.setContent(adapter.getItems().get(position).getSummary());
                mShareBean.setImageUrl("https://cdn.shop.example/photos/"+adapter.getItems().get(position).getCover());
                mShareBean.setTargetUrl(url+"?_share=true");
                // List items open with a share bean, while the header entries use the overload
                // without one.
                LoadUrlActivity.start(MestBuyActivity.this,url,mShareBean);
            }
        });
        // initPtr runs after setAdapter, so the adapter is in place before the first request is
        // sent.
        initPtr();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observable stored in initData under the same "SHARE" key, so the
        // subscription made for this activity is released with it.
        RxBus.get().unregister("SHARE", shareObservable);
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new MustBuyController(this);
        // The registered observable is kept in a field because onDestroy needs the same instance
        // to unregister.
        shareObservable = RxBus.get().register("SHARE");
        shareObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String bean) {
                // Only the string "updata" triggers work; any other value on the channel is
                // ignored.
                switch (bean){
                    case "updata":
                        // Sends the id of the most recently tapped item; the controller's reply
                        // comes back through getNotifiOnSuccess or getNotifiOnFail.
                        controller.notifiData(shareId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void initPtr() {
        // The first request goes out with type -1 because no category list has arrived yet;
        // setType then sets type from the response's buyListType.
        page = 0;
        isLoadMore = false;
        controller.getMustBuyData(type, page);
        // FOLLOW makes the header and footer move with the pulled content.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current type, resets to page 0 and, through isLoadMore false,
                // replaces the list on success.
                page = 0;
                isLoadMore = false;
                controller.getMustBuyData(type, page);
            }

            @Override
            public void onLoadmore() {
                // The page is raised before the request; both failure paths lower it again so the
                // next load-more asks for the same page.
                page++;
                isLoadMore = true;
                controller.getMustBuyData(type, page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    private View setHeader(ListView parent){
        return LayoutInflater.from(this).inflate(R.layout.header_must_buy,parent,false);
    }

    @Override
    public void getNotifiOnSuccess(JSONObject response) {
        // An ok reply reloads the first page of the current type, replacing the list; any other
        // result shows the server's errorMsg and keeps the list unchanged.
        if(response.getString("result").equals("ok")){
            page = 0;
            isLoadMore = false;
            controller.getMustBuyData(type, page);
        }else {
            ToastUtil.show(this,response.getString("errorMsg"));
        }
    }

    @Override
    public void getNotifiOnFail(String response) {}

    @Override
    public void getMustBuyOnFail(String response) {
        // Stopping the refresh or load animation comes first so it ends however the rest of the
        // handler goes.
        mRefresh.onFinishFreshAndLoad();
        if(isLoadMore){
            // Rolls back the increment made in onLoadmore, so with page at 3 after a failed
            // load-more it returns to 2.
            page--;
        }
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void getMustBuyOnSuccess(JSONObject response) {
        mRefresh.onFinishFreshAndLoad();
        if(response.getString("result").equals("ok")){
            // A missing or empty recommend array leaves the header showing whatever an earlier
            // response put there.
            if(response.getJSONObject("object").getJSONArray("recommend") != null && response.getJSONObject("object").getJSONArray("recommend").size() > 0 ){
                setHeader(JSONArray.parseArray(response.getJSONObject("object").getJSONArray("recommend").toJSONString(), MustBuyBean.RecommendBean.class));
            }
            if(response.getJSONObject("object").getJSONArray("content") != null && response.getJSONObject("object").getJSONArray("content").size() > 0){
                // A refresh or category change replaces the list, while load-more appends the new
                // page after the existing items.
                if(!isLoadMore){
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(response.getJSONObject("object").getJSONArray("content").toJSONString(), MustBuyBean.ContentBean.class));
                adapter.notifyDataSetChanged();
            }else {
                // With no content, a refresh empties the list, but a load-more keeps what is shown
                // so an empty further page changes nothing.
                if(!isLoadMore){
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
            }

            // This runs on every ok response, including load-more pages, so the slot views and
            // listeners are rebuilt each time and setType's restore step keeps the chosen
            // category.
            if(response.getJSONObject("object").getJSONArray("buyListType") != null && response.getJSONObject("object").getJSONArray("buyListType").size() > 0){
                setType(JSONArray.parseArray(response.getJSONObject("object").getJSONArray("buyListType").toJSONString(),MustBuyBean.BuyListTypeBean.class));
            }
        }else {
            if(isLoadMore){
                // A server-side error on a load-more also rolls the page back, just like a network
                // failure.
                page--;
            }
            ToastUtil.show(this,response.getString("errorMsg"));
        }
    }

    /**
     * 设置推荐
     */
    private void setHeader(final List<MustBuyBean.RecommendBean> lists){
        // One entry: the right half is made INVISIBLE, which keeps its space, and the left cover
        // loads without a suffix. Sizes other than one or two change nothing.
        if(lists.size() == 1){
            linear_right.setVisibility(View.INVISIBLE);
            // A null entry skips the fill, so that half keeps the image, text and listener from an
            // earlier response.
            if(lists.get(0) !=null){
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/"+lists.get(0).getCover(),image_header_left);
                text_left_title.setText(lists.get(0).getTitle());
                text_left_desc.setText(lists.get(0).getSummary());
                // The listener reads entry 0 of the captured list at tap time and opens the page
                // without a share bean.
                linear_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://api.shop.example/product/buy-list/"+lists.get(0).getId();
                        LoadUrlActivity.start(MestBuyActivity.this,url);
                    }
                });
            }
        }
        if(lists.size() == 2){
            if(lists.get(0) !=null){
                // With two entries both covers take the "!256x200" suffix, unlike the single-entry
                // case.
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/"+lists.get(0).getCover()+"!256x200",image_header_left);
                text_left_title.setText(lists.get(0).getTitle());
                text_left_desc.setText(lists.get(0).getSummary());
                linear_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://api.shop.example/product/buy-list/"+lists.get(0).getId();
                        LoadUrlActivity.start(MestBuyActivity.this,url);
                    }
                });
            }
            // Made visible again because an earlier one-entry response may have left it INVISIBLE.
            linear_right.setVisibility(View.VISIBLE);
            if(lists.get(1) != null){
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/"+lists.get(1).getCover()+"!256x200",image_header_right);
                text_right_title.setText(lists.get(1).getTitle());
                text_right_desc.setText(lists.get(1).getSummary());
                linear_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://api.shop.example/product/buy-list/"+lists.get(1).getId();
                        LoadUrlActivity.start(MestBuyActivity.this,url);
                    }
                });
            }
        }
    }

    /**
     * 设置清单分类
     */
    private void setType(final List<MustBuyBean.BuyListTypeBean> list) {
        // Only one to four categories fill the four fixed slots, and larger or empty lists change
        // nothing. Every case points type at the first category and highlights its slot, unless a
        // category chosen earlier is still listed. Slots beyond the list size keep their earlier
        // visibility.
        final int current = type;
        if (list.size() == 1) {
            // type is overwritten with the first category here; the restore step after the
            // branches may put the earlier choice back.
            type= list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            // Slot one is painted red so the highlight matches the type just set.
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setBg turns all four slots gray before the tapped one is painted red, so
                    // only one highlight remains; the tap then reloads page 0 of that category and
                    // replaces the list.
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            // Category covers load without a suffix; the second line shows the category's list
            // count.
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(0).getCover(), imget_first);
            text_title_first.setText(list.get(0).getName());
            text_desc_first.setText(list.get(0).getBuyListCount() + "个清单");
        } else if (list.size() == 2) {
            type= list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(0).getCover(), imget_first);
            text_title_first.setText(list.get(0).getName());
            text_desc_first.setText(list.get(0).getBuyListCount() + "个清单");

            // Slot two becomes visible but is not painted red, since type points at slot one after
            // this branch.
            relative_two.setVisibility(View.VISIBLE);
            relative_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_two.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(1).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(1).getCover(), image_two);
            text_title_two.setText(list.get(1).getName());
            text_desc_two.setText(list.get(1).getBuyListCount() + "个清单");
        } else if (list.size() == 3) {
            type= list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(0).getCover(), imget_first);
            text_title_first.setText(list.get(0).getName());
            text_desc_first.setText(list.get(0).getBuyListCount() + "个清单");

            relative_two.setVisibility(View.VISIBLE);
            relative_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_two.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(1).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(1).getCover(), image_two);
            text_title_two.setText(list.get(1).getName());
            text_desc_two.setText(list.get(1).getBuyListCount() + "个清单");

            // Slot three gets the same listener pattern, with type set to the third category's id
            // when tapped.
            relative_three.setVisibility(View.VISIBLE);
            relative_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_three.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(2).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(2).getCover(), image_three);
            text_title_three.setText(list.get(2).getName());
            text_desc_three.setText(list.get(2).getBuyListCount() + "个清单");
        } else if (list.size() == 4) {
            type= list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(0).getCover(), imget_first);
            text_title_first.setText(list.get(0).getName());
            text_desc_first.setText(list.get(0).getBuyListCount() + "个清单");

            relative_two.setVisibility(View.VISIBLE);
            relative_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_two.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(1).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(1).getCover(), image_two);
            text_title_two.setText(list.get(1).getName());
            text_desc_two.setText(list.get(1).getBuyListCount() + "个清单");

            relative_three.setVisibility(View.VISIBLE);
            relative_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_three.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(2).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(2).getCover(), image_three);
            text_title_three.setText(list.get(2).getName());
            text_desc_three.setText(list.get(2).getBuyListCount() + "个清单");

            // With four categories every slot is filled, and slot four's tap sets type to
            // list.get(3)'s id.
            relative_four.setVisibility(View.VISIBLE);
            relative_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_four.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(3).getId();
                    page = 0;
                    isLoadMore = false;
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(3).getCover(), image_four);
            text_title_four.setText(list.get(3).getName());
            text_desc_four.setText(list.get(3).getBuyListCount() + "个清单");
        }
        // Worked case: ids [7, 9, 12] and current 9 give type 7 in the branch above, then the loop
        // finds 9 at index 1, sets type back to 9, turns all slots gray and paints linear_two red.
        // With current -1 or no match, the first category stays chosen.
        if (current != -1 && list.size() <= 4) {
            // Array order matches list order because slot i always displays list.get(i).
            LinearLayout[] slots = {linear_one, linear_two, linear_three, linear_four};
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == current) {
                    type = current;
                    setBg();
                    slots[i].setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    break;
                }
            }
        }
    }

    /**
     * Paints all four slots with the gray shape; callers then paint the chosen slot red, so this
     * call must come first.
     */
    private void setBg(){
        linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));
        linear_two.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));
        linear_three.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));
        linear_four.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));
    }


}
