/*
 * Robolectric tests that open the older screens through their static starters and check that each
 * builds the fragment its start arguments select and stays open. The shared page helper opens a
 * screen with Visit.open and polls its support fragment manager until a fragment of the wanted
 * class has a view. It then checks an optional title, lets 1500 ms of work run, and asserts the
 * activity is not finishing, so a failure answer that closed the screen fails the test. Each test
 * calls page once for each starter variant. The last two tests check the old product detail
 * screen, first signed out and then with a signed-in user.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.SignedIn;
import com.calmenex.duoji.Visit;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.classroomFragment.ProductStyleDetailFragment;
import com.calmenex.duoji.mvp.ui.fragment.classroomFragment.StyleFragment;
import com.calmenex.duoji.mvp.ui.fragment.discoverFragment.DiscoverHistoryFragment;
import com.calmenex.duoji.mvp.ui.fragment.discoverFragment.DiscoverShareFragment;
import com.calmenex.duoji.mvp.ui.fragment.garmentStyleFragment.GarmentStyleCollectionFragment;
import com.calmenex.duoji.mvp.ui.fragment.globalBuyFragment.GlobalBuyContinentFragment;
import com.calmenex.duoji.mvp.ui.fragment.globalBuyFragment.GlobalBuyPromotionFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.ClassroomPromotionFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.DesignNoteFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.ExcellentDetailFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.ExcellentFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.PopularFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.RankingFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.TodayRecommendFragment;
import com.calmenex.duoji.mvp.ui.fragment.promotionFragment.TodayRushFragment;
import com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment.GarmentFragment;
import com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment.GarmentWithoutStyleFragment;
import com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment.GlobalBuyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The old-version screens joined into the build, which nothing routes to: each opens through its
 * own starter, shows its title and builds the page that its type selects. Their data comes from
 * old endpoints that the replacement doesn't serve, so their failure answers must leave the page up.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /** Opens a screen and waits until the page of the given type is built with its view. */
    private static <T extends FragmentActivity> T page(Class<T> type, Consumer<Activity> starter, Class<? extends Fragment> page, String title) {
        T screen = Visit.open(type, starter);
        // getFragments lists only fragments added to this activity's manager, and the view check
        // waits until the fragment's view has been created, not just until the fragment has been
        // added.
        boolean built = Launch.await(() -> {
            for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(shown) && shown.getView() != null) {
                    return true;
                }
            }
            return false;
        }, 10000);
        // The message names both classes so that a failure points at the starter that built the
        // wrong page.
        assertTrue(type.getSimpleName() + " built no " + page.getSimpleName(), built);
        // A null title skips the text check; the callers pass null where they assert no heading.
        if (title != null) {
            assertTrue(Visit.texts(screen), Visit.shows(screen, title));
        }
        // The condition is never true, so the call just lets 1500 ms of the screen's work run,
        // which gives late failure answers time to arrive before the finishing check.
        Launch.await(() -> false, 1500);
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void promotionOpensEachOfItsPages() {
        // Each call opens a new PromotionActivity; the type constant chooses the fragment, and the
        // string is the title it must show.
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_CLASSROOM), ClassroomPromotionFragment.class, "穿搭课堂");
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_DESIGN), DesignNoteFragment.class, "设计馆");
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_EXCELLENT), ExcellentFragment.class, "精选优品");
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_POPULAR), PopularFragment.class, "一周流行");
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_RANKING), RankingFragment.class, "榜单TOP");
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_TODAY_RECOMMEND), TodayRecommendFragment.class, "今日推荐");
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_TODAY_RUSH), TodayRushFragment.class, "今日特价");
        // The excellent-detail starter takes an id and a cover path instead of a type, and no
        // title is checked.
        page(PromotionActivity.class, from -> PromotionActivity.startActivityForExcellentDetail(from, 3, "excellent/cover.png"), ExcellentDetailFragment.class, null);
    }

    @Test
    public void rankingPutsAwayItsLoaderWhenTheAnswerBringsNoTopImages() {
        page(PromotionActivity.class, from -> PromotionActivity.startActivity(from, PromotionActivity.TYPE_RANKING), RankingFragment.class, "榜单TOP");
        // ShadowDialog.getShownDialogs lists dialogs shown during the test; the wait passes only
        // when no LoadingView among them is still showing, so a loader left up fails after 10000
        // ms.
        assertTrue("the ranking's loader is still up", Launch.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof LoadingView && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        }, 10000));
    }

    @Test
    public void sortSecondOpensEachCategoryPage() {
        // Each of the three type constants must lead to a different fragment class.
        page(SortSecondActivity.class, from -> SortSecondActivity.startActivity(from, SortSecondActivity.season_hot_type_man_choice_dress), GarmentFragment.class, null);
        page(SortSecondActivity.class, from -> SortSecondActivity.startActivity(from, SortSecondActivity.season_hot_type_cosmetics), GarmentWithoutStyleFragment.class, null);
        page(SortSecondActivity.class, from -> SortSecondActivity.startActivity(from, SortSecondActivity.TYPE_GLOBAL_BUY), GlobalBuyFragment.class, null);
    }

    @Test
    public void classroomOpensStylesAndAnOutfit() {
        // The two starters each take one number and must build different fragments.
        page(ClassroomActivity.class, from -> ClassroomActivity.startActivityToStyleFragment(from, 2), StyleFragment.class, null);
        page(ClassroomActivity.class, from -> ClassroomActivity.startActivityToStyleDetailFragment(from, 5), ProductStyleDetailFragment.class, null);
    }

    @Test
    public void garmentStyleOpensItsCollection() {
        page(GarmentStyleActivity.class, from -> GarmentStyleActivity.startActivityForCollection(from, 4, "style/banner.png", "秋季通勤"), GarmentStyleCollectionFragment.class, "商品合集");
    }

    @Test
    public void globalBuyOpensContinentAndPromotion() {
        page(GlobalBuyActivity.class, from -> GlobalBuyActivity.startActivityForContinent(from, 1, "欧洲馆"), GlobalBuyContinentFragment.class, "欧洲馆");
        page(GlobalBuyActivity.class, from -> GlobalBuyActivity.startActivityForPromotion(from, 6, "法式针织", "theme/knit.png"), GlobalBuyPromotionFragment.class, null);
    }

    @Test
    public void discoverOpensHistoryAndShare() {
        page(DiscoverActivity.class, from -> DiscoverActivity.startActivityForDiscoverHistory(from, 7, 1), DiscoverHistoryFragment.class, "晒单历史");
        page(DiscoverActivity.class, from -> DiscoverActivity.startActivity(from, DiscoverActivity.TYPE_DISCOVER_SHARE), DiscoverShareFragment.class, "分享宝贝");
    }

    @Test
    public void rushBuyAndOldProductDetailStayUpWithoutData() {
        // page is not used here because these screens are checked without waiting for a fragment;
        // the same 1500 ms pause and finishing check are done by hand.
        RushBuyActivity rush = Visit.open(RushBuyActivity.class, RushBuyActivity::startActivity);
        Launch.await(() -> false, 1500);
        assertFalse(rush.isFinishing());
        ProductDetailActivity detail = Visit.open(ProductDetailActivity.class, from -> ProductDetailActivity.startActivity(from, false, "P1001"));
        assertTrue(Visit.texts(detail), Visit.shows(detail, "商品详情"));
        Launch.await(() -> false, 1500);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void signedInUserOpensMoreCommentsOfTheOldProductDetail() {
        SignedIn.user();
        ProductDetailActivity detail = Visit.open(ProductDetailActivity.class, from -> ProductDetailActivity.startActivity(from, false, "P1001"));
        // Earlier start records are cleared so that the check after the click sees what the
        // more-comments click launched.
        SignedIn.forgetStarted(detail);
        Visit.click(detail, R.id.activity_product_detail_more_comment);
        SignedIn.started(detail, UserCommentActivity.class);
    }
}
