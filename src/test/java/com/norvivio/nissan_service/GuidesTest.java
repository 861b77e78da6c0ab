/*
 * Drives the guide and support screens from a guest's home screen: home starts the app and presses
 * start with no member logged in. Each test opens a menu, walks lists with tapRow, which takes any
 * AbsListView (list or grid) by id, and inspects the activity that results, its dialogs through
 * ShadowDialog, or the URL its WebView last loaded. The expected titles and addresses come from
 * the stub server's seed, and one test removes a board category from that seed to make an answer
 * fail.
 */
package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norvivio.nissan_service.activity_service.BoardPdfViewActivity;
import com.norvivio.nissan_service.activity_service.BoardQuickWebViewActivity;
import com.norvivio.nissan_service.activity_service.OnlineManualListActivity;
import com.norvivio.nissan_service.activity_service.QuickEasyGuideTypeListActivity;
import com.norvivio.nissan_service.activity_service.QuickGuideInstPanelActivity;
import com.norvivio.nissan_service.activity_service.WebViewActivity;
import com.norvivio.nissan_service.coomon.WebAppInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Quick guide (warning lamps, online manual), easy guide, customer support and its programmes. */
public class GuidesTest extends AppTest {

    private void home() {
        startApp(true);
        tap(R.id.bt_start);
    }

    /**
     * Does not scroll: it waits until the list has drawn more than position children and clicks
     * that child, so only rows already on screen can be reached.
     */
    private Activity tapRow(int listId, int position) {
        AbsListView list = (AbsListView) host.front().findViewById(listId);
        waitFor(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
        return host.settle();
    }

    private String webPage(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.wv_web)).getLastLoadedUrl();
    }

    @Test
    public void lampTabListsItsItemsAndALampOpensItsDialog() {
        home();
        tap(R.id.btn_menu_quick_guide);
        // Row 0 of the quick guide opens the instrument-panel lamp screen.
        Activity lamps = tapRow(R.id.lv_list, 0);
        assertFront(QuickGuideInstPanelActivity.class, lamps);
        ExpandableListView rows = (ExpandableListView) lamps.findViewById(R.id.elv_list);
        waitFor(() -> rows.getChildCount() > 0);
        View firstRow = rows.getChildAt(0);
        // Each row holds several lamp columns; in the first row the second image shows and the
        // third is hidden.
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.niv_image_2).getVisibility());
        assertEquals(View.INVISIBLE, firstRow.findViewById(R.id.niv_image_3).getVisibility()); // two red lamps

        // Tapping column 2 pops that lamp's dialog with its title and colour label.
        tap(firstRow.findViewById(R.id.rl_col_2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("엔진 오일 압력 경고등", ((TextView) dialog.findViewById(R.id.tv_dialog_lamp_title)).getText().toString());
        assertEquals(string(R.string.quick_guide_red_lamp), ((TextView) dialog.findViewById(R.id.tv_dialog_lamp_type)).getText().toString());
        dialog.dismiss();
        // a redraw of the open row, as after a page is appended, opens no second popup
        ((BaseExpandableListAdapter) rows.getExpandableListAdapter()).notifyDataSetChanged();
        host.settle();
        // assertSame proves the latest dialog is still the dismissed one, so the redraw created
        // none.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        tap(R.id.rl_tab_2);
        // Tab 2 reloads the rows; the wait also requires rl_col_1, so the tap lands on a row of
        // the new tab.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.rl_col_1) != null);
        tap(rows.getChildAt(0).findViewById(R.id.rl_col_1));
        assertEquals("엔진 점검 경고등", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_lamp_title)).getText().toString());
    }

    @Test
    public void onlineManualOpensThePdfPage() {
        home();
        tap(R.id.btn_menu_quick_guide);
        // Row 1 opens the online manual, whose items sit in the grid gv_list.
        assertFront(OnlineManualListActivity.class, tapRow(R.id.lv_list, 1));
        assertTextShown("알티마 사용설명서");
        Activity pdf = tapRow(R.id.gv_list, 0);
        assertFront(BoardPdfViewActivity.class, pdf);
        // The PDF opens through a viewer: the loaded URL is the viewer prefix string followed by
        // the file's address on the stub server.
        assertEquals(string(R.string.common_pdf_viewer_url) + "http://127.0.0.1:18765/pdf/altima.pdf", webPage(pdf));
    }

    @Test
    public void unsuccessfulBoardAnswerLeavesNoDialogUp() {
        home();
        // Without category 8 in the seed, the board answer for the screen opened below is
        // unsuccessful, and the latest dialog must not be left showing.
        table("board_categories").removeIf(r -> r.get("CATE_SEQ").equals("8"));
        tap(R.id.btn_menu_quick_guide);
        tapRow(R.id.lv_list, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void easyGuideGoesFromCategoryToPost() {
        home();
        tap(R.id.btn_menu_easy_guide);
        assertTextShown("편의 기능");
        Activity type = tapRow(R.id.lv_list, 1);
        assertFront(QuickEasyGuideTypeListActivity.class, type);
        assertTextShown("스마트 키 사용법");
        Activity post = tapRow(R.id.lv_list, 0);
        assertFront(BoardQuickWebViewActivity.class, post);
        // The post opens as a board page for category 4, post 42.
        assertTrue(webPage(post).endsWith("QuickShow.php?GROUP_ID=NSKR&CATE_SEQ=4&BOARD_SEQ=42"));
    }

    @Test
    public void supportCentreCallBannerDials() {
        home();
        tap(R.id.btn_menu_custom_support_center);
        tap(R.id.niv_image_call);
        // lastOtherApp is the intent sent outside the app; ACTION_DIAL with a tel: URI opens the
        // dialer without placing the call.
        assertEquals(Intent.ACTION_DIAL, host.lastOtherApp().getAction());
        assertEquals("tel:" + string(R.string.main_custom_service_call), host.lastOtherApp().getData().toString());
    }

    @Test
    public void programmePageOpensTheProgrammeItNames() {
        home();
        tap(R.id.btn_menu_custom_program);
        Activity page = tapRow(R.id.lv_list, 1);
        assertFront(WebViewActivity.class, page);
        // Row 1 opens programme 2's page.
        assertTrue(webPage(page).endsWith("web/support_program_2.html"));
        WebView web = (WebView) page.findViewById(R.id.wv_web); // a link in the page opens in it
        // A false return means the WebView loads the link itself rather than handing it to another
        // app.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18765/web/support_program_1.html"));

        // the page's button for programme 3 calls mApp.moveSupportCase("3")
        new WebAppInterface(page).moveSupportCase("3");
        Activity third = host.settle();
        assertEquals(string(R.string.support_program_title_3), third.getIntent().getStringExtra(WebViewActivity.TITLE_KEY));
        assertTrue(webPage(third).endsWith("web/support_program_3.html"));
    }
}
