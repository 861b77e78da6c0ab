/*
 * Shows the quick-guide category codes from PublicCodeManager in a list and opens
 * QuickEasyGuideTypeListActivity for the tapped category, passing its code as the BOARD_TYPE
 * extra. onCreate sets up the action bar, finds the list view and only then fills it, so the
 * ListView exists before getQuickListList installs the adapter. The home button and the back key
 * both close the screen with MoveUtils' back animation.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.controller.QuickGuideListAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.PublicCodeManager;

import java.util.ArrayList;

public class QuickEasyGuideCateListActivity extends Activity {

	/**
	 * The activity's own copy of the category codes; it backs both the adapter and the click
	 * handler, so a list position is an index into it.
	 */
	private ArrayList<CodeBean> quickGuideArray = new ArrayList<CodeBean>();
	private ListView lv_list;
	private QuickGuideListAdapter quickGuideListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_easy_guide_cate_list);

		setActionBar();
		setMainView();

		getQuickListList();
	}

	private void setMainView() {
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.quick_guide_easy_guide);
	}

	private void getQuickListList() {
		// Cleared first so a repeated call does not append the categories a second time.
		quickGuideArray.clear();

		ArrayList<CodeBean> tempArray = PublicCodeManager.getListQUCK_GUD_LIST();
		for (CodeBean tempCode : tempArray) {
			quickGuideArray.add(tempCode);

		}

		setQuickGuideList(quickGuideArray, false, null, null);
	}

	private void setQuickGuideList(ArrayList<CodeBean> array, boolean isSearch,
			String searchType, String query) {
		quickGuideListAdapter = new QuickGuideListAdapter(this, array);
		lv_list.setAdapter(quickGuideListAdapter);

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the tapped row from quickGuideArray, the same list handed to the adapter
				// above, so the position maps straight onto it.
				CodeBean codeBean = quickGuideArray.get(position);
				Intent i = new Intent(QuickEasyGuideCateListActivity.this,
						QuickEasyGuideTypeListActivity.class);
				i.putExtra(QuickEasyGuideTypeListActivity.BOARD_TYPE,
						codeBean.getCode());
				startActivity(i);

				MoveUtils.introAnimation(QuickEasyGuideCateListActivity.this);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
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
