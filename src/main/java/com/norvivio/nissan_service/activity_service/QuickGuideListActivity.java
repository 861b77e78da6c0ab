/*
 * Shows the quick guide menu as a fixed two-entry list built in code, and opens the
 * instrument-panel list or the online manual list for the tapped entry. onCreate sets the action
 * bar and the list view, then builds the entries. setMainView must run before getQuickListList,
 * because setQuickGuideList attaches the adapter to lv_list. Home and back both close the screen
 * with the back animation.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.controller.QuickGuideListAdapter;
import com.norvivio.nissan_service.utils.ActivityMoveUtils;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.MoveUtils;

import java.util.ArrayList;

/**
 * 퀵 가이드 메인 리스트
 */
public class QuickGuideListActivity extends Activity {
	/**
	 * Compared with the clicked row position, so these values must match the order in which
	 * getQuickListList adds its entries.
	 */
	public final static int INSTRUMENT_PANEL = 0;
	public final static int ONLINE_MANUAL = 1;
	public final static int EASY_GUIDE = 1;
	private ListView lv_list;
	private ArrayList<CodeBean> quickGuideArray = new ArrayList<CodeBean>();
	private QuickGuideListAdapter quickGuideListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_guide_list);

		setActionBar();
		setMainView();
		getQuickListList();
	}


	/**
	 * layout 설정
	 */
	private void setMainView(){
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	/**
	 * action bar 설정
	 */
	private void setActionBar(){
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_quick_guide);
	}

	/**
	 * 퀵 가이드 메뉴 리스트 설정
	 */
	private void getQuickListList(){
		// Cleared first, so a rebuild does not duplicate the entries.
		quickGuideArray.clear();

		CodeBean instrumentPanelBean = new CodeBean();
		instrumentPanelBean.setSeq("0");
		instrumentPanelBean.setCode_nm(getString(R.string.quick_guide_instrument_panel_guide));
		quickGuideArray.add(instrumentPanelBean);
		
		CodeBean easyGuideBean = new CodeBean();
		easyGuideBean.setSeq("1");
		easyGuideBean.setCode_nm(getString(R.string.quick_guide_online_manual));
		quickGuideArray.add(easyGuideBean);

		// The seq values set above are not used for navigation; the click handler goes by row
		// position only.
		setQuickGuideList(quickGuideArray, false, null, null);


	}


	/**
	 * 리스트 뷰 설정
	 */
	private void setQuickGuideList(ArrayList<CodeBean> boardArray, boolean isChangeTab, String message_title_kor, String message_title_eng){
		quickGuideListAdapter = new QuickGuideListAdapter(QuickGuideListActivity.this, boardArray);
		lv_list.setAdapter(quickGuideListAdapter);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 opens the instrument panel list and position 1 opens the online
				// manual list, both with the intro animation; any other position does nothing.
				switch (position) {
				case INSTRUMENT_PANEL:
					ActivityMoveUtils.moveInstPanelList(QuickGuideListActivity.this);
					MoveUtils.introAnimation(QuickGuideListActivity.this);
					break;
				case ONLINE_MANUAL:
					ActivityMoveUtils.moveOnlineManualList(QuickGuideListActivity.this);
					MoveUtils.introAnimation(QuickGuideListActivity.this);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 액션바 홈버튼 선택 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen like back and plays the back animation; the super result is still
		// returned.
		if(item.getItemId() == android.R.id.home){
			finish();
			MoveUtils.backAnimation(this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MoveUtils.backAnimation(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}



}
