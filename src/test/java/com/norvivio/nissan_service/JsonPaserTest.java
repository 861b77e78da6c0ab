package com.norvivio.nissan_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.utils.JsonPaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The answer rules that every job rests on: the envelope, list elements, paging counts. */
@RunWith(RobolectricTestRunner.class)
public class JsonPaserTest {

    private final JsonPaser paser = new JsonPaser();

    @Test
    public void envelopeSucceedsOnlyOnResultZero() {
        // A result of "0" is not enough alone; further down, a "0" without resulttype fails.
        ResultBean ok = paser.getResultOnly("{\"resulttype\":\"success\",\"result\":\"0\",\"msg\":\"\"}");
        assertTrue(ok.isSuccess());

        ResultBean refused = paser.getResultOnly("{\"resulttype\":\"fail\",\"result\":\"-11\",\"msg\":\"이미 예약\"}");
        assertFalse(refused.isSuccess());
        // A refusal keeps its code in getResult and its message in getDesc.
        assertEquals("-11", refused.getResult());
        assertEquals("이미 예약", refused.getDesc());

        // not JSON (an error page), or no envelope at all: not a success
        assertFalse(paser.getResultOnly("<html>502</html>").isSuccess());
        assertFalse(paser.getResultOnly("{\"result\":\"0\"}").isSuccess());
    }

    @Test
    public void boardListKeepsRowsBeforeABadElementAndReadsPaging() {
        String json = "{\"resulttype\":\"success\",\"result\":\"0\",\"msg\":\"\",\"tpage\":3,\"cnt\":10,\"totcnt\":25,"
                + "\"list\":[{\"BOARD_SEQ\":\"1\",\"CATE_SEQ\":\"9\",\"TITLE\":\"리콜\",\"IMG_CNT\":1},"
                + "{\"BOARD_SEQ\":\"2\",\"TITLE\":\"제목만\"},"
                + "{\"BOARD_SEQ\":\"3\",\"IMG_CNT\":\"\"},"
                + "{\"BOARD_SEQ\":\"4\"}]}";
        // Of the four elements, the second has no CATE_SEQ and keeps "", and the third has an
        // empty IMG_CNT, which stops the list: 2 rows, and the fourth is never read.
        ArrayList<BoardInfoBean> list = paser.getBoardList(json);
        // a missing field leaves its default; a count that is not a number ends the list there
        assertEquals(2, list.size());
        assertEquals("9", list.get(0).getCate_seq());
        assertEquals("", list.get(1).getCate_seq());
        assertEquals("제목만", list.get(1).getTitle());

        // Paging is read from the top level: tpage gives 3 and cnt gives 10; totcnt 25 is not
        // checked.
        assertEquals(3, (int) paser.getTotalPage(json));
        assertEquals(10, (int) paser.getItemCount(json));
        // Without tpage the page count is 0.
        assertEquals(0, (int) paser.getTotalPage("{\"list\":[]}"));
    }
}
