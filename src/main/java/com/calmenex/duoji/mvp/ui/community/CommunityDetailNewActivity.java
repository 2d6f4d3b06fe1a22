/*
 * Shows one community post. The detail request starts in initView, and its success fills the top
 * bar, the bottom like, collect and comment counts, and a ViewPager of tagged pictures whose
 * height follows each picture. That success then starts the comment request. Each comment response
 * rebuilds mPictureModels, the list behind the two-column staggered RecyclerView, in this order:
 * the post bean, a comment header, the comments or an empty placeholder, an optional footer, and
 * then related posts. isLoadNote decides whether related posts are fetched again or re-appended
 * from communityList. Like, collect, follow, comment and delete actions go through controllers
 * that call back into the View interfaces implemented here, and the activity also exchanges
 * refresh events with other screens over RxBus.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.note.CommentDelegate;
import com.calmenex.duoji.adapter.note.CommunityDeatilAdapter;
import com.calmenex.duoji.adapter.note.CommunityEmptyDelegate;
import com.calmenex.duoji.adapter.note.ContentDelegate;
import com.calmenex.duoji.adapter.note.HeadDelegate;
import com.calmenex.duoji.entity.CommunityCommentNewBean;
import com.calmenex.duoji.entity.CommunityDetailNewBean;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.entity.TagGroupModel;
import com.calmenex.duoji.mvp.controller.communityController.CommentLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityCommentController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityDetailController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityLikeController;
import com.calmenex.duoji.mvp.controller.communityController.CommunityUserController;
import com.calmenex.duoji.mvp.controller.communityController.SendCommentController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.model.note.CommentFooterModel;
import com.calmenex.duoji.mvp.model.note.CommentHeaderModel;
import com.calmenex.duoji.mvp.model.note.CommentModel;
import com.calmenex.duoji.mvp.model.note.ComunityEmptyModel;
import com.calmenex.duoji.mvp.model.note.ComunityHeaderModel;
import com.calmenex.duoji.mvp.model.note.HomeModel;
import com.calmenex.duoji.mvp.model.note.NoteModel;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.mvp.uiView.communityView.CommentLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityCommentView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityDetailView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityLikeView;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityUserView;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommentView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.PictureSize;
import com.calmenex.duoji.utils.RedBookData;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.calmenex.duoji.widgets.TagImageView;
import com.calmenex.duoji.widgets.dialog.CommentDialog;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;
import com.muzhi.camerasdk.library.utils.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;

import org.xutils.common.util.DensityUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 社区详情
 * <p>
 * 列表多类型布局
 */
public class CommunityDetailNewActivity extends BaseActivity implements View.OnClickListener, RedBookData.RedBookCallback<NoteModel, CommentModel>, CommunityDetailView, SendCommentView, CommunityCommentView, CommentDelegate.CommentListener, CommunityLikeView, CommentLikeView, HeadDelegate.HeadListener, CommunityUserView, ContentDelegate.ContentListener, CommunityEmptyDelegate.EmptyListener {
    /**
     * Outer scroll container. Its scroll offset drives the pager parallax, the list's top margin
     * and the restyling of the title bar.
     */
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.vpHeadDelegate)
    ViewPager vpHeadDelegate;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.linear_user_info)
    LinearLayout linear_user_info;
    @BindView(R.id.ivHeadPicture)
    ImageView ivHeadPicture;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.text_ok)
    TextView text_ok;
    @BindView(R.id.image_more)
    ImageView image_more;
    @BindView(R.id.recycler_community)
    RecyclerView rvMain;

    @BindView(R.id.linear_zan)
    LinearLayout linear_zan;
    @BindView(R.id.linear_shoucang)
    LinearLayout linear_shoucang;
    @BindView(R.id.linear_pinglun)
    LinearLayout linear_pinglun;
    @BindView(R.id.image_zan)
    ImageView image_zan;
    @BindView(R.id.image_shoucang)
    ImageView image_shoucang;

    @BindView(R.id.text_zan_num)
    TextView text_zan_num;
    @BindView(R.id.text_shoucang_num)
    TextView text_shoucang_num;
    @BindView(R.id.text_pinglun_num)
    TextView text_pinglun_num;

    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;
    @BindView(R.id.linear_bottom_root)
    LinearLayout linear_bottom_root;
    @BindView(R.id.edit_input)
    EditText edit_input;


    @BindView(R.id.relative_shezhi)
    LinearLayout relative_shezhi;


    /**
     * Frame holding the picture pager. Scroll moves it down by half the scroll distance.
     */
    @BindView(R.id.linear_pager)
    FrameLayout linear_pager;

    /**
     * Shows the total number of pictures. activity_showphoto_tv_now shows the one-based index of
     * the page on screen.
     */
    @BindView(R.id.activity_showphoto_tv_total)
    TextView activity_showphoto_tv_total;
    @BindView(R.id.activity_showphoto_tv_now)
    TextView activity_showphoto_tv_now;
    /**
     * Post id read from the intent extra. A value of 0 means none was passed, and initView then
     * finishes the activity.
     */
    private int communityId;
    private CommunityDetailController detailController;

    private SendCommentController sendCommentController;
    private CommunityCommentController commentController;
    private CommunityLikeController likeController;

    private CommunityDetailNewBean detailNewBean;
    private List<CommunityCommentNewBean> commentNewBeanList;
    private CommunityUserController userController;

    private CommentLikeController commentLikeController;

    /**
     * Mixed-type list behind mHomeAdapter. getCommentListOnSuccess clears and rebuilds it, so
     * indices such as 0 (the post bean) and likePostion refer to that layout.
     */
    List<HomeModel> mPictureModels = new ArrayList<>();
    /**
     * Static, so every instance shares it, and it holds the id from whichever instance ran
     * initView last. Opening a related post in a new instance overwrites it.
     */
    public static int commentId;
    /**
     * Assigned only in onResponse.
     */
    private List<NoteModel> noteDatas;
    //社区的
    private List<CommunityNewBean> communityList;

    private KPSwitchRootFrameLayout mPanelRoot;
    /**
     * Subscription to the "COMMUNITY_COMMENT" bus topic, created in initViewpager and unregistered
     * in onDestroy.
     */
    private Observable<String> observable = null;
    private PublicShare publicShare = null;
    private PopupWindow sharePop = null;
    /**
     * From the intent. When true, the comment box opens at the end of the initial loading chain.
     */
    private boolean isInput = false;
    private int screenHeight = 0;//屏幕高度
    /**
     * One third of the screen height. On a 1920 px screen a root shrink of more than 640 px counts
     * as the keyboard opening.
     */
    private int keyHeight = 0; //软键盘弹起的判定高度
    /**
     * True only for the first comment load after the detail arrives, which tells the comment
     * callbacks to request related posts. Every later comment refresh sets it false so the cached
     * communityList is reused.
     */
    private boolean isLoadNote = true;
    private CommunityDeatilAdapter mHomeAdapter;
    /**
     * Kept as a float so the page transformer's division by it gives a fractional page offset.
     */
    float screenWidth;
    //缓存图片大小
    private SimpleArrayMap<String, PictureSize> mPictureSizes = new SimpleArrayMap<>();
    int mDistanceY = 0;
    /**
     * Current pager height in pixels. It is used as the list's top margin so the list starts below
     * the picture.
     */
    int distansRv = 0;
    /**
     * Passed as the page argument of the related-post request and left at 0 in this class.
     */
    private int page = 0;

    /**
     * Id of the comment being replied to, or 0 for a top-level comment. commentBackClcik sets it
     * and a successful send resets it to 0.
     */
    private int backeId = 0;
    /**
     * List position of the related post whose like is pending, or 0 when the like is for the post
     * itself. setLikeOnSuccess reads it and then resets it to 0.
     */
    private int likePostion = 0;

    /**
     * Starts the screen without opening the comment box, because isInput falls back to false when
     * the extra is absent.
     */
    public static void start(Context context, int communityId) {
        Intent intent = new Intent(context, CommunityDetailNewActivity.class);
        intent.putExtra("communityId", communityId);
        context.startActivity(intent);
    }

    /**
     * Starts the screen and, when isInput is true, opens the comment box once the first loads
     * finish.
     */
    public static void start(Context context, int communityId, boolean isInput) {
        Intent intent = new Intent(context, CommunityDetailNewActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("isInput", isInput);
        context.startActivity(intent);
    }

    /**
     * mPanelRoot is looked up before ButterKnife binds the annotated fields. initView then reads
     * the extras and starts the detail request, and initData attaches the listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_new);
        mPanelRoot = (KPSwitchRootFrameLayout) findViewById(R.id.rootView);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * Reads the extras, sets up the list and adapter, and starts the detail request. With an id of
     * 0 it finishes and returns before any of that, although onCreate still goes on to initData.
     */
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        communityId = intent.getIntExtra("communityId", 0);
        commentId = communityId;
        isInput = intent.getBooleanExtra("isInput", false);
        if (communityId == 0) {
            finish();
            return;
        }

        StaggeredGridLayoutManager myLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        rvMain.setLayoutManager(myLayoutManager);


        // The adapter gets this activity once for each listener interface it calls back on, and it
        // renders the shared mPictureModels list.
        mHomeAdapter = new CommunityDeatilAdapter(mPictureModels, this, this, this, this, this);

        rvMain.setAdapter(mHomeAdapter);
        // Nested scrolling is turned off so the outer ObservableScrollView does all the scrolling
        // and its listener sees every change.
        rvMain.setNestedScrollingEnabled(false);
        // The loading indicator stays up until the detail fails, or until the related-post request
        // succeeds or fails, since those callbacks are where hideLoading runs.
        showLoading();
        if (detailController == null) {
            detailController = new CommunityDetailController(this);
        }
        // Its result comes back in getCommunityDetailOnSuccess or getCommunityDetailOnFail.
        detailController.getCommunityDetail(communityId);

    }

    /**
     * Attaches click listeners and detects the keyboard from changes in the root layout height.
     */
    @Override
    protected void initData() {
        super.initData();
        image_back.setOnClickListener(this);
        linear_pinglun.setOnClickListener(this);
        text_ok.setOnClickListener(this);
        linear_zan.setOnClickListener(this);
        image_more.setOnClickListener(this);
        linear_shoucang.setOnClickListener(this);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;
        mPanelRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Zero bottoms are skipped, which excludes the first layout pass. For example,
                // with keyHeight 640, a bottom that drops from 1920 to 1100 (a shrink of 820)
                // shows the comment bar, and a rise of more than 640 hides it again.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    linear_comment.setVisibility(View.VISIBLE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    linear_comment.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Share, collect, like and send all need detailNewBean, which stays null until the detail
        // response arrives. Until then they only show a network-error toast.
        switch (v.getId()) {
            case R.id.image_back:
                // Clears the scroll content and the list, and notifies the adapter, before the
                // activity finishes.
                scrollView.removeAllViews();
                mPictureModels.clear();
                mHomeAdapter.notifyDataSetChanged();
                hideSoftKeyboard();
                finish();
                break;
            case R.id.image_more:         //分享
                if (detailNewBean == null) {
                    ToastUtil.show(R.string.net_error);
                    return;
                }
                String headerUrl = "";
                // The first picture is used as the share image. A post with no pictures shares an
                // empty image URL.
                if (detailNewBean.getPics().size() > 0) {
                    headerUrl = "https://cdn.shop.example/photos/" + detailNewBean.getPics().get(0).getUrl();
                }
                // The share link is the Html5Api share path with this post's id appended, and what
                // is 0.
                showShare(image_more, headerUrl, detailNewBean.getTitle(), detailNewBean.getContent(), Html5Api.getUrl("activity/share?id=").append(communityId).toString(), 0);
                break;
            case R.id.linear_pinglun:

                openCommentBox();
                break;
            case R.id.linear_shoucang:
                if (detailNewBean == null) {
                    ToastUtil.show(R.string.net_error);
                    return;
                }
                if (LoginUtil.checkLogin(this)) {
                    if (likeController == null) {
                        likeController = new CommunityLikeController(this);
                    }
                    // Sends the current collect state so the controller can toggle it. The result
                    // arrives in setCollectOnSuccess.
                    likeController.setCollect(detailNewBean.getId(), detailNewBean.isIsCollect());
                }
                break;
            case R.id.linear_zan:
                if (detailNewBean == null) {
                    ToastUtil.show(R.string.net_error);
                    return;
                }
                // Resets likePostion to 0 so setLikeOnSuccess updates the post itself and the
                // bottom bar rather than a related-post row.
                likePostion = 0;
                if (LoginUtil.checkLogin(this)) {
                    if (likeController == null) {
                        likeController = new CommunityLikeController(this);
                    }
                    likeController.setLike(detailNewBean.getId(), detailNewBean.isLike());
                }
                break;
            case R.id.text_ok:
                if (detailNewBean == null) {
                    ToastUtil.show(R.string.net_error);
                    return;
                }

                // Text that is empty after trimming is rejected before any request is made.
                if (TextUtils.isEmpty(edit_input.getText().toString().trim())) {
                    ToastUtil.show(R.string.please_input_content_txt);
                    return;
                }
                if (sendCommentController == null) {
                    sendCommentController = new SendCommentController(this);
                }
                // backeId turns the comment into a reply when it is non-zero. The result arrives
                // in sendCommentOnSuccess.
                sendCommentController.sendComment(detailNewBean.getId(), edit_input.getText().toString().trim(), backeId);
                break;
            default:
                break;
        }
    }

    /**
     * Adds a comment header followed by the given notes when there are any, and always refreshes
     * the adapter.
     */
    @Override
    public void onResponse(List<NoteModel> datas, List<CommentModel> commentModels) {
        hideLoading();
        this.noteDatas = datas;

        if (datas.size() > 0) {
            CommentHeaderModel commentHeader = new CommentHeaderModel();
            mPictureModels.add(commentHeader);
            mPictureModels.addAll(this.noteDatas);
        }
        mHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Parses object.forum into detailNewBean, builds the header views, and then asks for the first
     * comments with the same arguments that every later comment refresh uses.
     */
    @Override
    public void getCommunityDetailOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            detailNewBean = JSONObject.parseObject(data.getJSONObject("object").getJSONObject("forum").toJSONString(), CommunityDetailNewBean.class);
            initViewpager(detailNewBean);
            if (commentController == null) {
                commentController = new CommunityCommentController(this);
            }
            // Makes the coming comment response also request related posts, which continues the
            // initial loading chain.
            isLoadNote = true;
            commentController.getCommentList(detailNewBean.getId(), 0, 0, 2);

        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    /**
     * Fills the title and bottom bar from the bean. It then sets up the picture pager, the
     * height-blending page transformer, the page counter, the scroll parallax and the
     * comment-refresh subscription.
     */
    private void initViewpager(final CommunityDetailNewBean bean) {
        // Keeping every page alive means instantiateItem runs for each picture, so mPictureSizes
        // has an entry for any page the transformer blends toward.
        vpHeadDelegate.setOffscreenPageLimit(bean.getPics().size());
        tvUserName.setText(bean.getUserNickName());
        if (bean.isIsCollect()) {
            image_shoucang.setImageResource(R.mipmap.icon_community_collect_huang);
        } else {
            image_shoucang.setImageResource(R.mipmap.icon_community_collect_white);
        }

        if (bean.isLike()) {
            image_zan.setImageResource(R.mipmap.icon_community_zan);
        } else {
            image_zan.setImageResource(R.mipmap.icon_community_zan_white);
        }
        // Counts are joined with "" so the String overload of setText is used.
        // TextView.setText(int) would treat the number as a resource id.
        text_zan_num.setText(bean.getLikeCount() + "");
        text_pinglun_num.setText(bean.getCommentCount() + "");
        text_shoucang_num.setText(bean.getCollectCount() + "");
        // Loads the author avatar cropped to a circle, with a default head image shown until it
        // arrives.
        Glide.with(this)
                .load("https://cdn.shop.example/photos/" + bean.getUserAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.drawable.ic_default_head)
                .into(ivHeadPicture);  //头像


        screenWidth = ScreenUtils.getScreenWidth(this) + 0f;
        activity_showphoto_tv_total.setText(bean.getPics().size() + "");
        vpHeadDelegate.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bean.getPics().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final TagImageView imageView = new TagImageView(CommunityDetailNewActivity.this);
                imageView.setEditMode(false);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(imageView);
                final List<TagGroupModel> mTagGroupModelList = new ArrayList<>();
                // A cached size means this position was built before, so the container is not
                // resized again.
                final PictureSize pictureSize = mPictureSizes.get(String.valueOf(position));
                for (CommunityDetailNewBean.PicsBean.TagsBean tagsBean : bean.getPics().get(position).getTags()) {
                    TagGroupModel model = new TagGroupModel();
                    // Tag coordinates are stored as fractions of the picture, so they keep their
                    // place at any scaled size.
                    model.setPercentY(((Double) tagsBean.getY()).floatValue());
                    model.setPercentX(((Double) tagsBean.getX()).floatValue());
                    List<TagGroupModel.Tag> tagList = new ArrayList<TagGroupModel.Tag>();

                    for (CommunityDetailNewBean.PicsBean.TagsBean.InfoBean infoBean : tagsBean.getInfo()) {
                        TagGroupModel.Tag tag = new TagGroupModel.Tag();
                        String strName;
                        // Tag names longer than 10 characters keep only their first 10. A
                        // 14-character name shows its first 10 characters, and a name of 10
                        // characters or fewer is unchanged.
                        if (infoBean.getName().length() > 10) {
                            strName = infoBean.getName().substring(0, 10);
                        } else {
                            strName = infoBean.getName();
                        }
                        tag.setNumber(infoBean.getNumber());
                        tag.setName(strName);
                        tag.setDirection(infoBean.getPosition());
                        tag.setType(infoBean.getType());
                        tagList.add(tag);

                    }
                    model.setTags(tagList);
                    mTagGroupModelList.add(model);
                }

                final PictureSize imagePictureSize;
                // First time a position is built: scale the picture to the screen width, cache the
                // size, and, for the page now showing, size the pager container to it. The list is
                // pushed down by the same height so it starts below the picture.
                if (pictureSize == null) {
                    final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                    PictureSize caculatePictureSize = PictureSize.caculatePictureSize(bean.getPics()
                            .get(position).getHeight(), bean.getPics().get(position).getWidth(),
                            (int) screenWidth);
                    imagePictureSize = caculatePictureSize;
                    mPictureSizes.put(String.valueOf(position), caculatePictureSize);
                    // Only the page on screen resizes the container and moves the list. Other
                    // pages just cache their size for the transformer.
                    if (position == vpHeadDelegate.getCurrentItem()) {
                        params.height = caculatePictureSize.getScaleHeight();
                        params.width = caculatePictureSize.getScaleWidth();
                        container.setLayoutParams(params);
                        distansRv = params.height;
                        setViewMargin(rvMain, false, 0, 0, distansRv, 0);
                    }
                    imageView.requestLayout();
                } else {
                    imagePictureSize = pictureSize;
                }

                // The load is posted so it runs after the view has been added to the pager.
                // override uses the same scaled width and height as the container.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(vpHeadDelegate.getContext())
                                .load("https://cdn.shop.example/photos/" + bean.getPics().get(position).getUrl())
                                .override(imagePictureSize.getScaleWidth(), imagePictureSize.getScaleHeight())
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView.getmImageView());
                        imageView.setTagList(mTagGroupModelList);
                    }
                });
                imageView.setTagGroupClickListener(new TagViewGroup.OnTagGroupClickListener() {
                    @Override
                    public void onCircleClick(TagViewGroup tagViewGroup) {

                    }

                    @Override
                    public void onLongPress(TagViewGroup tagViewGroup) {

                    }

                    @Override
                    public void onTagClick(TagViewGroup tagViewGroup, ITagView tagView, int tagPos) {
                        // Tapping a tag opens the product detail only when that tag carries a
                        // number. Tags without one do nothing.
                        TagGroupModel tagGroupModel = imageView.onTaCliced(tagViewGroup);
                        if (!TextUtils.isEmpty(tagGroupModel.getTags().get(tagPos).getNumber())) {
                            ProductDetailNewsActivity.start(imageView.getContext(), tagGroupModel
                                    .getTags().get(tagPos).getNumber());
                        }

                    }
                });

                return imageView;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeAllViews();

            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its view, as returned from instantiateItem.
                return view == object;
            }

        });

        // Blends the pager height between the current picture and the next while a page slides in
        // from the right.
        vpHeadDelegate.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position > 0 && position <= 1) {

                    // Turns the page's x offset into the index of the page before it. A page at x
                    // = 3 × 1080 on a 1080 px screen gives pos 2, so sizes 2 and 3 are blended.
                    int pos = (int) (page.getX() / screenWidth) - 1;
                    PictureSize nextImageSize = mPictureSizes.get(String.valueOf(pos +

                            1));
                    // The next size may not be cached yet, in which case the height stays as it
                    // is.
                    if (nextImageSize == null) {
                        return;
                    }

                    PictureSize currentImageSize = mPictureSizes.get(String.valueOf(pos));

                    // At position 1 the next page is fully off screen and diff is 0. As it nears 0
                    // the height approaches the next picture's. For example, heights 1080 and 1440
                    // at position 0.25 give 1080 + 360 × 0.75 = 1350.
                    float diff = (nextImageSize.getScaleHeight() - currentImageSize.getScaleHeight())
                            * (1 - position);
                    FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) vpHeadDelegate.getLayoutParams();

                    rlp.width = currentImageSize.getScaleWidth();
                    rlp.height = (int) (currentImageSize.getScaleHeight() + diff);
                    vpHeadDelegate.setLayoutParams(rlp);
                    vpHeadDelegate.requestLayout();

                    // The list margin follows the blended height so the list stays directly under
                    // the picture.
                    distansRv = rlp.height;

                    setViewMargin(rvMain, false, 0, 0, distansRv, 0);

                }
            }
        });

        vpHeadDelegate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The ViewPager position counts from 0 and the counter from 1.
                activity_showphoto_tv_now.setText(String.valueOf(position + 1));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,
                                        int oldy) {
                // Parallax: the pager moves down half the scroll and the list margin shrinks by
                // the same half. Scrolling 400 px moves the pager by 200 and sets the margin to
                // distansRv − 200.
                linear_pager.setTranslationY(y / 2);

                setViewMargin(rvMain, false, 0, 0, distansRv - (y / 2), 0);
                // Compared in dp. Once the scroll passes half the pager height plus 100 dp, the
                // bar turns opaque with dark icons. With a 360 dp pager that happens past 280 dp.
                if (DensityUtil.px2dip(y) > DensityUtil.px2dip(distansRv) / 2 + 100) {
                    linear_user_info.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.color.white);

                    relative_shezhi.setBackground(drawable);
                    image_back.setImageResource(R.mipmap.icon_back_black);
                    image_more.setImageResource(R.mipmap.icon_more_three_black);
                    line.setVisibility(View.VISIBLE);
                } else {
                    relative_shezhi.setBackgroundColor(Color.argb(85, 255, 255, 255));
                    relative_shezhi.setBackgroundResource(R.mipmap.icon_community_top);
                    linear_user_info.setVisibility(View.INVISIBLE);
                    image_back.setImageResource(R.mipmap.icon_back_withe);
                    image_more.setImageResource(R.mipmap.icon_more_three);
                    line.setVisibility(View.GONE);
                }
            }
        });
        // A "refresh" on this topic reloads the comments with isLoadNote false, so related posts
        // are re-appended from the cache and not requested again.
        observable = RxBus.get().register("COMMUNITY_COMMENT");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "refresh":
                        isLoadNote = false;
                        commentController.getCommentList(detailNewBean.getId(), 0, 0, 2);
                        break;
                }
            }
        });
    }


    @Override
    public void sendCommentOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * Clears the input and the reply target, reloads the comments, and adds one to the local
     * comment count shown in the bottom bar.
     */
    @Override
    public void sendCommentOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            hideSoftKeyboard();
            ToastUtil.show(R.string.publish_sucess_txt);
            edit_input.setText("");
            backeId = 0;
            isLoadNote = false;
            // Called before the count update, but the list is rebuilt only in the asynchronous
            // response. By then the footer check sees the new count.
            commentController.getCommentList(detailNewBean.getId(), 0, 0, 2);
            detailNewBean.setCommentCount(detailNewBean.getCommentCount() + 1);   //评论数加1
            text_pinglun_num.setText(detailNewBean.getCommentCount() + "");

        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void setCollectOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * Flips the local collect state and adjusts the count by one. It posts a refresh to
     * "FRAGMENT_COMMUNITY" and redraws row 0, where getCommentListOnSuccess puts the post bean.
     */
    @Override
    public void setCollectOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            RxBus.get().post("FRAGMENT_COMMUNITY", "refresh");
            detailNewBean.setIsCollect(!detailNewBean.isIsCollect());
            if (detailNewBean.isIsCollect()) {
                detailNewBean.setCollectCount(detailNewBean.getCollectCount() + 1);
                image_shoucang.setImageResource(R.mipmap.icon_community_collect_huang);
            } else {
                detailNewBean.setCollectCount(detailNewBean.getCollectCount() - 1);
                image_shoucang.setImageResource(R.mipmap.icon_community_collect_white);
            }
            text_shoucang_num.setText(detailNewBean.getCollectCount() + "");
            mHomeAdapter.notifyItemChanged(0);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void commentUserClick(int userId) {
        UserCommunityActivity.start(this, userId);
    }

    /**
     * Unregisters the bus subscription and empties the list so the adapter drops its items.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        scrollView.removeAllViews();
        mPictureModels.clear();
        if (observable != null) {
            RxBus.get().unregister("COMMUNITY_COMMENT", observable);
        }
        if (mHomeAdapter != null) {
            mHomeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Still continues to the related-post request on the first load, so the loading chain finishes
     * and hideLoading runs in its callbacks.
     */
    @Override
    public void getCommentListOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
        if (isLoadNote) {
            detailController.getCommunityList(detailNewBean.getId() + "", page);
        }
    }

    /**
     * Rebuilds the list from scratch. Example: commentCount 5 and two comments returned give
     * [bean, header, c1, c2, footer], and then the related header and posts.
     */
    @Override
    public void getCommentListOnSuccess(JSONObject data) {
        mPictureModels.clear();
        // The post bean is always row 0, even when the result is not "ok". Row-0 refreshes
        // elsewhere rely on this.
        mPictureModels.add(detailNewBean);
        if (data.getString("result").equals("ok")) {

            CommentHeaderModel commentHeader = new CommentHeaderModel();
            commentHeader.like_count = data.getJSONObject("object").getJSONObject("forumComment").getInteger
                    ("commentCount");
            mPictureModels.add(commentHeader);
            // When the response has no comments, an empty placeholder carrying the author's avatar
            // is added instead. Tapping it reaches OnEmptyItemClick.
            if (data.getJSONObject("object").getJSONObject("forumComment").getJSONArray("list") != null && data
                    .getJSONObject("object").getJSONObject("forumComment").getJSONArray("list").size() > 0) {
                commentNewBeanList = JSONArray.parseArray(data.getJSONObject("object").getJSONObject
                        ("forumComment").getJSONArray("list").toJSONString(), CommunityCommentNewBean.class);//转换
                mPictureModels.addAll(commentNewBeanList);
            } else {
                ComunityEmptyModel emptyHeader = new ComunityEmptyModel();
                emptyHeader.setHeaderUrl(detailNewBean.getUserAvastar());
                mPictureModels.add(emptyHeader);
            }
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }

        // The footer depends on the locally kept count, which sendCommentOnSuccess increments, and
        // not on the size of the returned list.
        if (detailNewBean.getCommentCount() > 2) {
            CommentFooterModel commentFooter = new CommentFooterModel();
            commentFooter.setCommunityId(detailNewBean.getId());
            mPictureModels.add(commentFooter);

        }

        // On the first load related posts are requested and appended in their callback. On
        // refreshes the cached communityList is appended straight away.
        if (isLoadNote) {
            detailController.getCommunityList(detailNewBean.getId() + "", page);
        } else {
            if (communityList != null && communityList.size() > 0) {
                ComunityHeaderModel communityHeader = new ComunityHeaderModel();
                mPictureModels.add(communityHeader);
                mPictureModels.addAll(communityList);

            }
        }
        mHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentOnClick(final CommunityCommentNewBean model) {
        // Goes on only when LoginUtil.checkLogin returns true, the same check used before every
        // like, collect and follow.
        if (!LoginUtil.checkLogin(this)) {
            return;
        }

        // The dialog shows "nickname:content". The boolean and the author id are passed to
        // CommentDialog, and the three callbacks below act according to whether the current user
        // wrote the comment.
        CommentDialog dialog = new CommentDialog(this, model.getNickName() + ":" + model
                .getContent(), true, model.getUserId(), new CommentDialog.CommentListener() {
            @Override
            public void onClickOne() {
                // For your own comment the first option deletes it. For anyone else's it opens the
                // comment detail with the extra flag set to true.
                if (model.getUserId() == UserMode.getInstance().getUser().getId()) {
                    if (commentController == null) {
                        return;
                    }
                    commentController.deleteComment(model.getId());
                } else {
                    CommentDetailActivity.start(CommunityDetailNewActivity.this, communityId, model
                            .getId(), true);
                }
            }

            @Override
            public void onClickTwo() {
                // For your own comment the second option opens the comment detail. For anyone
                // else's it reports the comment.
                if (model.getUserId() == UserMode.getInstance().getUser().getId()) {
                    CommentDetailActivity.start(CommunityDetailNewActivity.this, communityId, model
                            .getId());
                } else {
                    if (commentController == null) {
                        return;
                    }
                    commentController.reportComment(model.getId());
                }
            }

            @Override
            public void onClickThree() {
                // The third option opens the comment detail only for comments written by others.
                if (model.getUserId() != UserMode.getInstance().getUser().getId()) {
                    CommentDetailActivity.start(CommunityDetailNewActivity.this, communityId, model
                            .getId());
                }
            }
        });
        dialog.show();
    }

    @Override
    public void deleteCommunityDetailOnFail(String errorMsg) {

    }

    @Override
    public void deleteCommunityDetailOnSuccess(JSONObject data) {

    }

    @Override
    public void deleteCommentOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * Reloads the comments with isLoadNote false so the cached related posts are re-appended after
     * the rebuilt comments.
     */
    @Override
    public void deleteCommentOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            isLoadNote = false;
            commentController.getCommentList(detailNewBean.getId(), 0, 0, 2);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void reportCommentOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void reportCommentOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            ToastUtil.show(R.string.report_sucess_txt);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    /**
     * Stores the comment being answered so the next send becomes a reply, then focuses the input
     * and raises the keyboard. The hint is not changed here.
     */
    @Override
    public void commentBackClcik(CommunityCommentNewBean bean) {
        backeId = bean.getId();
        linear_comment.setVisibility(View.VISIBLE);
        edit_input.setFocusable(true);
        edit_input.setFocusableInTouchMode(true);
        edit_input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) edit_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit_input, 0);
    }

    /**
     * Sends the comment's current like state so the controller can toggle it.
     */
    @Override
    public void commentLikeClick(CommunityCommentNewBean bean) {
        if (commentLikeController == null) {
            commentLikeController = new CommentLikeController(this);
        }
        commentLikeController.commentLike(bean.getId(), bean.getIsLike());
    }

    @Override
    public void commentLikeOnFail(String errorMsg) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    /**
     * Reloads the whole comment block rather than changing the liked comment in place, so the new
     * state comes from the server.
     */
    @Override
    public void commentLikeOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            isLoadNote = false;
            commentController.getCommentList(detailNewBean.getId(), 0, 0, 2);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }

    }

    @Override
    public void setLikeOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * Creates the share helper and its popup once and reuses them. Each call sets new share data
     * and then toggles the popup. Showing it dims the window to 0.5 alpha, and the dismiss
     * listener restores full alpha.
     */
    private void showShare(View anchor, final String imageUrl, final String title, final String
            text, final String url, final int what) {
        if (publicShare == null) {
            publicShare = new PublicShare(this);
        }
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(CommunityDetailNewActivity.this, 1.0f);
                }
            });
        }
        publicShare.shareData(imageUrl, title, text, url, what);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            Utils.backgroundAlpha(this, 0.5f);
        }
    }

    @Override
    public void getCommunityDetailOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(R.string.net_error);
    }

    /**
     * Posts refreshes to "FRAGMENT_COMMUNITY" and "COMMUNITY_LIST". It then applies the toggle to
     * the row at likePostion, or to the post itself when that is 0.
     */
    @Override
    public void setLikeOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            RxBus.get().post("FRAGMENT_COMMUNITY", "refresh");
            RxBus.get().post("COMMUNITY_LIST", "refresh");
            // A positive likePostion is a related-post row, cast to CommunityNewBean. For example,
            // a like from position 7 flips that row's state and moves its count from 12 to 13, or
            // down by one when unliking.
            if (likePostion > 0) {
                ((CommunityNewBean) mPictureModels.get(likePostion)).setIsLike(!((CommunityNewBean) mPictureModels.get(likePostion)).isIsLike());
                if (((CommunityNewBean) mPictureModels.get(likePostion)).isIsLike()) {
                    ((CommunityNewBean) mPictureModels.get(likePostion)).setLikeCount(((CommunityNewBean) mPictureModels.get
                            (likePostion)).getLikeCount() + 1);
                } else {
                    ((CommunityNewBean) mPictureModels.get(likePostion)).setLikeCount(((CommunityNewBean) mPictureModels.get
                            (likePostion)).getLikeCount() - 1);
                }
                mHomeAdapter.notifyItemChanged(likePostion);
            } else {
                detailNewBean.setLike(!detailNewBean.isLike());   //点赞取反
                if (detailNewBean.isLike()) {
                    detailNewBean.setLikeCount(detailNewBean.getLikeCount() + 1);
                    image_zan.setImageResource(R.mipmap.icon_community_zan);
                } else {
                    detailNewBean.setLikeCount(detailNewBean.getLikeCount() - 1);
                    image_zan.setImageResource(R.mipmap.icon_community_zan_white);
                }

                text_zan_num.setText(detailNewBean.getLikeCount() + "");
                // Row 0 holds the post bean and is redrawn to match the updated bottom bar.
                mHomeAdapter.notifyItemChanged(0);
            }
            likePostion = 0;
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    /**
     * Caches the related posts and appends a section header plus the posts after the current rows.
     * When the response has none, the list is left unchanged.
     */
    @Override
    public void getCommunityListOnSuccess(final JSONObject data) {
        hideLoading();
        Log.i("getCommunity", "getCommunityListOnSuccess: " + data.toJSONString());
        if (data.getString("result").equals("ok")) {
            if (data.getJSONObject("object").getJSONArray("forumResponses") != null && data
                    .getJSONObject("object").getJSONArray("forumResponses").size() > 0) {
                communityList = JSONArray.parseArray(data.getJSONObject("object").getJSONArray
                        ("forumResponses").toJSONString(), CommunityNewBean.class);//转换
                if (communityList != null && communityList.size() > 0) {
                    ComunityHeaderModel communityHeader = new ComunityHeaderModel();
                    mPictureModels.add(communityHeader);
                    mPictureModels.addAll(communityList);
                }
                mHomeAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }

        // When started with isInput, the comment box is opened here, or on its failure, at the end
        // of the initial loading chain: detail, then comments, then related posts.
        if (isInput) {
            openCommentBox();
        }
    }

    @Override
    public void getCommunityListOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(R.string.net_error);
        if (isInput) {
            openCommentBox();
        }
    }

    /** Shows the comment box with its hint, focused, with the keyboard up. */
    private void openCommentBox() {
        linear_comment.setVisibility(View.VISIBLE);
        edit_input.setFocusable(true);
        edit_input.setFocusableInTouchMode(true);
        edit_input.setHint(R.string.evaluation_ops_txt);
        edit_input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) edit_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edit_input, 0);
    }

    /**
     * Sends the author id and the current follow state so the controller can toggle it. This
     * requires a logged-in user.
     */
    @Override
    public void attentionUser(CommunityDetailNewBean bean) {
        if (LoginUtil.checkLogin(this)) {
            if (userController == null) {
                userController = new CommunityUserController(this);
            }
            userController.setUserAttention(bean.getUserId(), bean.isFollow());
        }

    }

    @Override
    public void setCommunityAttentionOnFail(String errorMsg) {

    }

    @Override
    public void setCommunityAttentionOnSuccess(JSONObject data) {

    }

    @Override
    public void setUserAttentionOnFail(String errorMsg) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    /**
     * On success it posts a refresh to "FRAGMENT_COMMUNITY" and redraws row 0, where the post bean
     * sits.
     */
    @Override
    public void setUserAttentionOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            RxBus.get().post("FRAGMENT_COMMUNITY", "refresh");
            mHomeAdapter.notifyItemChanged(0);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }

    }

    /**
     * Opens a related post in a new instance of this activity.
     */
    @Override
    public void onItemClick(CommunityNewBean bean, int postion) {
        start(this, bean.getId());
    }

    /**
     * Records the row so setLikeOnSuccess updates that related post and not the post itself.
     */
    @Override
    public void onLikeClik(CommunityNewBean bean, int postion) {
        likePostion = postion;
        if (LoginUtil.checkLogin(this)) {
            if (likeController == null) {
                likeController = new CommunityLikeController(this);
            }
            likeController.setLike(bean.getId(), bean.isIsLike());
        }
    }

    /**
     * Opens the comment box for a logged-in user, like openCommentBox but without setting the
     * hint.
     */
    @Override
    public void OnEmptyItemClick() {
        if (LoginUtil.checkLogin(this)) {
            linear_comment.setVisibility(View.VISIBLE);
            edit_input.setFocusable(true);
            edit_input.setFocusableInTouchMode(true);
            edit_input.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) edit_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edit_input, 0);
        }
    }

    public void setData() {
    }

    @Override
    public void checkUser(int userId) {
        UserCommunityActivity.start(this, userId);
    }

    /**
     * Sets all four margins on the view and returns the params it applied, or null for a null
     * view. Note the argument order is left, right, top, bottom, while setMargins takes left, top,
     * right, bottom.
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, boolean isDp, final int left,
                                                       final int right, final int top, final int
                                                               bottom) {
        if (view == null) {
            return null;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = ((ViewGroup.MarginLayoutParams) params);
        } else {
            // Params that are not MarginLayoutParams are wrapped in new MarginLayoutParams built
            // from them, so the margins can still be set.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
        }
        // When isDp is true each value goes through DensityUtil.px2dip before use. The callers
        // here pass false, so for example a top of 1350 is applied as 1350 px.
        int leftMargin = isDp ? DensityUtil.px2dip(left) : left;
        int rightMargin = isDp ? DensityUtil.px2dip(right) : right;
        int topMargin = isDp ? DensityUtil.px2dip(top) : top;
        int bottomMargin = isDp ? DensityUtil.px2dip(bottom) : bottom;
        marginLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        view.setLayoutParams(marginLayoutParams);
        return marginLayoutParams;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
