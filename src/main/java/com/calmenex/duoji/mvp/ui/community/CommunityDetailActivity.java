/*
 * Shows one community article and what surrounds it: detail data, a picture banner, the author
 * with a follow button, an HTML body in a WebView, a short comment preview and a paged two-column
 * list of related articles. The article, banner and comments sit in a header view inflated into
 * the related-list RecyclerView, so those views exist only after getView runs. Each request goes
 * through a controller built with this activity, and the result comes back through one of the
 * implemented *View callbacks; most success callbacks simply request the detail again so counts
 * and icons refresh. Related articles take a detour: a successful list reply is handed to
 * DataService, and the parsed list returns as an EventBus event that dataEvent merges using the
 * shared pageNum and isLoadMore flags. Likes, collects, follows, comments and in-page links pass
 * LoginUtil.checkLogin before acting.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommunityAdapter;
import com.calmenex.duoji.adapter.CommunityCommentAdapter;
import com.calmenex.duoji.adapter.adapterRecy.ItemClickInterface;
import com.calmenex.duoji.adapter.indicator.BaseAdapter;
import com.calmenex.duoji.adapter.indicator.BaseViewHolder;
import com.calmenex.duoji.entity.CommunityBean;
import com.calmenex.duoji.entity.CommunityCommentBean;
import com.calmenex.duoji.entity.CommunityDetailBean;
import com.calmenex.duoji.entity.CommunityPictureBean;
import com.calmenex.duoji.entity.CommunityUserBean;
import com.calmenex.duoji.mvp.controller.communityController.CommentLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityCommentController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityDetailController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityListController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityUserController;
import com.calmenex.duoji.mvp.controller.communityController.SendCommentController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderApplyServiceActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CommentCheckActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CommentLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityCommentView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityDetailView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityListView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityUserView;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommentView;
import com.calmenex.duoji.service.DataService;
import com.calmenex.duoji.utils.CatchStaggeredGrildLayoutManager;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.NetworkImageHolderView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.dialog.CommunityDeleteDialog;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//社区文章详情
@Deprecated
public class CommunityDetailActivity extends BaseActivity implements View.OnClickListener, CommunityCommentAdapter.ItemCommunityCommentListener, CommunityDetailView, CommunityCommentView, CommunityListView, CommunityLikeView, CommunityUserView, CommentPopupWindow.CommentListener, SendCommentView, CommentLikeView, CommunityAdapter.ItemCommunityListener {
    //顶部隐藏菜单
    @BindView(R.id.image_more)
    ImageView image_more;
    //返回按钮
    @BindView(R.id.image_back)
    ImageView image_back;
    //顶部topbar
    @BindView(R.id.relative_shezhi)
    LinearLayout relative_shezhi;
    //收藏按钮
    @BindView(R.id.image_shoucang)
    ImageView image_shoucang;
    //点赞按钮
    @BindView(R.id.image_zan)
    ImageView image_zan;
    //赞选项栏
    @BindView(R.id.linear_zan)
    LinearLayout linear_zan;
    //收藏选线栏
    @BindView(R.id.linear_shoucang)
    LinearLayout linear_shoucang;
    /**
     * Comment bar; a tap opens the comment popup, but only after the login check passes.
     */
    @BindView(R.id.linear_pinglun)
    LinearLayout linear_pinglun;
    //主体布局
    @BindView(R.id.frame_root)
    FrameLayout frame_root;

    /**
     * These views are not bound by ButterKnife; they belong to the header layout inflated in
     * initData and are filled in by getView, so they stay null until that call.
     */
    RecyclerView recycler_comment;
    WebView mWebview;
    private ImageView image_tag;
    TextView text_about;
    private TextView text_time;
    private TextView text_shoucang;
    private TextView text_dianzan;
    private TextView text_all_comment;

    //标题
    @BindView(R.id.text_center)
    TextView text_center;
    //社区文章列表
    @BindView(R.id.recycler_community)
    RecyclerView recycler_community;

    /**
     * Pull-to-refresh wrapper. A refresh requests page 0 of the related list and the comments
     * again; load-more requests only the next related page.
     */
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    //评论下拉框
    private CommentPopupWindow commentPopupWindow;

    //社区文章数据
    private List<CommunityBean> data = new ArrayList<>();
    //社区文章评论数据
    private List<CommunityCommentBean> datas = new ArrayList<>();

    //社区文章详情数据接口类
    private CommunityDetailController detailController;
    //社区文章详情数据类
    private CommunityDetailBean detailBean;

    //社区文章评论数据接口类
    private CommunityCommentController commentController;
    //社区列表数据接口类
    private CommunityListController listController;

    //点赞数据接口类
    private CommunityLikeController likeController;

    //点赞非热门社区实力
    private CommunityBean likeBean;
    //热门社区index
    private int recyleLikepostion;

    //社区用户数据类
    private CommunityUserBean userBean;
    //关注数据接口类
    private CommunityUserController userController;

    //评论数据接口类
    private SendCommentController sendCommentController;
    /**
     * Created on the first comment-like tap and reused after that.
     */
    private CommentLikeController commentLikeController;
    /**
     * The comment whose liked flag and count were changed ahead of the server reply in
     * itemLikeOnclik. revertCommentLike undoes that change and clears the field. Only one comment
     * is tracked, so a second tap before a reply arrives replaces the first.
     */
    private CommunityCommentBean pendingCommentLike;

    //热门社区内部实例
    private CommunityAdapter adapter;

    //加载类型标识
    private static final int COMMUNITY_TYPE = 2;

    //头部布局
    LinearLayout linear_user;
    TextView tv_comment;
    View line_comment1, line_comment2;
    private TextView text_guanzhu, text_name;
    private ConvenientBanner convenientBanner;
    private CircleImageView user_img;
    private CommunityCommentAdapter commentAdapter;

    /**
     * Built on the first call to showTopDialog and reused for later calls.
     */
    private IndicatorDialog dialog;
    /**
     * Parallel to mICons: the label at index i goes with the icon at index i, and both are read by
     * the same adapter position.
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    /**
     * Created the first time "删除" is picked, then reused.
     */
    private CommunityDeleteDialog deleteDialog;
    //社区文章id
    private int communityId;

    /**
     * Page index of the related list. initData and a refresh reset it to 0, and each load-more
     * increments it before the request.
     */
    private int pageNum = 0;
    /**
     * Read by dataEvent: true appends the incoming page, false replaces the whole list.
     */
    private boolean isLoadMore = false;
    /**
     * Created once in initData. sharePop is taken from it on the first share and kept.
     */
    private PublicShare publicShare = null;
    private PopupWindow sharePop = null;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.text_zan_num)
    TextView text_zan_num;
    @BindView(R.id.text_pinglun_num)
    TextView text_pinglun_num;
    @BindView(R.id.text_shoucang_num)
    TextView text_shoucang_num;

    /**
     * Static launcher. The extra key must match the getIntExtra call in initData, which falls back
     * to -1 when the extra is missing.
     */
    public static void start(Context context, int communityId) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("communityId", communityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the @BindView ids resolve. Both
        // initView and initData use bound views, so they come after binding.
        setContentView(R.layout.activity_community);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    @Override
    protected void initView() {
        super.initView();
        image_more.setOnClickListener(this);
        image_back.setOnClickListener(this);
        linear_shoucang.setOnClickListener(this);
        linear_zan.setOnClickListener(this);
        linear_pinglun.setOnClickListener(this);

        // Restyles the top bar from the distance the related list has scrolled.
        recycler_community.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //根据滚动距离切换顶部栏样式
                {
                    // dy is added on every callback, so the field tracks the total offset from the
                    // top: scrolling down raises it and scrolling back up lowers it.
                    mDistanceY += dy;
                    Log.i("***","onScrolled: "+mDistanceY);

                    int titleHeight = relative_shezhi.getHeight();
                    // The threshold is the bar's current pixel height plus a fixed 180. For a 120
                    // px bar that is 300: a total of 300 keeps the light-on-image style, and 301
                    // switches to white.
                    int mHight = titleHeight+180;
                        if (mDistanceY<=mHight){
                            relative_shezhi.setBackgroundColor(Color.argb(85,255,255,255));
                            relative_shezhi.setBackgroundResource(R.mipmap.icon_community_top);
                            image_back.setImageResource(R.mipmap.icon_back_withe);
                            image_more.setImageResource(R.mipmap.icon_more_three);
                            text_center.setTextColor(getResources().getColor(R.color.white));
                            line.setVisibility(View.GONE);
                        }else {
                            // Past the threshold the bar gets a white background, black icons and
                            // title, and a visible divider line.
                            Drawable drawable=getResources().getDrawable(R.color.white);
                            text_center.setTextColor(getResources().getColor(R.color.black));
                            relative_shezhi.setBackground(drawable);
                            image_back.setImageResource(R.mipmap.icon_back_black);
                            image_more.setImageResource(R.mipmap.icon_more_three_black);
                            line.setVisibility(View.VISIBLE);

                        }

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Needed so dataEvent receives the related list posted after DataService runs. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // When no id was passed this is -1, and that value still goes to every request below and
        // to the page URL.
        communityId = getIntent().getIntExtra("communityId", -1);
        // The loading indicator is hidden in the WebView's onPageFinished, not when the detail
        // JSON arrives.
        showLoading();
        // Controllers are created lazily with this activity as their view, so each reply lands in
        // the matching callback of this class.
        if (detailController == null) {
            detailController = new CommunityDetailController(this);
        }
        //获取社区文章详情页数据
        detailController.getCommunityDetail(communityId);

        if (commentController == null) {
            commentController = new CommunityCommentController(this);
        }
        if (listController == null) {
            listController = new CommunityListController(this);
        }
        // Paging is reset before the first request so the first dataEvent replaces the list
        // instead of appending to it.
        isLoadMore = false;
        pageNum = 0;
        //社区文章猜你喜欢获取
        listController.getCommunityList(communityId, pageNum, 10);
        //社区评论获取
        commentController.getCommentList(communityId, 0, 0, COMMUNITY_TYPE);

        // The comment adapter shares the datas list. getCommentListOnSuccess clears and refills
        // that same list and then notifies, so datas must never be reassigned.
        commentAdapter = new CommunityCommentAdapter(datas, this);
        // Holds the related articles plus the header view added below. Header position 0 shifts
        // every item index by one.
        adapter = new CommunityAdapter(this, this);

        // Two-column vertical staggered grid. GAP_HANDLING_NONE turns off the layout manager's own
        // gap re-balancing.
        CatchStaggeredGrildLayoutManager layoutManager = new CatchStaggeredGrildLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler_community.setLayoutManager(layoutManager);
        recycler_community.setNestedScrollingEnabled(false);
        // With no item animator, inserted or changed cells redraw in place without an animation.
        recycler_community.setItemAnimator(null);

        //头部布局
        View view = LayoutInflater.from(this).inflate(R.layout.header_community_detail, recycler_community, false);
        // Fills recycler_comment, mWebview and the other header fields. It must run before the
        // comment list is configured below and before setWb.
        getView(view);
        recycler_community.setAdapter(adapter);
        // Tapping a related article opens another instance of this screen for that id, on top of
        // the current one.
        adapter.setListener(new ItemClickInterface<CommunityBean>() {
            @Override
            public void onItemClick(CommunityBean bean, int position) {
                CommunityDetailActivity.start(CommunityDetailActivity.this, bean.getId());
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_comment.setLayoutManager(manager);
        recycler_comment.setNestedScrollingEnabled(false);
        recycler_comment.setAdapter(commentAdapter);

        recycler_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Per-listener running total of scroll movement within the comment list.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is subtracted, so scrolling down drives the total negative, and Math.abs
                // makes either direction count. Example: two 50 px scrolls down give -100, abs 100
                // ≥ 96, and the title is hidden; scrolling 10 px back gives -90 and shows it
                // again.
                totalDy = totalDy - dy;
                Log.e("chqu", totalDy + "");
                if (Math.abs(totalDy) >= 96) {
                    text_center.setVisibility(View.INVISIBLE);
                } else {
                    text_center.setVisibility(View.VISIBLE);
                }

            }
        });

        // The header is added after setAdapter. From here on, adapter positions are one more than
        // indexes in data, which is why later notify calls add 1.
        adapter.addHeaderView(view);

        if (publicShare == null) {
            publicShare = new PublicShare(CommunityDetailActivity.this);
        }
        // Needs mWebview from getView and communityId read above, because the page URL is built
        // from that id.
        setWb();
        initPtr();

        // Listens on the "COMMUNITY_DETAIL" channel. The message "refresh" requests the detail
        // again; any other string is ignored. The Observable is kept in a field so onDestroy can
        // unregister exactly this subscription.
        observable = RxBus.get().register("COMMUNITY_DETAIL");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "refresh":
                        if (detailController == null) {
                            detailController = new CommunityDetailController(CommunityDetailActivity.this);
                        }
                        detailController.getCommunityDetail(communityId);
                        break;
                }
            }
        });
    }

    private void initPtr() {
        // FOLLOW mode is SpringView's own setting for how the header and footer move with the
        // drag.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //数据变化，请求接口
                pageNum = 0;
                // A refresh reloads the related list and the comments only. The detail data and
                // the WebView page are not requested again.
                isLoadMore = false;
                //社区文章猜你喜欢获取
                listController.getCommunityList(communityId, pageNum, 10);
                //社区评论获取
                commentController.getCommentList(communityId, 0, 0, COMMUNITY_TYPE);
            }

            @Override
            public void onLoadmore() {
                // The flag is set before the request so that the resulting dataEvent appends
                // instead of replacing. Comments have no paging.
                isLoadMore = true;
                pageNum++;
                //社区文章猜你喜欢获取
                listController.getCommunityList(communityId, pageNum, 10);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    //内部视图
    private void getView(View view) {
        // Every lookup here runs on the inflated header view, not on the activity layout, because
        // these ids live in header_community_detail.
        tv_comment = view.findViewById(R.id.tv_comment);
        line_comment1 = view.findViewById(R.id.line_comment1);
        line_comment2 = view.findViewById(R.id.line_comment2);

        //文章展示
        mWebview = (WebView) view.findViewById(R.id.load_url_wb);
        //评论列表
        recycler_comment = view.findViewById(R.id.recycler_comment);
        text_time = (TextView) view.findViewById(R.id.text_time);
        text_shoucang = (TextView) view.findViewById(R.id.text_shoucang);
        text_dianzan = (TextView) view.findViewById(R.id.text_dianzan);
        text_name = (TextView) view.findViewById(R.id.text_name);
        text_guanzhu = (TextView) view.findViewById(R.id.text_guanzhu);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        text_about = (TextView) view.findViewById(R.id.text_about);
        text_all_comment = view.findViewById(R.id.text_all_comment);
        user_img = view.findViewById(R.id.user_img);
        image_tag = view.findViewById(R.id.image_tag);
        linear_user = view.findViewById(R.id.linear_user);
        linear_guanzhugn = view.findViewById(R.id.linear_guanzhugn);
        // The follow button inside the header routes to setUserAttention.
        linear_guanzhugn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserAttention();
            }
        });
        text_all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no comments loaded it only shows a toast; otherwise it opens the full
                // comment screen for this article.
                if (datas.size() == 0) {
                    ToastUtil.show(CommunityDetailActivity.this, "暂无评论");
                } else {
                    CommunityCommentActivity.start(CommunityDetailActivity.this, communityId);
                }
            }
        });
        linear_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author row only runs the login check.
                LoginUtil.checkLogin(CommunityDetailActivity.this);
            }
        });
    }
    /**
     * Set in initData and passed to RxBus.unregister in onDestroy.
     */
    private Observable<String> observable = null;
    private LinearLayout linear_guanzhugn;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both buses are released here, matching the registrations in initData.
        RxBus.get().unregister("COMMUNITY_DETAIL", observable);
        EventBus.getDefault().unregister(this);
    }

    //设置用户关注
    private void setUserAttention() {
        // checkLogin is used as a gate throughout this class: a true result lets the action go on,
        // a false result stops it.
        if (!LoginUtil.checkLogin(this)) {
            return;
        }
        // userBean stays null until a detail reply succeeds, so follow taps made earlier return
        // here.
        if (userBean == null) {
            return;
        }
        if (userController == null) {
            userController = new CommunityUserController(this);
        }
    }
    @Override
    public void onClick(View v) {
        // Handles the ButterKnife-bound bar views registered in initView.
        switch (v.getId()) {
            //返回按钮处理
            case R.id.image_back:
                finish();
                break;
            //更多按钮点击，仅检查登录
            case R.id.image_more:
                LoginUtil.checkLogin(this);
                break;
            //评论按钮
            case R.id.linear_pinglun:
                // The popup is created once. Later taps call initView on the existing instance
                // before showing it. Either way this happens before the login check.
                if (commentPopupWindow == null) {
                    commentPopupWindow = new CommentPopupWindow(this, this, "写评论");
                } else {
                    commentPopupWindow.initView();
                }
                if (LoginUtil.checkLogin(this)) {
                    commentPopupWindow.showAtLocation(frame_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            //收藏按钮
            case R.id.linear_shoucang:
                // detailBean is null until the first successful detail reply, so collect and like
                // taps made earlier only show the network-error toast.
                if (detailBean == null) {
                    ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
                    return;
                }
                // The current isCollect value is sent along with the id. On success
                // setCommunityAttentionOnSuccess requests the detail again, which redraws the
                // icon.
                if (LoginUtil.checkLogin(this)) {
                    //设置收藏状态
                    detailController.setCommunityAttention(communityId, detailBean.isCollect());
                }
                break;
            //点赞按钮
            case R.id.linear_zan:
                if (detailBean == null) {
                    ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
                    return;
                }
                if (LoginUtil.checkLogin(this)) {
                    //设置点赞状态
                    if (likeController == null) {
                        likeController = new CommunityLikeController(this);
                    }
                    // Marks this like as belonging to the article itself, so setLikeOnSuccess
                    // requests the detail again instead of editing a grid cell.
                    isRecycleLike = false;
                    // From this bar a like can only be added: an article already liked just gets a
                    // toast.
                    if (detailBean.isLikeCommunity()) {
                        ToastUtil.show(CommunityDetailActivity.this, "您已经点赞了哦...");
                    } else {
                        likeController.setLike(communityId, !detailBean.isLikeCommunity());
                    }
                }
                break;
        }
    }

    //发送评论
    @Override
    public void getCommentList(String content) {
        // Called by CommentPopupWindow with the typed text. The popup is dismissed before the
        // request, and a successful send reloads both the detail and the comment list.
        if (commentPopupWindow.isShowing()) {
            commentPopupWindow.dismiss();
        }
        if (sendCommentController == null) {
            sendCommentController = new SendCommentController(this);
        }
        sendCommentController.sendComment(communityId, content, 0);
    }

    //顶部菜单弹窗
    private void showTopDialog(View view, float rectage, int gravity) {
        // The labels and icons are filled only when the dialog is first built, so the lists are
        // cleared first and the later show calls reuse the same entries.
        if (dialog == null) {
            mLists.clear();
            mICons.clear();
            mLists.add("分享");
            mICons.add(R.mipmap.icon_share_community);
            mLists.add("编辑");
            mICons.add(R.mipmap.icon_edit_community);
            mLists.add("删除");
            mICons.add(R.mipmap.icon_delete_community);
            // The dialog height is half the screen height in pixels: a 1920 px screen gives 960.
            int height = getResources().getDisplayMetrics().heightPixels;
            dialog = new IndicatorBuilder(this)
                    .width(400)
                    .height((int) (height * 0.5))
                    .ArrowDirection(12)
                    .bgColor(Color.WHITE)
                    .gravity(gravity)
                    .ArrowRectage(rectage)
                    .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                    .adapter(new BaseAdapter() {
                        @Override
                        public void onBindView(BaseViewHolder holder, final int position) {
                            TextView titleTv = (TextView) holder.getView(R.id.item_add);
                            ImageView iconView = (ImageView) holder.getView(R.id.item_image);
                            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linear_item);
                            titleTv.setText(mLists.get(position));
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The branch is chosen by comparing label text, so these
                                    // strings must match the ones added above.
                                    if (mLists.get(position).equals("删除")) {
                                        dialog.dismiss();
                                        if (deleteDialog == null) {
                                            // On confirm the article is deleted.
                                            // deleteCommunityDetailOnSuccess then closes this
                                            // screen.
                                            deleteDialog = new CommunityDeleteDialog(CommunityDetailActivity.this, new CommunityDeleteDialog.CommunityDeleteListener() {
                                                @Override
                                                public void deleteOnClick() {
                                                    //删除该条社区文章
                                                    detailController.deleteCommunityDetail(communityId);
                                                }
                                            });
                                        }
                                        deleteDialog.show();
                                    } else if (mLists.get(position).equals("编辑")) {
                                        dialog.dismiss();
                                        //编辑该社区内容
                                        SendCommunityActivity.start(CommunityDetailActivity.this, communityId);
                                    } else {
                                        // The share branch reads the cover picture, title and
                                        // content from detailBean and links to the article page
                                        // with the share flag appended.
                                        dialog.dismiss();
                                        //分享
                                        showShare(image_more, "https://cdn.shop.example/photos/" + detailBean.getCoverPic(), detailBean.getTitle(), detailBean.getContent(), "https://api.shop.example/community/" + communityId + "/html?isShare=true", 0);
                                    }
                                }
                            });
                            iconView.setImageResource(mICons.get(position));
                            // Hides the divider under the last row only.
                            if (position == mLists.size() - 1) {
                                holder.setVisibility(R.id.item_line, View.GONE);
                            } else {
                                holder.setVisibility(R.id.item_line, View.VISIBLE);
                            }
                        }

                        @Override
                        public int getItemCount() {
                            return mLists.size();
                        }

                        @Override
                        public boolean clickable() {
                            return true;
                        }

                        @Override
                        public int getLayoutID(int position) {
                            return R.layout.item_indetor;
                        }
                    })
                    .create();
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show(view);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    //分享
    private void showShare(View view, String imageUrl, String title, String content, String dataUrl, int sendType) {
        // The popup is taken from PublicShare once. Its dismiss listener restores full window
        // opacity after the dimming below.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(CommunityDetailActivity.this, 1f);
                }
            });
        }
        // The share payload is replaced on every call, even when the popup is about to be
        // dismissed.
        publicShare.shareData(imageUrl, title, content, dataUrl, sendType);
        // Acts as a toggle: a second call while the popup is showing closes it. Opening it dims
        // the window to 0.5 alpha.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            Utils.backgroundAlpha(CommunityDetailActivity.this, 0.5f);
        }
    }

    //本地加载图片url
    private List<String> imgdatas = new ArrayList<>();
    //原图查看数据
    private List<String> oldImgdatas = new ArrayList<>();
    //文章内容查看方法
    private void setWb() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        };
        mWebview.setWebChromeClient(webChromeClient);

        // The article body comes from a server page keyed by communityId; the same id appears in
        // the share link.
        String url = "https://api.shop.example/community/" + communityId + "/html";

        mWebview.loadUrl(url);
        //拦截页面内的跳转链接
        mWebview.setWebViewClient(new WebViewClient() {

            // Returning true tells the WebView the link was handled here and the page stays put.
            // Returning false lets the WebView load the link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links matching none of the prefixes load in the WebView. The invite prefix does
                // nothing.
                if (url.startsWith("https://app.shop.example/product/")) {
                    //跳转到商品的详情页
                    String productId = url.replace("https://app.shop.example/product/", "");
                    // Whatever follows the prefix is used as the product id: prefix + "123" gives
                    // "123".
                    ProductDetailNewsActivity.start(CommunityDetailActivity.this, productId);
                } else if (url.startsWith("https://app.shop.example/activity/new-user-invite")) {
                    //不处理
                } else if (url.startsWith("https://app.shop.example/comment/detail/")) {
                    //跳转到评论的详情
                    if (!LoginUtil.checkLogin(CommunityDetailActivity.this)) {
                        // Without a login the link is still consumed, so the page does not
                        // navigate.
                        return true;
                    }
                    String remains = url.replace("https://app.shop.example/comment/detail/", "");
                    // The rest of the URL is split on "/": "12/34" gives args[0] "12" and args[1]
                    // "34", passed in that order.
                    String[] args = remains.split("/");
                    CommentCheckActivity.start(CommunityDetailActivity.this, args[0], args[1]);
                } else if (url.startsWith("https://app.shop.example/comment/post/")) {
                    //跳转到我的评论
                    if (!LoginUtil.checkLogin(CommunityDetailActivity.this)) {
                        return true;
                    }
                    String remains = url.replace("https://app.shop.example/comment/post/", "");
                    String[] args = remains.split("/");
                    // The two path parts are passed in reverse order: for "12/34" the call
                    // receives "34" first, then "12".
                    OrderDetailActivity.startActivityForComment(CommunityDetailActivity.this, args[1], args[0]);
                } else if (url.startsWith("https://app.shop.example/user/order/applyReturn/")) {
                    //跳转到售后
                    if (!LoginUtil.checkLogin(CommunityDetailActivity.this)) {
                        return true;
                    }
                    String remains = url.replace("https://app.shop.example/user/order/applyReturn/", "");
                    // The whole remainder after the prefix is passed as one string, with no
                    // splitting.
                    OrderApplyServiceActivity.startActivity(CommunityDetailActivity.this, remains);
                } else {
                    return false;
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the only place the indicator from initData is hidden, so it tracks the
                // page load rather than the detail request.
                hideLoading();
                Log.e("loadUrl", "onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("loadUrl", "onPageStarted");
            }
        });
        WebSettings webSettings = mWebview.getSettings();
        // Passwords are not saved, JavaScript is on, and LOAD_NO_CACHE makes the page come from
        // the network each time instead of the cache.
        webSettings.setSavePassword(false);                   //不保存密码
        webSettings.setJavaScriptEnabled(true);                 //支持js
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * A comment row tap opens that comment's detail screen with both ids.
     */
    @Override
    public void itemCommunityCommentOnClick(int communityId, int commentId) {
        //点击评论
        CommentDetailActivity.start(this, communityId, commentId);
    }


    @Override
    public void getCommunityDetailOnFail(String msg) {
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    /*设置社区文章详情*/
    @Override
    public void getCommunityDetailOnSuccess(JSONObject jsonObject) {

        // Every reply is checked for result "ok"; anything else shows the server's errorMsg.
        if (jsonObject.getString("result").equals("ok")) {
            // Each sub-object is serialized back to a string and parsed into its bean class with
            // fastjson.
            detailBean = JSONObject.parseObject(jsonObject.getJSONObject("object").getJSONObject("community").toJSONString(), CommunityDetailBean.class);
            userBean = JSONObject.parseObject(jsonObject.getJSONObject("object").getJSONObject("user").toJSONString(), CommunityUserBean.class);
            pictureBeanList = JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("communityPicture").toJSONString(), CommunityPictureBean.class);
            // Both URL lists are cleared and rebuilt on every successful reply, so a repeated
            // detail request does not duplicate pictures. They stay index-aligned: the banner
            // shows the suffixed URL and the viewer gets the plain one.
            if (pictureBeanList != null) {
                imgdatas.clear();
                oldImgdatas.clear();
                for (CommunityPictureBean bean : pictureBeanList) {
                    Log.e("chqu", "https://cdn.shop.example/photos/" + bean.getPicture());
                    imgdatas.add("https://cdn.shop.example/photos/" + bean.getPicture() + "!750x750");
                    oldImgdatas.add("https://cdn.shop.example/photos/" + bean.getPicture());
                }

                // The banner pages are set again on each reply from the freshly rebuilt imgdatas.
                convenientBanner.setPages(
                        new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, imgdatas)
                        .setPageIndicator(new int[]{R.mipmap.icon_index_unchecked, R.mipmap.icon_index_checked})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The banner position indexes oldImgdatas, which works because
                                // both lists were filled in the same loop.
                                ShowPhotoActivity.startActivity(CommunityDetailActivity.this, oldImgdatas, position);
                            }
                        });

            }

            if (detailBean != null) {
                // Fills the header and bar texts and icons from the article data.
                setUI(detailBean);
            }

            if (userBean != null) {
                //用户图片
                ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + userBean.getAvastar(), user_img);
                text_name.setText(userBean.getNickName());
                // Sets the follow button to the gray "已关注" style or the red "关注" style according
                // to isIsFollow.
                if (userBean.isIsFollow()) {
                    linear_guanzhugn.setBackground(getResources().getDrawable(R.drawable.design_hall_gray_shape));
                    image_tag.setImageResource(R.mipmap.icon_gou);
                    text_guanzhu.setTextColor(getResources().getColor(R.color.gray_text));
                    text_guanzhu.setText("已关注");
                } else {
                    linear_guanzhugn.setBackground(getResources().getDrawable(R.drawable.design_hall_text_shape));
                    image_tag.setImageResource(R.mipmap.icon_add);
                    text_guanzhu.setTextColor(getResources().getColor(R.color.red_main));
                    text_guanzhu.setText("关注");
                }
            }

        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * Runs on every detail reply, so counts and icons always reflect the latest server state.
     */
    private void setUI(CommunityDetailBean detailBean) {
        //时间
        text_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(detailBean.getCreateTime() + ""), "yyyy-MM-dd HH:mm", "MM-dd"));
        // A count of zero or less shows "0次收藏". The like count uses a different zero text, "0次赞",
        // instead of "0次点赞".
        if (detailBean.getCollectNum() > 0) {
            text_shoucang.setText(detailBean.getCollectNum() + "次收藏");
        } else {
            text_shoucang.setText(0 + "次收藏");
        }


        if (detailBean.getLikeNum() > 0) {
            text_dianzan.setText(detailBean.getLikeNum() + "次点赞");
        } else {
            text_dianzan.setText("0次赞");

        }

        // The bottom bar shows the raw numbers, zero included.
        text_shoucang_num.setText("" + detailBean.getCollectNum());
        text_zan_num.setText("" + detailBean.getLikeNum());
        text_pinglun_num.setText("" + detailBean.getCommentCount());
        if (detailBean.isCollect()) {
            image_shoucang.setImageResource(R.mipmap.icon_shoucang_red);
        } else {
            image_shoucang.setImageResource(R.mipmap.icon_detail_shoucang_white);
        }

        if (detailBean.isLikeCommunity()) {
            image_zan.setImageResource(R.mipmap.icon_community_zan);
        } else {
            image_zan.setImageResource(R.mipmap.icon_community_zan_white);
        }
    }
    @Override
    public void getCommentListOnFail(String msg) {
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getCommentListOnSuccess(JSONObject jsonObject) {
        // An absent or empty commentResponses array hides the whole comment section, the "view
        // all" text included.
        if (jsonObject.getString("result").equals("ok")) {
            //评论接口获取成功
            if (jsonObject.getJSONObject("object").getJSONArray("commentResponses") == null || (jsonObject.getJSONObject("object").getJSONArray("commentResponses").size() <= 0)) {
                tv_comment.setVisibility(View.GONE);
                recycler_comment.setVisibility(View.GONE);
                line_comment2.setVisibility(View.GONE);
                line_comment1.setVisibility(View.GONE);
                text_all_comment.setVisibility(View.GONE);
                text_all_comment.setText("暂无评论");

            } else {
                datas.clear();
                // datas is refilled in place because commentAdapter holds the same list object.
                datas.addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("commentResponses").toJSONString(), CommunityCommentBean.class));
                // "查看全部评论" appears only when more than one comment came back: with one comment it
                // stays hidden.
                if (datas.size() > 1) {
                    text_all_comment.setText("查看全部评论");
                    text_all_comment.setVisibility(View.VISIBLE);
                } else {
                    text_all_comment.setVisibility(View.GONE);
                }
                tv_comment.setVisibility(View.VISIBLE);
                recycler_comment.setVisibility(View.VISIBLE);
                line_comment2.setVisibility(View.VISIBLE);
                line_comment1.setVisibility(View.VISIBLE);
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void getCommunityListOnFail(String msg) {
        // The refresh or load animation is stopped on failure as well as on success, so the
        // spinner never stays up.
        mRefresh.onFinishFreshAndLoad();
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    /*获取社区文章列表接口*/
    @Override
    public void getCommunityListOnSuccess(JSONObject jsonObject) {
        mRefresh.onFinishFreshAndLoad();
        if (jsonObject.getString("result").equals("ok")) {
            // A non-empty page is handed to DataService with this article's id, and the parsed
            // list returns through dataEvent. An empty page hides the related heading only on page
            // 0, so reaching the end during load-more keeps it visible.
            if ((jsonObject.getJSONObject("object").getJSONArray("newCommunitys") != null) && jsonObject.getJSONObject("object").getJSONArray("newCommunitys").size() > 0) {
                text_about.setVisibility(View.VISIBLE);
                DataService.startService(CommunityDetailActivity.this, JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("newCommunitys").toJSONString(), CommunityBean.class), communityId);
            } else {
                if (pageNum == 0) {
                    text_about.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * Runs on the main thread. It acts only when the first item's subtype equals this screen's
     * communityId, so lists meant for other open detail screens are ignored. It reads element 0,
     * so it relies on a non-empty list; this class posts only non-empty ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(List<CommunityBean> listDatas) {
        if (listDatas.get(0).getSubtype() == communityId) {
            if (isLoadMore) {
                // The insert range starts after the old items plus the header. With 10 items
                // loaded and 10 more arriving, the range starts at position 11 and covers 10
                // items.
                int position = data.size();
                data.addAll(listDatas);
                adapter.setData(data);
                adapter.notifyItemRangeInserted(position + 1, listDatas.size());
            } else {
                // On replace, data gets a copy of the items, while the adapter is given the event
                // list itself.
                data.clear();
                data.addAll(listDatas);
                adapter.setData(listDatas);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setLikeOnFail(String msg) {
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    /**
     * On success a "reload" is posted to "COMMUNITY_LIST" before either branch runs.
     */
    @Override
    public void setLikeOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            RxBus.get().post("COMMUNITY_LIST", "reload");
            // For a grid like the cell is updated locally: an unliked item with count 5 becomes
            // liked with 6. The position gets +1 to skip the header.
            if (isRecycleLike) {

                //热门社区新处理
                if (likeBean.isLikeCommunity()) {
                    likeBean.setLikeCount(likeBean.getLikeCount() - 1);
                } else {
                    likeBean.setLikeCount(likeBean.getLikeCount() + 1);
                }
                likeBean.setLikeCommunity(!likeBean.isLikeCommunity());
                adapter.notifyItemChanged(recyleLikepostion + 1);
            } else {
                //普通处理
                detailController.getCommunityDetail(communityId);
            }
        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void setUserAttentionOnFail(String msg) {
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void setUserAttentionOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // The detail is requested again so the follow button style is redrawn from server
            // data.
            detailController.getCommunityDetail(communityId);
        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void setCommunityAttentionOnFail(String msg) {
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void setCommunityAttentionOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // The detail is requested again so the collect icon and counts reflect the new state.
            detailController.getCommunityDetail(communityId);
        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void sendCommentOnFail(String msg) {
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void sendCommentOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(CommunityDetailActivity.this, "发表评价成功");
            // After a comment is sent, the detail is requested again to refresh the comment count,
            // and the comment preview is reloaded.
            detailController.getCommunityDetail(communityId);
            commentController.getCommentList(communityId, 0, 0, COMMUNITY_TYPE);
        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * The change is applied before the request: liked 0 with count 3 becomes liked 1 with count 4,
     * and 1 is sent. revertCommentLike undoes it if the request fails.
     */
    @Override
    public void itemLikeOnclik(CommunityCommentBean bean) {
        //评论点赞点击
        if (LoginUtil.checkLogin(this)) {
            if (commentLikeController == null) {
                commentLikeController = new CommentLikeController(this);
            }
            pendingCommentLike = bean;
            if (bean.getLiked() == 0) {
                bean.setLiked(1);
                bean.setLikeCount(bean.getLikeCount() + 1);
                commentLikeController.commentLike(bean.getId(), 1);
            } else {
                bean.setLiked(0);
                bean.setLikeCount(bean.getLikeCount() - 1);
                commentLikeController.commentLike(bean.getId(), 0);
            }
        }
    }

    @Override
    public void commentLikeOnFail(String msg) {
        // The local flip is undone before the error toast appears.
        revertCommentLike();
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    /**
     * The change is reversed according to the current flag: liked 1 with count 4 goes back to
     * liked 0 with count 3. No adapter notify happens here; the comment list is redrawn only in
     * commentLikeOnSuccess.
     */
    private void revertCommentLike() {
        if (pendingCommentLike == null) {
            return;
        }
        if (pendingCommentLike.getLiked() == 0) {
            pendingCommentLike.setLiked(1);
            pendingCommentLike.setLikeCount(pendingCommentLike.getLikeCount() + 1);
        } else {
            pendingCommentLike.setLiked(0);
            pendingCommentLike.setLikeCount(pendingCommentLike.getLikeCount() - 1);
        }
        pendingCommentLike = null;
    }

    @Override
    public void commentLikeOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // Only an "ok" reply redraws the list so the new flag and count show.
            commentAdapter.notifyDataSetChanged();
        } else {
            revertCommentLike();
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void deleteCommentOnFail(String msg) {

    }

    @Override
    public void deleteCommentOnSuccess(JSONObject jsonObject) {

    }

    @Override
    public void reportCommentOnFail(String msg) {

    }

    @Override
    public void reportCommentOnSuccess(JSONObject jsonObject) {

    }

    @Override
    public void setCollectOnFail(String msg) {

    }

    @Override
    public void setCollectOnSuccess(JSONObject jsonObject) {

    }

    /**
     * A like tap on a grid cell. The bean and its data index are saved so setLikeOnSuccess can
     * update that cell, and isRecycleLike steers the reply to that branch. The request asks for
     * the opposite of the cell's current state.
     */
    @Override
    public void ItemCommunityLikeOnclick(CommunityBean likeBean, int recyleLikepostion) {
        //处理点赞
        if (likeController == null) {
            likeController = new CommunityLikeController(this);
        }
        isRecycleLike = true;
        this.likeBean = likeBean;
        this.recyleLikepostion = recyleLikepostion;
        likeController.setLike(likeBean.getId(), !likeBean.isLikeCommunity());
    }

    @Override
    public void itemCommunityUserOnClick(int userId) {
        //点击用户图标
        UserCommunityActivity.start(this, userId);
    }

    @Override
    public void ItemCommunitDelete(CommunityBean bean, int position) {

    }

    @Override
    public void deleteCommunityDetailOnFail(String msg) {
        ToastUtil.show(CommunityDetailActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void deleteCommunityDetailOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(CommunityDetailActivity.this, "删除笔记成功");
            finish();
        } else {
            ToastUtil.show(CommunityDetailActivity.this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * Set by the two like entry points and read in setLikeOnSuccess to pick between a local cell
     * update and a detail request.
     */
    private boolean isRecycleLike = false;
    private List<CommunityPictureBean> pictureBeanList;
    /**
     * Running scroll total for the related list, used by the top-bar styling; it starts at 0 at
     * the top.
     */
    int mDistanceY = 0;
}
