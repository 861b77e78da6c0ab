/*
 * Drives the member's content screens end to end against the stub server. Each test starts as a
 * logged-in member, answers the opening dialog with no, opens one menu and walks from a list into
 * a detail screen. The helpers tapRow, row and webPage read the front activity's list or web view,
 * so they work only while the expected screen is in front. Tests also check what a screen leaves
 * behind, in preferences such as the promo and push counts or in the server's tables. Two tests
 * stop the stub server partway through to exercise failed loads.
 */
package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvivio.nissan_service.activity_service.BoardQuickWebViewActivity;
import com.norvivio.nissan_service.activity_service.BoardType3ListActivity;
import com.norvivio.nissan_service.activity_service.BotiqueInfoActivity;
import com.norvivio.nissan_service.activity_service.CenterListActivity;
import com.norvivio.nissan_service.activity_service.CouponActivity;
import com.norvivio.nissan_service.activity_service.CouponListActivity;
import com.norvivio.nissan_service.activity_service.PromoInfoActivity;
import com.norvivio.nissan_service.activity_service.ScaleImageATV;
import com.norvivio.nissan_service.utils.PreferenceUtil;

import org.junit.Test;

import stubserver.StubServer;

/** Coupons, repair history, promotions and recalls, the push inbox, the notice board, accessories. */
public class ContentTest extends AppTest {

    private void home() {
        startAsMember();
        answerDialog(false);
    }

    /**
     * Clicks the row at position in the front screen's lv_list, reaching it through row so an
     * off-screen row is scrolled into view first, and returns whatever activity host.settle leaves
     * in front.
     */
    private Activity tapRow(int position) {
        ListView list = (ListView) host.front().findViewById(R.id.lv_list);
        list.performItemClick(row(position), position, position);
        return host.settle();
    }

    /** The row of a list, scrolled into view. */
    private View row(int position) {
        ListView list = (ListView) host.front().findViewById(R.id.lv_list);
        // The list fills from a server answer, so this waits until the adapter holds more than
        // position items; without the wait the child lookup below could find nothing.
        waitFor(() -> list.getCount() > position);
        list.setSelection(position);
        host.settle();
        // Only visible rows are children, so the adapter position is turned into a child index;
        // e.g. position 3 with rows 1 to 4 on screen is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private String webPage(Activity screen) {
        // Reads the URL the WebView was last told to load, through Robolectric's shadow, since no
        // page is rendered under test.
        return shadowOf((WebView) screen.findViewById(R.id.wv_web)).getLastLoadedUrl();
    }

    @Test
    public void couponOfTheCarAndItsUsage() {
        home();
        Activity coupons = tap(R.id.btn_menu_coupon);
        assertTextShown("무상 점검 쿠폰북");
        assertTextShown("FW-11-001");
        ViewFlipper flipper = (ViewFlipper) coupons.findViewById(R.id.flip_image);
        // The bound below compares the bottom of tv_used_term's text, padding excluded, with the
        // flipper's height less 51 px; for a 400 px flipper the text must end at or above 349 px.
        View term = flipper.getCurrentView().findViewById(R.id.tv_used_term);
        // AViewFlipper's page dots reach 35 + 16 px above its bottom edge
        assertTrue(term.getBottom() - term.getPaddingBottom() <= flipper.getHeight() - 51);
        // Tapping the flipper itself opens the detail of the coupon on its current page.
        Activity detail = tap(coupons.findViewById(R.id.flip_image));
        assertFront(CouponActivity.class, detail);
        LinearLayout usage = (LinearLayout) detail.findViewById(R.id.ll_list);
        // The usage rows are built after a load, so the test waits for exactly three; row 0
        // carries the coupon title and row 1 the not-used label.
        waitFor(() -> usage.getChildCount() == 3);
        assertEquals("1차 무상 점검", ((TextView) usage.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(string(R.string.coupon_not_use), ((TextView) usage.getChildAt(1).findViewById(R.id.tv_coupon_used)).getText().toString());

        // the other tab's load fails: the emptied flipper opens nothing
        back();
        StubServer.stop();
        tap(R.id.rl_tab_2);
        // With the server stopped, the tab 2 load fails, and tapping the flipper must leave
        // CouponListActivity in front.
        assertFront(CouponListActivity.class, tap(R.id.flip_image));
    }

    @Test
    public void repairHistoryCountsAndLoadsTheSecondPage() throws Exception {
        home();
        Activity history = tap(R.id.btn_menu_repair_history);
        // Twelve records exist, but only the first page of ten groups is in the adapter at first.
        assertTextShown("총 12건");
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.repairListView);
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        host.settle();
        assertTextShown("엔진오일 교환");
        StubServer.stop(); // the second page fails once, then loads on the next scroll
        // Selecting group 10, past the ten loaded, asks for the next page, which fails while the
        // server is down.
        list.setSelection(10);
        host.settle();
        // The field is reassigned so later finds read the restarted instance.
        server = StubServer.start();
        // Scrolling to the top and down again retries the page; the adapter reaches all 12 groups
        // only after this second scroll.
        list.setSelection(0);
        host.settle();
        list.setSelection(10);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 12);
    }

    @Test
    public void promotionIsCountedReadAndItsImageZooms() {
        home();
        // The unread count is read before opening the inbox, so the drop by one on reading is
        // checked whatever the seed sets it to.
        int unread = PreferenceUtil.getPromoCount(host.front());
        tap(R.id.btn_menu_inbox);
        Activity promo = tapRow(0);
        assertFront(PromoInfoActivity.class, promo);
        assertTextShown("겨울철 무상 점검 캠페인");
        assertEquals(unread - 1, (int) PreferenceUtil.getPromoCount(promo));
        // Reading is also recorded on the server: promo_reads holds a row for member 1 naming
        // promotion 1.
        assertEquals("1", server.find("promo_reads", "MEM_SEQ", "1").get("PROM_SEQ"));

        // The zoom tap is made only once the image has loaded as a BitmapDrawable.
        waitFor(() -> ((android.widget.ImageView) promo.findViewById(R.id.image_promo)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        Activity zoom = tap(R.id.image_promo);
        assertFront(ScaleImageATV.class, zoom);
        // The zoom screen receives the picture's address as the imageUrl extra.
        assertTrue(zoom.getIntent().getStringExtra("imageUrl").endsWith("img/promo1.png"));
    }

    @Test
    public void recallTabOpensAPost() {
        home();
        tap(R.id.btn_menu_inbox);
        tap(R.id.rl_tab_2);
        assertTextShown("알티마 전자식 주차 브레이크 리콜");
        Activity post = tapRow(0);
        assertFront(BoardQuickWebViewActivity.class, post);
        // The recall post opens as a board page whose URL names category 9 and post 31.
        assertTrue(webPage(post).endsWith("QuickShow.php?GROUP_ID=NSKR&CATE_SEQ=9&BOARD_SEQ=31"));
    }

    @Test
    public void pushInboxMarksAPushReadAndOpensItsScreen() {
        home();
        tap(R.id.btn_menu_push);
        // newest first: the boutique push (read), then the centre push (unread)
        Activity centres = tap(row(1).findViewById(R.id.layout_back));
        // The row's layout_back opens the screen the push names, here the centre list with the
        // service-centre tab preselected.
        assertFront(CenterListActivity.class, centres);
        assertEquals(CenterListActivity.SERVICE_CENTER, centres.getIntent().getIntExtra(CenterListActivity.SELECTED_KEY, -1));
        // Opening marks push 3 read on the server by filling SEARCH_DT, and the local unread push
        // count becomes 2.
        assertTrue(!server.find("pushes", "PUSH_SEQ", "3").get("SEARCH_DT").isEmpty());
        assertEquals(2, (int) PreferenceUtil.getPushCount(centres));
    }

    @Test
    public void noticeBoardOpensAPostAndAPushedPostDirectly() {
        home();
        tap(R.id.btn_menu_setting);
        Activity board = tap(R.id.rl_notice);
        assertFront(BoardType3ListActivity.class, board);
        assertTextShown("앱 서비스 점검 안내");
        Activity post = tapRow(1);
        // Row 1 of the notice board is post 2 of category 1.
        assertTrue(webPage(post).endsWith("CATE_SEQ=1&BOARD_SEQ=2"));

        // a notice push names its post
        back();
        // The three backs leave the post, the board and Settings to return home.
        back();
        back();
        tap(R.id.btn_menu_push);
        // Row 3 of the push inbox is the notice push, which goes straight to its post's page
        // without the board list.
        Activity pushed = tap(row(3).findViewById(R.id.layout_back));
        assertFront(BoardQuickWebViewActivity.class, pushed);
        assertTrue(webPage(pushed).endsWith("CATE_SEQ=1&BOARD_SEQ=1"));
    }

    @Test
    public void accessoryListOpensAnItem() {
        home();
        tap(R.id.btn_menu_accessory);
        assertTextShown("순정 트렁크 매트");
        assertTextShown("순정 루프 박스");
        Activity item = tapRow(1);
        // Row 1 is the roof box, whose detail shows its description and a visible image.
        assertFront(BotiqueInfoActivity.class, item);
        assertTextShown("여행용 루프 박스입니다.");
        assertNotNull(item.findViewById(R.id.image_promo));
        assertEquals(View.VISIBLE, item.findViewById(R.id.image_promo).getVisibility());
    }
}
