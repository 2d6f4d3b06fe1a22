/*
 * Shows a product's comments in a paged list with five filter tabs (all, good, average, bad, with
 * pictures), taking the product id from the fragment arguments. Loads go through
 * CommentController, which answers through resultCommentOk or resultCommmentError. Every load path
 * sets the shared fields pageNum, type and isLoadMore before it calls loadComment, and the
 * callbacks read isLoadMore to decide whether to replace or append rows and whether to step
 * pageNum back. Pull to refresh, load more, tab taps and each onResume all start a load. Likes on
 * a comment are passed to ZanController.
 */
package com.calmenex.duoji.mvp.ui.productdetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentAdapter;
import com.calmenex.duoji.adapter.CommentNestAdapter;
import com.calmenex.duoji.entity.CommentBean;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.mvp.controller.wingmanController.CommentController;
import com.calmenex.duoji.mvp.controller.wingmanController.ZanController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentFragment extends Fragment implements CommentListView, CommentAdapter.ItemCommentListener,
    CommentNestAdapter.ItemCommentNestListener, View.OnClickListener, ZanView {

  @BindView(R.id.linear_add)
  LinearLayout linear_add;
  @BindView(R.id.linear_all)
  LinearLayout linear_all;
  @BindView(R.id.linear_average)
  LinearLayout linear_average;
  @BindView(R.id.linear_bad)
  LinearLayout linear_bad;
  @BindView(R.id.linear_good)
  LinearLayout linear_good;
  @BindView(R.id.text_add_num)
  TextView text_add_num;
  @BindView(R.id.text_add_title)
  TextView text_add_title;
  @BindView(R.id.text_all_num)
  TextView text_all_num;
  @BindView(R.id.text_all_title)
  TextView text_all_title;
  @BindView(R.id.text_average_num)
  TextView text_average_num;
  @BindView(R.id.text_average_title)
  TextView text_average_title;
  @BindView(R.id.text_bad_num)
  TextView text_bad_num;
  @BindView(R.id.text_bad_title)
  TextView text_bad_title;
  @BindView(R.id.text_good_num)
  TextView text_good_num;
  @BindView(R.id.text_good_title)
  TextView text_good_title;
  @BindView(R.id.fragment_cart_rv_cart)
  RecyclerView rvComment;
  @BindView(R.id.refresh_public_view)
  SpringView mRefresh;
  @BindView(R.id.state_layout)
  StateLayout state_layout;
  private CommentController commentController;
  private CommentAdapter commentAdapter;
  private ZanController zanController;
  /**
   * Holds the rows that the adapter shows. Results are cleared or appended into this same list,
   * which is never replaced, and then the adapter is notified.
   */
  private List<CommentEntity> discussBeen = new ArrayList<>();
  private LoadingView loadingView;
  private String productNumber;
  private int type = 0;//0全部，1好评，2中评，3差评，4有图
  /**
   * Zero-based page index, sent with every request for 10 comments.
   */
  private int pageNum = 0;
  /**
   * True only while a load-more request is pending. It tells the callbacks to append rows and, on
   * failure, to step pageNum back.
   */
  private boolean isLoadMore = false;
  /**
   * Holds the last parsed summary, which carries the counts for each tab.
   */
  private CommentBean bean;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_goods_comment, null);
    ButterKnife.bind(this, view);
    // Requires arguments that hold PRODUCT_ID. Without an arguments bundle, getArguments() returns
    // null and this line throws.
    productNumber = getArguments().getString("PRODUCT_ID");
    // initView creates commentController here, before onResume calls loadComment.
    initView();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Every resume reloads the first page of the current filter type, replacing the list.
    pageNum = 0;
    isLoadMore = false;
    loadComment();
  }

  private void loadComment() {
    // Sends the current product, filter type and page with a page size of 10. The reply arrives
    // through resultCommentOk or resultCommmentError.
    commentController.loadComment(productNumber, type, pageNum, 10);
  }

  private void initView() {
    commentController = new CommentController();
    commentController.setCommentListView(this);
    LinearLayoutManager layoutManagerCollectionInfo = new LinearLayoutManager(getContext());
    layoutManagerCollectionInfo.setOrientation(LinearLayoutManager.VERTICAL);
    rvComment.setLayoutManager(layoutManagerCollectionInfo);
    rvComment.setNestedScrollingEnabled(false);

    commentAdapter = new CommentAdapter(discussBeen,
        this, this);
    // A fixed footer row is added below the comments.
    View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom, null);
    commentAdapter.addFooterView(bottomView);
    rvComment.setAdapter(commentAdapter);
    commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
    commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
      }
    });
    //refresh ui
    mRefresh.setType(SpringView.Type.FOLLOW);
    // Refresh restarts at page 0 so that the reply replaces the list. Load more moves to the next
    // page and flags the reply to be appended, so pages 0 and then 1 give rows 1 to 20.
    mRefresh.setListener(new SpringView.OnFreshListener() {
      @Override
      public void onRefresh() {
        pageNum = 0;
        isLoadMore = false;

        loadComment();
      }

      @Override
      public void onLoadmore() {
        isLoadMore = true;
        pageNum += 1;
        loadComment();
      }
    });
    mRefresh.setHeader(new RefreshHeader(getContext()));
    mRefresh.setFooter(new LoadMoreFooter(getContext()));

    // The all tab starts highlighted to match the default type 0.
    text_all_title.setTextColor(getResources().getColor(R.color.red_main));
    text_all_num.setTextColor(getResources().getColor(R.color.red_main));

    linear_all.setOnClickListener(this);
    linear_good.setOnClickListener(this);
    linear_average.setOnClickListener(this);
    linear_bad.setOnClickListener(this);
    linear_add.setOnClickListener(this);

    zanController = new ZanController(this);
  }

  @Override
  public void resultCommentOk(JSONObject commentBean) {

    // Ends the refresh or load-more indicator, whichever was running, and hides any loading dialog
    // shown by a tab tap.
    mRefresh.onFinishFreshAndLoad();
    hideLoading();
    Log.e("chqu", commentBean.toJSONString());

    // Only a response whose result is "ok" is parsed. Any other result shows the empty view and,
    // during load more, steps pageNum back.
    if (commentBean.getString("result").equals("ok")) {
      bean = (JSONObject.parseObject(commentBean.getJSONObject("object").toJSONString(), CommentBean.class));
      bean = (JSONObject.parseObject(commentBean.getJSONObject("object").toJSONString(), CommentBean.class));

      // The tab counts change only when the total is positive, so a total of zero leaves the
      // earlier numbers in place.
      if (bean.getTotalCount() > 0) {
        setUI(bean);
      }
      // After this branch, the total count is passed to the host activity, which must be a
      // ProductDetailNewsActivity or the cast throws.
      if ((commentBean.getJSONObject("object").getJSONArray("comments") != null) && (commentBean.getJSONObject("object").getJSONArray("comments").size()>0)) {
        state_layout.showContentView();
        List<CommentEntity> results = (JSONArray.parseArray(commentBean.getJSONObject("object").getJSONArray("comments").toJSONString(), CommentEntity.class));
        // A refresh, tab change or resume replaces the rows, while a load more keeps them and adds
        // the new page after them.
        if (!isLoadMore) {
          discussBeen.clear();
        }
        discussBeen.addAll(results);

        commentAdapter.notifyDataSetChanged();
      } else {
        // An empty first page shows the empty view, while an empty page during load more leaves
        // the screen unchanged.
        if (!isLoadMore) {
          state_layout.showEmptyView(R.string.no_someone_evaluation_txt);
        }
      }
      ((ProductDetailNewsActivity) getActivity()).setCommentNum(commentBean.getJSONObject("object").getInteger("totalCount") + "");

    } else {
      if (isLoadMore) {
        pageNum--;
      }
      state_layout.showEmptyView(R.string.no_someone_evaluation_txt);
    }
  }

  @Override
  public void resultCommmentError(String errMsg) {
    mRefresh.onFinishFreshAndLoad();
    hideLoading();
    // A failed load more steps pageNum back, from 2 to 1 for example, so the next load more asks
    // for the same page again. A failed refresh empties the list instead.
    if (isLoadMore) {
      pageNum--;
    } else {
      discussBeen.clear();
      commentAdapter.notifyDataSetChanged();
    }
    ToastUtil.show(errMsg);
  }


  @Override
  public void itemCommentNestOnClikc(List<String> imgSources, int position) {

  }

  @Override
  public void itemCommentZanOnClick(int position) {
    // The adapter position of the tapped comment is what ZanController receives, and zanSuccess
    // and zanOnFail do nothing with the reply.
    zanController.zan(position);
  }

  @Override
  public void itemCommentOnClick() {

  }


  @Override
  public void zanSuccess(JSONObject commentBeanZan) {

  }

  @Override
  public void zanOnFail(String message) {

  }

  private void showLoading() {
    // One LoadingView is created on first use and then reused. hideLoading does nothing if none
    // was ever created.
    if (loadingView == null) {
      loadingView = new LoadingView(getActivity());
    }
    loadingView.show();
  }

  private void hideLoading() {
    if (loadingView != null) {
      loadingView.dimiss();
    }
  }

  @Override
  public void onClick(View v) {
    // Each tab first resets all highlights and then colours its own title and count. It restarts
    // at page 0 with its type and shows the loading dialog until a result callback hides it.
    switch (v.getId()) {
      case R.id.linear_all:
        clenUI();
        text_all_title.setTextColor(getResources().getColor(R.color.red_main));
        text_all_num.setTextColor(getResources().getColor(R.color.red_main));
        pageNum = 0;
        isLoadMore = false;
        type = 0;
        showLoading();
        loadComment();
        break;
      case R.id.linear_good:
        clenUI();
        text_good_title.setTextColor(getResources().getColor(R.color.red_main));
        text_good_num.setTextColor(getResources().getColor(R.color.red_main));
        pageNum = 0;
        isLoadMore = false;
        type = 1;
        showLoading();
        loadComment();
        break;
      case R.id.linear_average:
        clenUI();
        text_average_title.setTextColor(getResources().getColor(R.color.red_main));
        text_average_num.setTextColor(getResources().getColor(R.color.red_main));
        pageNum = 0;
        isLoadMore = false;
        type = 2;
        showLoading();
        loadComment();
        break;
      case R.id.linear_bad:
        clenUI();
        text_bad_title.setTextColor(getResources().getColor(R.color.red_main));
        text_bad_num.setTextColor(getResources().getColor(R.color.red_main));
        pageNum = 0;
        isLoadMore = false;
        type = 3;
        showLoading();
        loadComment();
        break;
      case R.id.linear_add:
        clenUI();
        text_add_title.setTextColor(getResources().getColor(R.color.red_main));
        text_add_num.setTextColor(getResources().getColor(R.color.red_main));
        pageNum = 0;
        isLoadMore = false;
        type = 4;
        showLoading();
        loadComment();
        break;
    }
  }

  /**
   * Turns all ten tab labels black, so that only the tab coloured afterwards stays red.
   */
  private void clenUI() {
    text_all_num.setTextColor(getResources().getColor(R.color.black));
    text_good_num.setTextColor(getResources().getColor(R.color.black));
    text_average_num.setTextColor(getResources().getColor(R.color.black));
    text_bad_num.setTextColor(getResources().getColor(R.color.black));
    text_add_num.setTextColor(getResources().getColor(R.color.black));

    text_add_title.setTextColor(getResources().getColor(R.color.black));
    text_all_title.setTextColor(getResources().getColor(R.color.black));
    text_average_title.setTextColor(getResources().getColor(R.color.black));
    text_bad_title.setTextColor(getResources().getColor(R.color.black));
    text_good_title.setTextColor(getResources().getColor(R.color.black));
  }

  private void setUI(final CommentBean bean) {
    // Each count comes from its own field: good from getHighGrade, average from getPositiveGrade,
    // bad from getBadGrade and the picture tab from getHasPic.
    text_all_num.setText(bean.getTotalCount() + "");
    text_good_num.setText(bean.getHighGrade() + "");
    text_average_num.setText(bean.getPositiveGrade() + "");
    text_bad_num.setText(bean.getBadGrade() + "");
    text_add_num.setText(bean.getHasPic() + "");
  }

}
