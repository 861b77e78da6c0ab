/*
 * Drives an expandable list whose groups are rows of up to four quick-guide entries, each group
 * having one child with no content of its own. getGroupView fills the row's columns with images
 * and gives each a tap handler that stores the column in the static selectedcol, sets popupAsked
 * and has the activity collapse and re-expand the group. The next getChildView call consumes
 * popupAsked and opens a dialog with that entry's title, comment and image, coloured red or yellow
 * by the activity's load type.
 */
package com.norvivio.nissan_service.controller;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity_service.QuickGuideInstPanelActivity;
import com.norvivio.nissan_service.bean.BoardInfoBean;
import com.norvivio.nissan_service.utils.PhotoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuickGuideInstPanelExpandableAdapter extends BaseExpandableListAdapter {

    public static final int COLUMN_COUNT = 4; //그리드 열을 4개로 만들기위해 선언 static 상수
    /**
     * Column index 0 to 3 of the last tapped entry, or -1 before any tap; static, so every
     * instance of this adapter shares it.
     */
    public static int selectedcol = -1;
    /** Set by a column tap; the next getChildView opens that column's popup once. */
    private boolean popupAsked = false;

    private TextView tv_cTitle, tv_cComment;
    /**
     * The outer list holds rows in group order, each inner list the entries of one row in column
     * order.
     */
    private ArrayList<ArrayList<BoardInfoBean>> bordRowBeanList = null;      //리스트 게시물 arraylist
    private QuickGuideInstPanelActivity context;
    private NetworkImageView niv_cImage_1;

    private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>(); 	// 불러온 이미지 recycle 하기위한 변수선언

    public QuickGuideInstPanelExpandableAdapter(QuickGuideInstPanelActivity context, ArrayList<ArrayList<BoardInfoBean>> BoardInfoBeen) {
        this.context = context;
        this.bordRowBeanList = BoardInfoBeen;
    }

    /**
     * Appends further rows to the caller's list in place, without notifying the list view.
     */
    public void addArray(ArrayList<ArrayList<BoardInfoBean>> BoardInfoBeen) {
        this.bordRowBeanList.addAll(BoardInfoBeen);
    }

    @Override
    public ArrayList<BoardInfoBean> getGroup(int groupPosition) {
        return bordRowBeanList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return bordRowBeanList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        final ArrayList<BoardInfoBean> item = bordRowBeanList.get(groupPosition);
        final View convert = LayoutInflater.from(context).inflate(R.layout.view_quick_guide_inst_panel_item, null);

        // Columns are handled left to right; index 0 falls to the default branch and maps to the
        // first column.
        for (int i = 0; i < COLUMN_COUNT; i++) {
            final RelativeLayout rl_col;
            final NetworkImageView niv_Image;

            switch (i) {
                case 1:
                    rl_col = (RelativeLayout) convert.findViewById(R.id.rl_col_2);
                    niv_Image = (NetworkImageView) convert.findViewById(R.id.niv_image_2);

                    //갯수가 2개째 일때 진입
                    if (bordRowBeanList.get(groupPosition).size()<2) {
                        niv_Image.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    rl_col = (RelativeLayout) convert.findViewById(R.id.rl_col_3);
                    niv_Image = (NetworkImageView) convert.findViewById(R.id.niv_image_3);

                    //갯수가 3개째 일때 진입
                    if (bordRowBeanList.get(groupPosition).size()<3) {
                        niv_Image.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:
                    rl_col = (RelativeLayout) convert.findViewById(R.id.rl_col_4);
                    niv_Image = (NetworkImageView) convert.findViewById(R.id.niv_image_4);

                    //갯수가 4개째 일때 진입
                    if (bordRowBeanList.get(groupPosition).size()<4) {
                        niv_Image.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    rl_col = (RelativeLayout) convert.findViewById(R.id.rl_col_1);
                    niv_Image = (NetworkImageView) convert.findViewById(R.id.niv_image_1);
                    break;
            }

            //다실렸어도 4로채우기 위한 INVISIBLE작업을 진행했는데 이때 다루지 않기 위한 조건
            if (niv_Image.getVisibility() == View.INVISIBLE){
                // The first column past the row's entries ends the loop by returning, so later
                // columns get no handler or image: a row of 2 entries sets up columns 1 and 2,
                // hides the third image and returns before touching the fourth.
                return convert;
            }

            rl_col.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loop index cannot be captured here because it is not final, so the
                    // column is recovered from the tapped view's id.
                    switch (view.getId()) {
                        case R.id.rl_col_1:
                            selectedcol = 0;
                            break;
                        case R.id.rl_col_2:
                            selectedcol = 1;
                            break;
                        case R.id.rl_col_3:
                            selectedcol = 2;
                            break;
                        case R.id.rl_col_4:
                            selectedcol = 3;
                            break;
                    }
                    popupAsked = true;
                    // No popup is opened in this handler; it records the column and has the
                    // activity collapse then expand this group, and getChildView is where
                    // popupAsked is read.
                    context.collapseGroup(groupPosition);
                    context.expandGroup(groupPosition);
                }
            });

            try {
                // item.get(i) is in range because columns past the row's size returned above; an
                // out-of-memory error only requests GC, and the loop moves on to the next column.
                PhotoManager.setImage(context, niv_Image, item.get(i).getImage1());
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }

        return convert;
    }

    @Override
    public ArrayList<BoardInfoBean> getChild(int groupPosition, int childPosition) {
        // Every child position maps to the whole row, since each group has exactly one child.
        return bordRowBeanList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The popup opens as a side effect of drawing the child after a column tap, once; later
        // redraws of an expanded group open none. The convertView passed in is returned
        // unchanged, or an empty view when there is none; this adapter inflates no child layout.
        if (popupAsked) {
            // The flag is cleared before the popup is built, so one tap opens one dialog; the
            // entry is looked up from the group being drawn and the column stored by the tap.
            popupAsked = false;
            BoardInfoBean item = bordRowBeanList.get(groupPosition).get(selectedcol);
            showPopup(item.getTitle(), item.getComment(), item.getImage1());
        }

        return convertView != null ? convertView : new View(context);
    }

    private void showPopup(String title, String comment, String imgUrl) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_quick_guide_lamp_item_dialog);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_dialog_lamp_type);   //타이틀(카테고리 이름 빨간색 또는 노랑색)
        RelativeLayout rl_title = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_lamp_type);
        TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.tv_dialog_lamp_title);
        TextView tv_dialog_desc = (TextView) dialog.findViewById(R.id.tv_dialog_lamp_desc);
        NetworkImageView niv_dialog_image = (NetworkImageView) dialog.findViewById(R.id.image_lamp);
        ImageView iv_dialog_close = (ImageView) dialog.findViewById(R.id.iv_dialog_lamp_close);

        tv_dialog_title.setText(title);
        tv_dialog_desc.setText(comment);

        // The activity's load type picks the colour: RED_LAMP and YELLOW_LAMP set the matching
        // background and label, and any other code leaves the dialog's layout defaults.
        String code = context.getLoadType();

        switch (code) {
            case QuickGuideInstPanelActivity.RED_LAMP:
                rl_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quick_control_dialog_red_cate_back));
                tv_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quick_control_dialog_red_cate_back));
                tv_title.setText(context.getString(R.string.quick_guide_red_lamp));
                break;
            case QuickGuideInstPanelActivity.YELLOW_LAMP:
                rl_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quick_control_dialog_yellow_cate_back));
                tv_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quick_control_dialog_yellow_cate_back));
                tv_title.setText(context.getString(R.string.quick_guide_yellow_lamp));
                break;
        }

        // A null image URL skips loading; a load that runs out of memory only requests GC and the
        // dialog is still shown.
        if (imgUrl != null){
            try {
                PhotoManager.setImage(context, niv_dialog_image, imgUrl);
            } catch (OutOfMemoryError e) {
                System.gc();
            }

            mRecycleList.add(new WeakReference<View>(niv_dialog_image));
        }

        //닫기 버튼 동작
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected; taps are handled only by the column handlers on the group
        // rows.
        return false;
    }
}
