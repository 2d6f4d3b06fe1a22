/*
 * Shows a pull-to-refresh list of buy lists, plus a two-pane recommendation header and up to four
 * category tiles, all fed by a controller that reports back through the MustBuyView callbacks.
 * Refresh and load-more set page and isLoadMore, then call controller.getMustBuyData(type, page).
 * getMustBuyOnSuccess replaces or appends adapter items depending on isLoadMore, and
 * getMustBuyOnFail rolls page back after a failed append. Successful responses can also fill the
 * header, and the first one that carries categories fills the tiles and picks type. Tapping an
 * item opens it in LoadUrlActivity with share data and records shareId. An "updata" event on the
 * RxBus "SHARE" topic then triggers a notification for that id, and a successful notification
 * reloads the first page.
 */
package com.calmenex.duoji.ui.home;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.homeController.MustBuyController;
import com.calmenex.duoji.entity.MustBuyBean;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.uiView.homeView.MustBuyView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the MustBuyView passed to MustBuyController, so every controller result comes back
 * through the four get...OnFail and get...OnSuccess methods below.
 */
public class MestBuyActivity extends BaseActivity implements View.OnClickListener ,MustBuyView{

    @Bind(R.id.list_public)
    ListView list_public;
    /**
     * The pull-to-refresh container; its handler in initPtr is the source of both refresh and
     * load-more requests.
     */
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.linear_left)
    LinearLayout linear_left;
    @Bind(R.id.image_header_left)
    ImageView image_header_left;
    @Bind(R.id.image_header_right)
    ImageView image_header_right;
    @Bind(R.id.text_left_title)
    TextView text_left_title;
    @Bind(R.id.text_left_desc)
    TextView text_left_desc;
    @Bind(R.id.text_right_title)
    TextView text_right_title;
    @Bind(R.id.text_right_desc)
    TextView text_right_desc;
    /**
     * The four RoundedImageView fields, together with their title and description texts, make up
     * the four category tiles that setType fills in list order.
     */
    @Bind(R.id.imget_first)
    RoundedImageView imget_first;
    @Bind(R.id.text_title_first)
    TextView text_title_first;
    @Bind(R.id.text_desc_first)
    TextView text_desc_first;
    @Bind(R.id.image_two)
    RoundedImageView image_two;
    @Bind(R.id.text_title_two)
    TextView text_title_two;
    @Bind(R.id.text_desc_two)
    TextView text_desc_two;
    @Bind(R.id.image_three)
    RoundedImageView image_three;
    @Bind(R.id.text_title_three)
    TextView text_title_three;
    @Bind(R.id.text_desc_three)
    TextView text_desc_three;
    @Bind(R.id.image_four)
    RoundedImageView image_four;
    @Bind(R.id.text_title_four)
    TextView text_title_four;
    @Bind(R.id.text_desc_four)
    TextView text_desc_four;
    /**
     * Each relative_* layout is a tile's click target and is shown when setType fills it. The
     * matching linear_* layout carries the red or gray background that marks the selected tile.
     */
    @Bind(R.id.relative_one)
    RelativeLayout relative_one;
    @Bind(R.id.relative_two)
    RelativeLayout relative_two;
    @Bind(R.id.relative_three)
    RelativeLayout relative_three;
    @Bind(R.id.relative_four)
    RelativeLayout relative_four;
    /**
     * The scroll view around the header, the tiles and the list; initView scrolls it to the top
     * once layout has run.
     */
    @Bind(R.id.scoll_bg)
    ObservableScrollView scoll_bg;
    @Bind(R.id.linear_right)
    LinearLayout linear_right;
    @Bind(R.id.linear_one)
    LinearLayout linear_one;
    @Bind(R.id.linear_two)
    LinearLayout linear_two;
    @Bind(R.id.linear_three)
    LinearLayout linear_three;
    @Bind(R.id.linear_four)
    LinearLayout linear_four;
    /**
     * Holds the list rows. Its item list is cleared on a non-appending response and appended to on
     * load-more, and item clicks index into it by position.
     */
    private SpBaseAdapter<MustBuyBean.ContentBean> adapter;
    /**
     * Zero-based page index sent to the controller. Refresh, a tile click and a successful
     * notification reset it to 0, and load-more increments it. For example, after two load-mores
     * page is 2; if the third load-more fails, getMustBuyOnFail takes it from 3 back to 2.
     */
    private int page = 0;
    /**
     * Tells getMustBuyOnSuccess whether to append (true) or to clear the list first (false), and
     * tells getMustBuyOnFail whether to undo a page increment.
     */
    private boolean isLoadMore = false;
    private MustBuyController controller;
    /**
     * Subscription to the "SHARE" topic, registered in initData and unregistered in onDestroy
     * under the same tag.
     */
    private Observable<String> shareObservable = null;
    /**
     * -1 means no category has been chosen yet. While type is -1, a successful response may build
     * the tiles, and the first tile's id then replaces the -1.
     */
    private int type = -1;
    /**
     * Id of the item most recently opened from the list, kept so that a later share event can name
     * it to the controller; it stays -1 until an item is tapped.
     */
    private int shareId = -1;

    /**
     * Opens this screen from any Context without extras; everything shown is loaded after
     * creation.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MestBuyActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The content layout must be set before ButterKnife.bind so the ids can be found. initData
     * runs before initView because the refresh started at the end of initView calls the controller
     * that initData creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_must_buy);
        ButterKnife.bind(this);
        setCenterText("必买清单");
        setLeftImageToBack(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        // Rows are inflated without being attached to parent, and a recycled convertView is reused
        // as it is; bindData then overwrites every field, so no value carries over from the
        // previous row.
        adapter=new SpBaseAdapter<MustBuyBean.ContentBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                return convertView == null ? inflater.inflate(R.layout.item_must_buy, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, MustBuyBean.ContentBean itemData) {
                // SPViewHodler.get looks up a child of the row by id, so each of these calls finds
                // the same child views on a recycled row.
                ImageView image_bg= SPViewHodler.get(convertView,R.id.image_bg);
                TextView item_essay_title=SPViewHodler.get(convertView,R.id.item_essay_title);
                TextView item_essay_content=SPViewHodler.get(convertView,R.id.item_essay_content);
                TextView text_zan_num=SPViewHodler.get(convertView,R.id.text_zan_num);
                TextView text_see_num=SPViewHodler.get(convertView,R.id.text_see_num);
                // The cover value is appended to the image host prefix together with a fixed size
                // suffix to form the URL that ImageLoader fetches into the row background.
                ImageLoader.loadImageByUrl(MestBuyActivity.this,"https://cdn.shop.example/photos/"+itemData.getCover()+"!750x300",image_bg);
                item_essay_title.setText(itemData.getTitle());
                item_essay_content.setText(itemData.getSummary());
                text_zan_num.setText("共分享"+itemData.getShareCount()+"个宝贝");
                // The concatenation hands setText a String, so the page-view count shows as text.
                text_see_num.setText(""+itemData.getPv());
            }
        };
        // Removing the divider leaves spacing between rows to the item layout.
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        // Posting defers the scroll until after the pending layout pass, so the page opens at its
        // top even after the list has taken its height.
        scoll_bg.post(new Runnable() {
            @Override
            public void run() {
                scoll_bg.smoothScrollTo(0,0);
            }
        });
        // position is used directly as an index into adapter.getItems(), which assumes the list
        // has no header views that would shift positions.
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item id is appended to the buy-list page path; the same URL, with a share
                // flag query added, becomes the share target.
                String url="https://app.shop.example/product/buy-list/"+adapter.getItems().get(position).getId();
                // Recorded before opening the page, so that an "updata" event after a share refers
                // to this item.
                shareId=adapter.getItems().get(position).getId();
                ShareBean bean=new ShareBean();
                bean.setShareId(adapter.getItems().get(position).getId());
                bean.setTitle(adapter.getItems().get(position).getTitle());
                bean.setContent(adapter.getItems().get(position).getSummary());
                bean.setImageUrl("https://cdn.shop.example/photos/"+adapter.getItems().get(position).getCover());
                bean.setTargetUrl(url+"?_share=true");
                LoadUrlActivity.start(MestBuyActivity.this,url,bean);
            }
        });

        initPtr();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the same tag and observable stops share events from reaching this
        // destroyed activity.
        RxBus.get().unregister("SHARE",shareObservable);
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller gets this activity as its view, which is how results reach the callbacks
        // below.
        controller=new MustBuyController(this);
        shareObservable = RxBus.get().register("SHARE");
        shareObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Only "updata" has an effect; it asks the controller to notify about
                        // shareId, and getNotifiOnSuccess then reloads the first page. Other
                        // strings are ignored.
                        switch (s) {
                            //分享成功之后刷新数据
                            case "updata":
                                controller.notifiData(shareId);
                                break;
                            default:
                                break;
                        }

                    }

                });
    }

    private void initPtr() {
        // The library uses this object to track the last update time that it displays in the
        // refresh header.
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            // The page is incremented before the request and rolled back by getMustBuyOnFail if
            // the append fails, so page always names the last page that loaded.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                isLoadMore = true;
                controller.getMustBuyData(type,page);
            }

            // A refresh restarts from page 0 for the current type and sets isLoadMore to false, so
            // its response replaces the list.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 0;
                isLoadMore = false;
                controller.getMustBuyData(type,page);
            }

        });
        // Resistance, the header-height ratio and the two close durations only shape how the pull
        // feels and how long the header takes to close; they do not change which requests are
        // sent.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the user releases the pull, not as
        // soon as the threshold is reached.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts the first refresh when the screen opens, which is why controller must already
        // exist.
        mRefresh.autoRefresh(100);
    }
    /**
     * Inflates the header layout with the list as parent for layout parameters, without attaching
     * it.
     */
    private View setHeader(ListView view){
        View header = LayoutInflater.from(this).inflate(R.layout.header_must_buy, view, false);

        return header;
    }



    @Override
    public void getNotifiOnFail(String message) {

    }

    /**
     * A notification succeeds when result is "ok". The list then restarts at page 0 with
     * isLoadMore false, so the updated entry replaces the old data; otherwise the server's
     * errorMsg is shown.
     */
    @Override
    public void getNotifiOnSuccess(JSONObject object) {
        if(object.getString("result").equals("ok")){
            page = 0;
            isLoadMore = false;
            controller.getMustBuyData(type,page);
        }else{
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    @Override
    public void getMustBuyOnFail(String message) {
        // The refresh indicator is closed first, on every failure, so the header or footer never
        // stays open.
        mRefresh.refreshComplete();
        if (isLoadMore)
            page--;
        ToastUtil.show(this,this.getResources().getString(R.string.net_error));
    }

    /**
     * refreshComplete runs before any parsing, so the indicator closes even when result is not
     * "ok".
     */
    @Override
    public void getMustBuyOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        if(object.getString("result").equals("ok")){
            // Recommendations are redrawn on every successful response that carries a non-empty
            // recommend array; they are converted to RecommendBean through a JSON string round
            // trip.
            if(object.getJSONObject("object").getJSONArray("recommend")!=null&&object.getJSONObject("object").getJSONArray("recommend").size()>0){
                setHeader(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("recommend").toJSONString(), MustBuyBean.RecommendBean.class));
            }
            // A result that is not appended clears the list, even when the content array is
            // empty or missing.
            if (!isLoadMore) {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }
            // Content is appended only when the array is present and non-empty. On a load-more
            // that returns nothing, the list stays unchanged and page keeps its increment.
            if(object.getJSONObject("object").getJSONArray("content")!=null&&object.getJSONObject("object").getJSONArray("content").size()>0){
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("content").toJSONString(),MustBuyBean.ContentBean.class));
                adapter.notifyDataSetChanged();
            }
            // The tiles are built only while no category is chosen, so a later response keeps the
            // chosen category and its highlight.
            if(type==-1&&object.getJSONObject("object").getJSONArray("buyListType")!=null&&object.getJSONObject("object").getJSONArray("buyListType").size()>0){
                setType(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("buyListType").toJSONString(),MustBuyBean.BuyListTypeBean.class));
            }
        }else{
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }
    /**
     * Only lists of one or two entries change the header. With one entry, the right pane is hidden
     * and only the left is filled; with two, both panes are filled and the right is made visible
     * again. Other sizes leave the header as it was.
     */
    private void setHeader(final List<MustBuyBean.RecommendBean> lists){
        if(lists.size()==1){
            linear_right.setVisibility(View.INVISIBLE);
            // A null entry leaves that pane's image, texts and click target as they were, while
            // the size check has already set the right pane's visibility.
            if(lists.get(0)!=null){
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/"+lists.get(0).getCover(),image_header_left);
                text_left_title.setText(lists.get(0).getTitle());
                text_left_desc.setText(lists.get(0).getSummary());
                linear_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click opens the buy-list page for the left entry's id, with no share
                        // data passed.
                        LoadUrlActivity.start(MestBuyActivity.this,"https://app.shop.example/product/buy-list/"+lists.get(0).getId());
                    }
                });
            }
        } else if (lists.size() == 2) {
            if(lists.get(0)!=null){
                // In the two-entry case, the cover URL gets a fixed size suffix before loading.
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/"+lists.get(0).getCover()+"!256x200",image_header_left);
                text_left_title.setText(lists.get(0).getTitle());
                text_left_desc.setText(lists.get(0).getSummary());
                linear_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadUrlActivity.start(MestBuyActivity.this,"https://app.shop.example/product/buy-list/"+lists.get(0).getId());
                    }
                });
            }
            linear_right.setVisibility(View.VISIBLE);
            if(lists.get(1)!=null){
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/"+lists.get(1).getCover()+"!256x200",image_header_right);
                text_right_title.setText(lists.get(1).getTitle());
                text_right_desc.setText(lists.get(1).getSummary());
                linear_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadUrlActivity.start(MestBuyActivity.this,"https://app.shop.example/product/buy-list/"+lists.get(1).getId());
                    }
                });
            }
        }
    }
    /**
     * Fills up to four category tiles in list order. Any other size leaves the tiles and type
     * unchanged. Filling sets type to the first entry and highlights its tile, but sends no
     * request. A tile click re-highlights its tile, switches type and requests the first page.
     */
    private void setType(final List<MustBuyBean.BuyListTypeBean> list){
        // The four branches repeat the same tile setup for one to four entries. Tile n is made
        // visible, filled from entry n-1, and given a click handler, and only the first tile is
        // highlighted red.
        if (list.size() == 1) {
            type = list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
                    // page is 0 and isLoadMore is false here, because setBg has just reset them,
                    // so the response replaces the list with the first page of the chosen
                    // category.
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(0).getCover(), imget_first);
            text_title_first.setText(list.get(0).getName());
            text_desc_first.setText(list.get(0).getBuyListCount() + "个清单");
        }else if (list.size() == 2) {
            type = list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(0).getCover(), imget_first);
            text_title_first.setText(list.get(0).getName());
            text_desc_first.setText(list.get(0).getBuyListCount() + "个清单");
            // The second tile is made visible but not highlighted, because setType selects only
            // the first entry.
            relative_two.setVisibility(View.VISIBLE);
            relative_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_two.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(1).getId();
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(1).getCover(), image_two);
            text_title_two.setText(list.get(1).getName());
            text_desc_two.setText(list.get(1).getBuyListCount() + "个清单");
        }
        else if (list.size() == 3) {
            type = list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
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
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(1).getCover(), image_two);
            text_title_two.setText(list.get(1).getName());
            text_desc_two.setText(list.get(1).getBuyListCount() + "个清单");
            // The third tile follows the same pattern: it is made visible and clickable, and gets
            // a gray-or-red background only through its click handler and setBg.
            relative_three.setVisibility(View.VISIBLE);
            relative_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_three.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(2).getId();
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(2).getCover(), image_three);
            text_title_three.setText(list.get(2).getName());
            text_desc_three.setText(list.get(2).getBuyListCount() + "个清单");
        }else if (list.size() == 4) {
            type = list.get(0).getId();
            relative_one.setVisibility(View.VISIBLE);
            linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
            relative_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(0).getId();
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
                    controller.getMustBuyData(type,page);
                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(2).getCover(), image_three);
            text_title_three.setText(list.get(2).getName());
            text_desc_three.setText(list.get(2).getBuyListCount() + "个清单");
            // The fourth tile exists only in this branch; lists longer than four match no branch
            // and fill none of the tiles.
            relative_four.setVisibility(View.VISIBLE);
            relative_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBg();
                    linear_four.setBackground(getResources().getDrawable(R.drawable.must_buy_type_red_shape));
                    type = list.get(3).getId();
                    controller.getMustBuyData(type,page);

                }
            });
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + list.get(3).getCover(), image_four);
            text_title_four.setText(list.get(3).getName());
            text_desc_four.setText(list.get(3).getBuyListCount() + "个清单");
        }
    }
    /**
     * Resets all four tile backgrounds to gray, including tiles hidden for shorter lists. It also
     * restarts paging, because only a tile click calls it.
     */
    private void setBg(){
        // Resetting here is why the request from a tile click always starts at page 0 with replace
        // semantics, even after several load-mores.
        page = 0;
        isLoadMore = false;
        // Each tile goes back to gray before the caller paints its own tile red, so only one tile
        // is highlighted at a time.
        linear_one.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));
        linear_two.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));
        linear_three.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));
        linear_four.setBackground(getResources().getDrawable(R.drawable.must_buy_type_gray_shape));

    }
}
