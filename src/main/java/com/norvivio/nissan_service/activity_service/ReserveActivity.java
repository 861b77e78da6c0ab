/*
 * Runs a car-service reservation form. Name, phone, car, service types with repair hours, center,
 * date and up to five photos are collected, a summary page is shown, and the reservation is sent
 * as a POST. Choosing a center starts a Volley load of its holiday info, which later sets the date
 * picker's range and rejects holiday dates. listDialogSRV_REQ_LIST is filled when the service-type
 * dialog opens, and the summary, the validation and the upload all read it. touchIndex ties a
 * tapped photo slot to the later crop result, and viewType tracks whether the form or the summary
 * is showing.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.activity.CySmartApplication;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.bean.HaveCarBean;
import com.norvivio.nissan_service.bean.HolidayBean;
import com.norvivio.nissan_service.bean.HolidayInfoBean;
import com.norvivio.nissan_service.bean.ResultBean;
import com.norvivio.nissan_service.bean.UserInfoBean;
import com.norvivio.nissan_service.controller.ServiceTypeAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.CalenderUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.NetworkResult;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.PublicCodeManager;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.ToastUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;
import com.norvivio.nissan_service.widgets.MonthView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The form and the summary are two layouts in one screen, and only their visibility is switched.
 * Listeners are fields, so they exist before onCreate wires them to views.
 */
public class ReserveActivity extends Activity {
	public static final String CENTER_NAME = "center_name";
	public static final String CENTER_SEQ = "center_seq";

	/**
	 * Request codes passed to startActivityForResult. onActivityResult switches on them to chain
	 * capture or album, then crop, then slot update.
	 */
	private final int REQUEST_IMAGE_CAPTURE = 1;
	private final int REQUEST_IMAGE_ALBUM = 2;
	private final int REQUEST_IMAGE_CROP = 3;
	private EditText editName, editPhone, editRequest;
	private TextView textCenter, textCar;
	private RelativeLayout layoutInput, layoutComplete;

	/**
	 * Parallel lists, one entry per photo slot, indexed by the slot's tag. Entries are appended in
	 * addPhotoView and never removed, even after a slot's view leaves layoutPhoto.
	 */
	private ArrayList<ImageView> userPhoArr = new ArrayList<ImageView>();
	private ArrayList<RelativeLayout> icPhoArr = new ArrayList<RelativeLayout>();
	private ArrayList<ImageButton> removeArr = new ArrayList<ImageButton>();
	/**
	 * Cropped bitmaps are appended in crop order and never removed here; only those whose slot
	 * still shows its photo are sent as IMAGE[].
	 */
	private ArrayList<Bitmap> userBitArr = new ArrayList<Bitmap>();

	private ArrayList<CheckBox> sTypeArr = new ArrayList<CheckBox>();
	/**
	 * Tag for the next slot. Each addPhotoView appends one entry to each parallel list before
	 * incrementing this, so it always equals their size and a tag is a valid index into them.
	 */
	private int viewIndex;
	/**
	 * Slot tag of the last tapped empty slot. The crop result is placed into this slot.
	 */
	private int touchIndex;
	private InputMethodManager imm;
	private ProgressUtil progressUtil;
	private ScrollView scrollBack;
	private GridLayout layoutPhoto;
	/**
	 * Set by createImageFile to the camera output file's path.
	 */
	private String mCurrentPhotoPath;
	/**
	 * Image handed to the crop action. It holds the camera output file URI, set before capture, or
	 * the album pick's URI.
	 */
	private Uri contentUri;

	private String iCenterName, iCenterSeq;
	private String iMyCarModel, iMyCarSeq;

	/**
	 * All service types from PublicCodeManager, with selection flags reset in onCreate. The
	 * adapter shows this list.
	 */
	private ArrayList<CodeBean> listSRV_REQ_LIST = new ArrayList<CodeBean>();
	/**
	 * Copy of listSRV_REQ_LIST, refreshed each time the service-type dialog opens. It stays empty
	 * until the dialog has been opened once, so checkServiceType reports no type selected before
	 * that.
	 */
	private ArrayList<CodeBean> listDialogSRV_REQ_LIST = new ArrayList<CodeBean>();
	/**
	 * Only centers whose val1 is "Y". Because of this filter, showCenterList can map dialog row n
	 * to index n-1 here.
	 */
	private ArrayList<CodeBean> listSTV_CNT_LIST = new ArrayList<CodeBean>();
	private ArrayList<HaveCarBean> listMY_CAR = new ArrayList<HaveCarBean>();

	private LinearLayout ll_repair_request_list = null;
	private RelativeLayout rl_car_selected;
	private ImageView iv_car_list;
	private TextView tv_total_repair_time;

	private UserInfoBean uBean;
	private MonthView datePicker;
	/**
	 * 0 while the form shows and 1 while the summary shows. The back key reads it.
	 */
	private int viewType;
	private CalenderUtils cUtils = new CalenderUtils();
	private ServiceTypeAdapter serviceTypeAdapter = null;

	private View.OnClickListener carClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			showMyCar();
		}
	};

	private View.OnClickListener centerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showCenterList();
		}
	};

	private View.OnClickListener repairListClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Copy before showing so the OK handler, the validation and the upload all read one
			// list. Selection flags persist across dialog openings because the beans are shared;
			// cancel puts back the flags the summary shows.
			listDialogSRV_REQ_LIST.clear();
			listDialogSRV_REQ_LIST.addAll(listSRV_REQ_LIST);
			final boolean[] shownSelection = new boolean[listDialogSRV_REQ_LIST.size()];
			for (int i = 0; i < shownSelection.length; i++) shownSelection[i] = listDialogSRV_REQ_LIST.get(i).isSelected();

			// The dialog's content comes from a custom layout, and its own tv_ok and tv_cancel
			// views close it.
			final View view = LayoutInflater.from(ReserveActivity.this).inflate(R.layout.dialog_service_type, null);

			final AlertDialog.Builder builder = new AlertDialog.Builder(ReserveActivity.this);
			builder.setView(view);
			builder.setNegativeButton(android.R.string.cancel, null);

			ListView listView = (ListView) view.findViewById(R.id.listView);
			final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
			final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

			// The adapter was built over listSRV_REQ_LIST, which holds the same beans in the same
			// order as the copy. A row position therefore indexes both lists.
			listView.setAdapter(serviceTypeAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Toggles the tapped bean and swaps its check icon. Because the bean is
					// shared, the flag is seen at once by the OK handler, the summary and the
					// upload.
					CodeBean bean = listDialogSRV_REQ_LIST.get(position);

					ImageView iv_selected = serviceTypeAdapter.getSelectedImage(position);

					if (bean.isSelected()) {
						iv_selected.setImageResource(R.drawable.ic_form_unchecked);
					} else {
						iv_selected.setImageResource(R.drawable.ic_form_checked);
					}

					bean.setSelected(!bean.isSelected());
					serviceTypeAdapter.notifyDataSetChanged();
				}
			});

			// Back and outside taps cannot close the dialog, so every close goes through tv_ok or
			// tv_cancel and their bookkeeping.
			builder.setCancelable(false);

			final AlertDialog alertDialog = builder.create();

			// The builder's negative button is hidden once the dialog shows. Its only job was to
			// exist, and the layout's tv_cancel is the visible cancel.
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
					if (button != null) {
						button.setEnabled(false);
						button.setVisibility(View.GONE);
					}
				}
			});

			tv_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Rebuilds the selected-types summary on the form and sums the hours of each
					// selected type.
					ll_repair_request_list.removeAllViews();

					double total_repair_time = 0;

					for (CodeBean bean : listDialogSRV_REQ_LIST) {
						if (bean.isSelected()) {
							View typeView = LayoutInflater.from(ReserveActivity.this).inflate(R.layout.view_service_type_view, null);
							TextView tv_title = (TextView) typeView.findViewById(R.id.tv_title);
							TextView tv_time = (TextView) typeView.findViewById(R.id.tv_time);

							tv_title.setText(bean.getCode_nm());
							// A val1 of "0" shows a fixed label instead of "0" plus the unit.
							if ("0".equals(bean.getVal1())) {
								tv_time.setText(getString(R.string.reserve_service_type_zero));
							} else {
								tv_time.setText(bean.getVal1() + getString(R.string.reserve_repair_time_unit));
							}
							// A val1 that does not parse as a number still adds a row but leaves
							// the total unchanged. For example, selected types with "1.5" and "2"
							// give a total of 3.5.
							try {
								total_repair_time = total_repair_time + Double.parseDouble(bean.getVal1());
							} catch (Exception e) {
							}

							ll_repair_request_list.addView(typeView);
						}
					}

					// With nothing selected, the hint placeholder row is restored, the same row
					// setMainView adds at start.
					if (ll_repair_request_list.getChildCount() == 0) {
						View typeView = LayoutInflater.from(ReserveActivity.this).inflate(R.layout.view_service_type_view, null);
						ImageView iv_selected = (ImageView) typeView.findViewById(R.id.iv_selected);
						TextView tv_title = (TextView) typeView.findViewById(R.id.tv_title);

						iv_selected.setVisibility(View.GONE);
						tv_title.setText(getString(R.string.reserve_form_repair_type_hint));
						tv_title.setTextColor(getResources().getColor(R.color.form_text_input_hint));

						ll_repair_request_list.addView(typeView);
					}

					// Concatenating a double prints it with a decimal point, so no selection shows
					// "0.0" and 1.5 plus 2 shows "3.5".
					tv_total_repair_time.setText(total_repair_time + "");

					alertDialog.dismiss();
				}
			});

			tv_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Restores the flags recorded when the dialog opened, undoing every toggle
					// made in this session.
					for (int i = 0; i < shownSelection.length; i++) listDialogSRV_REQ_LIST.get(i).setSelected(shownSelection[i]);
					alertDialog.dismiss();
				}
			});

			alertDialog.show();
		}
	};

	private TextView textDate;

	/**
	 * Uses the same yyyy-MM-dd form as the holiday dates and the reservable-day bounds, so equals
	 * and parse can compare them directly.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private DatePickerDialog datePickerDialog = null;

	private View.OnClickListener dateClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A center must be chosen first, since its tag is set only when a center is picked
			// from the dialog or comes in the intent.
			if (textCenter.getTag() == null || textCenter.getTag().toString().isEmpty()) {
				Toast.makeText(ReserveActivity.this, getString(R.string.reserve_toast_wanted_center), Toast.LENGTH_SHORT).show();
				return;
			}

			Calendar calendar = Calendar.getInstance();
			// The picker opens on today. The same instance is kept so the date listener can show
			// it again after a rejected pick.
			datePickerDialog = new DatePickerDialog(ReserveActivity.this, R.style.Theme_AppCompat_DayNight_Dialog, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			// A null holidayInfoBean or an unparsable bound throws here and is caught, so the
			// dialog still shows without a range.
			try {
				Date start = simpleDateFormat.parse(holidayInfoBean.getStartResvDay());
				Date end = simpleDateFormat.parse(holidayInfoBean.getLastResvDay());
				datePickerDialog.getDatePicker().setMinDate(start.getTime());
				datePickerDialog.getDatePicker().setMaxDate(end.getTime());
			} catch (Exception e) {
				e.printStackTrace();
			}

			datePickerDialog.show();
		}
	};
	/**
	 * Empty until a weekday that is not a holiday is picked. The OK validation uses empty to mean
	 * no date.
	 */
	private String selectDate = "";

	DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker and Calendar both use 0-based months, so month is passed through
			// unchanged.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.MONTH, month);
			c.set(Calendar.DAY_OF_MONTH, day);

			String date = simpleDateFormat.format(c.getTime());
			boolean isHoliday = false;

			int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

			// Saturdays and Sundays are always rejected with a toast, whatever the holiday info
			// says.
			if (dayOfWeek == Calendar.SUNDAY) {
				ToastUtils.showToast(ReserveActivity.this, "일요일은 예약이 불가능합니다.");
				isHoliday = true;
			}
			if (dayOfWeek == Calendar.SATURDAY) {
				ToastUtils.showToast(ReserveActivity.this, "토요일은 예약이 불가능합니다.");
				isHoliday = true;
			}

			// Holiday dates are matched as yyyy-MM-dd strings. This check runs only when the date
			// is a weekday and holiday info has loaded.
			if (!isHoliday && holidayInfoBean != null) {
				for (HolidayBean holidayBean : holidayInfoBean.getHolidayBeans()) {
					if (holidayBean.getHoliday_dt().equals(date)) {
						ToastUtils.showToast(ReserveActivity.this, "'" + holidayBean.getHoliday_nm() + "' 휴일로 예약이 불가능합니다.");
						isHoliday = true;
						break;
					}
				}
			}

			// An accepted date is kept in one cUtils form for the upload and shown in another form
			// on the form.
			if (!isHoliday) {
				selectDate = cUtils.getDateType8(c.getTime());
				textDate.setText(cUtils.getDateType5(selectDate));
			} else {
				// A rejected date clears any earlier choice and reopens the same picker after 500
				// ms, after the toast has appeared.
				selectDate = "";
				textDate.setText("");
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						datePickerDialog.show();
					}
				}, 500);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve);

		// pUtil's field initializer runs when the activity is constructed, before onCreate. This
		// assignment therefore replaces the null, and the Volley listeners can dismiss through it.
		pUtil = new ProgressUtil(this);

		uBean = UserManager.getUserBean(this);
		progressUtil = new ProgressUtil(this);
		iCenterName = getIntent().getStringExtra(CENTER_NAME);
		iCenterSeq = getIntent().getStringExtra(CENTER_SEQ);

		listSRV_REQ_LIST.clear();

		// The beans come from the shared PublicCodeManager list and keep their flags between
		// screens. Clearing them here means every visit starts with no service type selected.
		for (CodeBean bean : PublicCodeManager.getListSRV_REQ_LIST()) {
			bean.setSelected(false);
			listSRV_REQ_LIST.add(bean);
		}

		for (CodeBean bean : PublicCodeManager.getListSTV_CNT_LIST()) {
			if (bean.getVal1().equals("Y")) {
				listSTV_CNT_LIST.add(bean);
			}
		}

		// Taken once at creation, so cars registered elsewhere later do not appear until the
		// activity is recreated.
		listMY_CAR.addAll(UserManager.getHaveCarList());

		setActionBar();
		setMainView();
		setMainData();
	}

	/**
	 * Fills the form from the signed-in user, the first car and the intent's center. The adapter
	 * is created here because setMainView runs first.
	 */
	private void setMainData() {
		((TextView) findViewById(R.id.tv_reserve_guide)).setText(Html.fromHtml(getString(R.string.reserve_form_guide)));

		// Name and phone are filled only for a signed-in member, judged by a non-null member
		// sequence.
		if (uBean != null && uBean.getMem_seq() != null) {
			editName.setText(uBean.getMem_nm());
			editPhone.setText(uBean.getHp_no());
		}

		// Default to the first registered car. Picking a car later in showMyCar updates both
		// textCar and iMyCarSeq.
		if (!listMY_CAR.isEmpty()) {
			iMyCarModel = listMY_CAR.get(0).getCar_nm();
			iMyCarSeq = listMY_CAR.get(0).getCar_seq();
			textCar.setText(iMyCarModel);
		}

		// A center passed in the intent is preselected, and its holiday info is loaded as when it
		// is chosen in the dialog.
		if (iCenterName != null && !iCenterName.isEmpty()) {
			textCenter.setText(iCenterName);
			textCenter.setTag(iCenterSeq);
			loadHolidayInfo(iCenterSeq);
		}

		// The adapter is created only when service types exist, so serviceTypeAdapter stays null
		// with an empty list.
		if (listSRV_REQ_LIST != null && !listSRV_REQ_LIST.isEmpty()) {
			serviceTypeAdapter = new ServiceTypeAdapter(this, listSRV_REQ_LIST);
		}
	}

	private void setActionBar() {
		ActivityUtils.setDefaultActionBar(this);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_reserve);
	}

	/**
	 * Binds the form views and listeners and adds the first empty photo slot. It runs before
	 * setMainData, which writes into these views.
	 */
	private void setMainView() {

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		layoutInput = (RelativeLayout) findViewById(R.id.rl_reserve_form);
		layoutComplete = (RelativeLayout) findViewById(R.id.rl_reserve_complete);
		editName = (EditText) findViewById(R.id.et_name);
		editPhone = (EditText) findViewById(R.id.et_phone);
		textCar = (TextView) findViewById(R.id.tv_car);
		ll_repair_request_list = (LinearLayout) findViewById(R.id.ll_repair_request_list);
		editRequest = (EditText) findViewById(R.id.et_request);
		textCenter = (TextView) findViewById(R.id.tv_center);
		textDate = (TextView) findViewById(R.id.tv_date);
		tv_total_repair_time = (TextView) findViewById(R.id.tv_total_repair_time);

		imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(editRequest.getWindowToken(), 0);

		layoutPhoto = (GridLayout) findViewById(R.id.layout_photo);
		scrollBack = (ScrollView) findViewById(R.id.scroll_back);

		RelativeLayout rl_car_selected = (RelativeLayout) findViewById(R.id.rl_car_selected);
		LinearLayout ll_repair_request_selected = (LinearLayout) findViewById(R.id.ll_repair_request_selected);
		RelativeLayout layoutCenter = (RelativeLayout) findViewById(R.id.layout_select_center);
		RelativeLayout layoutDate = (RelativeLayout) findViewById(R.id.layout_select_date);
		Button buttonOk = (Button) findViewById(R.id.btn_reserve_ok);

		// Placeholder row shown until service types are confirmed. Its check icon is hidden and
		// the hint text is used.
		View typeView = LayoutInflater.from(this).inflate(R.layout.view_service_type_view, null);
		ImageView iv_selected = (ImageView) typeView.findViewById(R.id.iv_selected);
		TextView tv_title = (TextView) typeView.findViewById(R.id.tv_title);

		tv_title.setTextColor(getResources().getColor(R.color.form_text_input_hint));
		iv_selected.setVisibility(View.GONE);
		tv_title.setText(getString(R.string.reserve_form_repair_type_hint));

		ll_repair_request_list.addView(typeView);

		rl_car_selected.setOnClickListener(carClickListener);
		ll_repair_request_selected.setOnClickListener(repairListClickListener);
		layoutCenter.setOnClickListener(centerClickListener);
		layoutDate.setOnClickListener(dateClickListener);
		buttonOk.setOnClickListener(okClickListener);

		// Formats the phone number as it is typed, using the device locale's rules.
		editPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

		addPhotoView();

		CySmartApplication.getCySmartApplication(this).setSansLightFontToView(textCar);
	}

	/**
	 * Adds an empty slot when needed, keeping at most five slots. After an add, a slot is added
	 * while layoutPhoto has fewer than 5 children. Filling the single starting slot gives 2
	 * children, and filling the fifth leaves 5 with no new one. After a remove, a slot is added
	 * only when 4 photos remain visible, meaning all five slots were full and none was empty.
	 * Removed slots are INVISIBLE, so they do not count.
	 */
	private void checkPhotoView(String t) {
		int visiblePhoCnt = 0;

		for (int i = 0; i < userPhoArr.size(); i++) {
			if (userPhoArr.get(i).getVisibility() == View.VISIBLE) {
				visiblePhoCnt++;
			}
		}

		if (t.equals("remove") && visiblePhoCnt == 4) {
			addPhotoView();
		} else if (t.equals("add") && layoutPhoto.getChildCount() < 5) {
			addPhotoView();
		}
	}

	/**
	 * Inflates one photo slot and tags its root, camera icon and remove button with the same
	 * index. That index is used to find the slot in the parallel lists and in layoutPhoto.
	 */
	private void addPhotoView() {
		View photoView = LayoutInflater.from(this).inflate(R.layout.view_insert_photo, null);

		final ImageView userPhoto = (ImageView) photoView.findViewById(R.id.image_photo);
		final RelativeLayout icPho = (RelativeLayout) photoView.findViewById(R.id.ic_pho);
		final ImageButton btnRemove = (ImageButton) photoView.findViewById(R.id.btn_remove);

		photoView.setTag(viewIndex);
		btnRemove.setTag(viewIndex);
		icPho.setTag(viewIndex);

		viewIndex++;

		userPhoArr.add(userPhoto);
		icPhoArr.add(icPho);
		removeArr.add(btnRemove);
		layoutPhoto.addView(photoView);

		icPho.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The tag records which slot will receive the picture once the album or camera and
				// then the crop return.
				touchIndex = (int) view.getTag();

				ArrayList<String> arrayList = new ArrayList<String>();
				arrayList.add(getString(R.string.common_select_album));
				arrayList.add(getString(R.string.common_picture_camera));

				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ReserveActivity.this, android.R.layout.simple_list_item_1, arrayList);

				AlertDialog.Builder alert = new AlertDialog.Builder(ReserveActivity.this);
				alert.setTitle(getString(R.string.common_select_photo));

				alert.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// Row 0 is the album and row 1 is the camera, matching the order the
						// labels were added.
						if (whichButton == 0) {

							Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, REQUEST_IMAGE_ALBUM);

						} else if (whichButton == 1) {
							dispatchTakePictureIntent();
						}
					}
				});

				alert.show();
			}
		});
	}

	/**
	 * Checks fields in order and shows the toast for the first one missing. When all are present,
	 * it fills the summary layout and switches to it. The upload starts only from the summary's
	 * complete button.
	 */
	View.OnClickListener okClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (StringUtils.isNull(editName.getText().toString())) {
				ToastUtils.showToast(ReserveActivity.this, getString(R.string.reserve_toast_error_empty_name));
			}

			else if (StringUtils.isNull(editPhone.getText().toString())) {
				ToastUtils.showToast(ReserveActivity.this, getString(R.string.reserve_toast_error_empty_ph_no));
			}

			else if (StringUtils.isNull(iMyCarSeq)) {
				ToastUtils.showToast(ReserveActivity.this, getString(R.string.reserve_toast_error_empty_car));
			}

			else if (checkServiceType()) {
				ToastUtils.showToast(ReserveActivity.this, getString(R.string.reserve_toast_error_empty_service_type));
			}

			else if (StringUtils.isNull(textCenter.getText().toString())) {
				ToastUtils.showToast(ReserveActivity.this, getString(R.string.reserve_toast_error_empty_center));
			}

			else if (StringUtils.isNull(selectDate)) {
				ToastUtils.showToast(ReserveActivity.this, getString(R.string.reserve_toast_error_empty_reserve_date));
			}

			else {
				// The local textCenter hides the field. The summary's center name comes from
				// iCenterName, not from the form view.
				TextView textName = (TextView) findViewById(R.id.tv_complate_name);
				TextView textCenter = (TextView) findViewById(R.id.tv_complate_center_name);
				TextView tv_complate_reserve_time = (TextView) findViewById(R.id.tv_complate_reserve_time);

				LinearLayout ll_complate_repair_request_list = (LinearLayout) findViewById(R.id.ll_complate_repair_request_list);
				TextView tv_complate_total_repair_time = (TextView) findViewById(R.id.tv_complate_total_repair_time);

				Button buttonComplate = (Button) findViewById(R.id.btn_reserve_complate);

				textName.setText(editName.getText().toString());
				textCenter.setText(iCenterName);
				tv_complate_reserve_time.setText(textDate.getText());

				ll_complate_repair_request_list.removeAllViews();

				// Rebuilds the summary rows from the same shared flags the form rows were built
				// from, using the same "0" label rule.
				for (CodeBean bean : listDialogSRV_REQ_LIST) {
					if (bean.isSelected()) {
						View typeView = LayoutInflater.from(ReserveActivity.this).inflate(R.layout.view_service_type_view, null);
						TextView tv_title = (TextView) typeView.findViewById(R.id.tv_title);
						TextView tv_time = (TextView) typeView.findViewById(R.id.tv_time);

						tv_title.setText(bean.getCode_nm());
						if ("0".equals(bean.getVal1())) {
							tv_time.setText(getString(R.string.reserve_service_type_zero));
						} else {
							tv_time.setText(bean.getVal1() + getString(R.string.reserve_repair_time_unit));
						}
						try {
							double d = Double.parseDouble(bean.getVal1());
						} catch (Exception e) {
						}

						ll_complate_repair_request_list.addView(typeView);
					}
				}

				// The total is copied as text from the form rather than recomputed.
				tv_complate_total_repair_time.setText(tv_total_repair_time.getText());

				// The summary's buttons are bound here, each time the summary is entered.
				buttonComplate.setOnClickListener(completeClickListener);
				findViewById(R.id.btn_reserve_cancel).setOnClickListener(cancelClickListener);
				viewType = 1;

				layoutInput.setVisibility(View.INVISIBLE);
				layoutComplete.setVisibility(View.VISIBLE);

				scrollBack.fullScroll(ScrollView.FOCUS_UP);
			}
		}
	};

	/**
	 * Returns true when no bean in the dialog copy is selected. With an empty copy the count stays
	 * 0, so it also returns true.
	 */
	private boolean checkServiceType() {
		int checkCnt = 0;

		for (CodeBean bean : listDialogSRV_REQ_LIST) {
			if (bean.isSelected()) {
				checkCnt++;
			}
		}

		if (checkCnt > 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Maps Calendar's SUNDAY to SATURDAY constants to short weekday labels. Any other value gives
	 * an empty string.
	 */
	private String getDayOfWeek(int dowIndex) {
		switch (dowIndex) {
		case Calendar.SUNDAY:
			return getString(R.string.common_week_sun);
		case Calendar.MONDAY:
			return getString(R.string.common_week_mon);
		case Calendar.TUESDAY:
			return getString(R.string.common_week_tue);
		case Calendar.WEDNESDAY:
			return getString(R.string.common_week_wen);
		case Calendar.THURSDAY:
			return getString(R.string.common_week_thur);
		case Calendar.FRIDAY:
			return getString(R.string.common_week_fir);
		case Calendar.SATURDAY:
			return getString(R.string.common_week_sat);
		}

		return "";
	}

	/**
	 * Single-choice dialog. Row 0 clears the center and later rows are centers. The row matching
	 * the current text starts checked, or row 0 if none matches.
	 */
	private void showCenterList() {
		ArrayList<String> arrayList = new ArrayList<String>();

		arrayList.add(getString(R.string.reserve_center_not_selected));

		for (int i = 0; i < listSTV_CNT_LIST.size(); i++) {
			if (listSTV_CNT_LIST.get(i).getVal1().equals("Y")) {
				arrayList.add(listSTV_CNT_LIST.get(i).getCode_nm());
			}
		}

		int listChoiceIndex = 0;

		for (int i = 0; i < arrayList.size(); i++) {
			if (textCenter.getText().toString().equals(arrayList.get(i).toString())) {
				listChoiceIndex = i;
				break;
			}
		}

		final ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
		modelAdapter.addAll(arrayList);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setSingleChoiceItems(modelAdapter, listChoiceIndex, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Clearing sets the tag to empty, which the date listener treats as no center, and
				// drops the holiday info.
				if (which == 0) {
					textCenter.setText("");
					textCenter.setTag("");
					iCenterName = "";
					iCenterSeq = "";
					holidayInfoBean = null;

				} else {
					textCenter.setText(modelAdapter.getItem(which));
					// Row which-1 is valid because every entry in listSTV_CNT_LIST passed the "Y"
					// filter, so no entry is skipped when building the rows.
					textCenter.setTag(listSTV_CNT_LIST.get(which - 1).getSeq());
					iCenterName = listSTV_CNT_LIST.get(which - 1).getCode_nm();
					iCenterSeq = listSTV_CNT_LIST.get(which - 1).getSeq();
					// Picking a center drops the previous center's holiday data and starts loading
					// its own; until the load finishes, the picker opens without limits.
					holidayInfoBean = null;
					loadHolidayInfo(iCenterSeq);
				}

				dialog.dismiss();
			}
		});

		builder.show();
	}

	/**
	 * Same pattern as showCenterList for the member's cars. Row 0 clears the car, and row n maps
	 * to listMY_CAR index n-1.
	 */
	private void showMyCar() {
		ArrayList<String> arrayList = new ArrayList<String>();

		arrayList.add(getString(R.string.reserve_center_not_selected));
		for (int i = 0; i < listMY_CAR.size(); i++) {
			arrayList.add(listMY_CAR.get(i).getCar_nm());
		}

		int listChoiceIndex = 0;

		for (int i = 0; i < arrayList.size(); i++) {
			if (textCar.getText().toString().equals(arrayList.get(i).toString())) {
				listChoiceIndex = i;
				break;
			}
		}

		final ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
		modelAdapter.addAll(arrayList);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setSingleChoiceItems(modelAdapter, listChoiceIndex, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					textCar.setText("");
					textCar.setTag("");
					// An empty iMyCarSeq makes the OK validation report a missing car.
					iMyCarSeq = "";
				} else {
					textCar.setText(modelAdapter.getItem(which));
					textCar.setTag(listMY_CAR.get(which - 1).getCar_seq());
					iMyCarSeq = listMY_CAR.get(which - 1).getCar_seq();
				}

				dialog.dismiss();
			}
		});

		builder.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home finishes from the form. From the summary it shows the form again.
			if (layoutInput.getVisibility() == View.VISIBLE) {
				finish();
				MoveUtils.backAnimation(this);
			} else {
				layoutInput.setVisibility(View.VISIBLE);
				layoutComplete.setVisibility(View.INVISIBLE);
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, and other keys pass to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// viewType is 1 while the summary shows, so back returns from it to the form and
			// finishes from the form.
			if (viewType == 0) {
				finish();
				MoveUtils.backAnimation(this);
			} else {
				viewType = 0;
				layoutInput.setVisibility(View.VISIBLE);
				layoutComplete.setVisibility(View.INVISIBLE);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed pick, capture or crop leaves every slot as it was.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_IMAGE_CAPTURE:
			// The camera wrote to the file named in EXTRA_OUTPUT, so contentUri, set before
			// capture, points at it. The returned data is not used.
			cropImage(contentUri);
			break;

		case REQUEST_IMAGE_ALBUM:
			contentUri = data.getData();
			cropImage(contentUri);
			break;

		case REQUEST_IMAGE_CROP:
			Bundle extras = data.getExtras();
			if (extras != null) {
				// return-data asks the crop activity to send the bitmap in the "data" extra. That
				// bitmap is stored and shown in the slot chosen before.
				Bitmap bitmap = (Bitmap) extras.get("data");

				userBitArr.add(bitmap);

				final ImageView userPhoto = userPhoArr.get(touchIndex);
				final RelativeLayout icPho = icPhoArr.get(touchIndex);
				final ImageButton btnRemove = removeArr.get(touchIndex);

				// Shows the photo and the remove button and hides the camera icon, which makes the
				// slot count as filled.
				userPhoto.setImageBitmap(bitmap);
				icPho.setVisibility(View.INVISIBLE);
				userPhoto.setVisibility(View.VISIBLE);
				btnRemove.setVisibility(View.VISIBLE);

				btnRemove.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Removing hides the photo first, so checkPhotoView's count no longer
						// includes it. The slot's root view is then removed from layoutPhoto by
						// matching tags.
						userPhoto.setImageResource(0);
						userPhoto.setVisibility(View.INVISIBLE);
						btnRemove.setVisibility(View.INVISIBLE);
						icPho.setVisibility(View.VISIBLE);

						int realIndex = (int) btnRemove.getTag();

						for (int i = 0; i < layoutPhoto.getChildCount(); i++) {
							if (layoutPhoto.getChildAt(i).getTag() == btnRemove.getTag()) {
								layoutPhoto.removeView(layoutPhoto.getChildAt(i));
							}
						}

						checkPhotoView("remove");
					}
				});

				// Runs after the slot is marked visible, so a new empty slot is added while
				// layoutPhoto has fewer than five children.
				checkPhotoView("add");
			}
		}
	}

	private void dispatchTakePictureIntent() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Starts the camera only when some app handles the capture intent. A file that cannot be
		// created also skips the capture.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if (photoFile != null) {
				contentUri = Uri.fromFile(photoFile);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
			}
		}
	}

	private File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";

		// createTempFile adds random digits between the prefix and ".jpg", so two captures in the
		// same second get different files.
		File file = File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		mCurrentPhotoPath = file.getAbsolutePath();

		return file;
	}

	private void cropImage(Uri contentUri) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");

		cropIntent.setDataAndType(contentUri, "image/*");

		// Requests a square crop at a fixed output size, with the bitmap returned in the result
		// instead of written to a file.
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("outputX", 206);
		cropIntent.putExtra("outputY", 203);
		cropIntent.putExtra("return-data", true);

		// With no app for the crop action the slots stay as they were, as after a cancelled crop.
		try {
			startActivityForResult(cropIntent, REQUEST_IMAGE_CROP);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the reservation off the main thread. Views are read in onPreExecute on the main
	 * thread, the POST runs in doInBackground, and the outcome is handled back on the main thread.
	 */
	private class ServiceReserveAsyn extends AsyncTask<String, String, NetworkResult> {
		/**
		 * The complete button, disabled by its click listener and re-enabled when the request
		 * ends.
		 */
		private Button btnComplete;
		private String name, phone, request, center;
		/**
		 * Codes of the selected service types and the slot positions holding visible photos, both
		 * collected before the background work starts.
		 */
		private ArrayList<String> typeArray = new ArrayList<String>();
		private ArrayList<Integer> numberArray = new ArrayList<Integer>();

		public ServiceReserveAsyn(View view) {
			super();
			btnComplete = (Button) view;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog stays up until onPostExecute dismisses it.
			progressUtil.showProgressDialog();

			name = editName.getText().toString().trim();
			phone = editPhone.getText().toString().trim();
			request = editRequest.getText().toString();

			if (textCenter.getTag() != null) {
				center = textCenter.getTag().toString();
			} else {
				center = "";
			}

			// Only types selected in the shared beans are sent, in the dialog's list order.
			for (CodeBean bean : listDialogSRV_REQ_LIST) {
				if (bean.isSelected()) {
					typeArray.add(bean.getCode());
				}
			}

			// Counts slot positions with visible photos. Only the photos at these positions are
			// added to the request.
			for (int i = 0; i < userPhoArr.size(); i++) {
				if (userPhoArr.get(i).getVisibility() == View.VISIBLE) {
					numberArray.add(i);
				}
			}
		}

		@Override
		protected NetworkResult doInBackground(String... params) {
			String url = UrlUtils.getReserve(ReserveActivity.this);
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();

			try {
				// Any exception while building the map, such as a null field passed to new String,
				// stops the send and comes back as a failed result.
				paramsMap.put("GROUP_ID", new String(UserManager.getGroupId()));
				// cmd selects the append action at the reservation URL. The other keys carry the
				// form fields and the member's group and sequence.
				paramsMap.put("cmd", "app_append");
				paramsMap.put("MEM_SEQ", new String(UserManager.getUserBean(ReserveActivity.this).getMem_seq()));
				paramsMap.put("MEM_NM", new String(name));
				paramsMap.put("HP_NO", new String(phone));
				paramsMap.put("CUST_COMMENT", new String(request));
				paramsMap.put("SHOP_SEQ", new String(iCenterSeq));
				paramsMap.put("CUST_RESV_DT", new String(selectDate));
				paramsMap.put("CUST_RESV_TIME", "");

				// CAR_SEQ is sent only when a car is chosen.
				if (iMyCarSeq != null && !iMyCarSeq.isEmpty()) {
					paramsMap.put("CAR_SEQ", new String(iMyCarSeq));
				}

				// Types go as a count plus numbered keys from 1. For example, two codes give
				// SERVICE_TYPE_CNT 2, SERVICE_TYPE1 and SERVICE_TYPE2. With none, no type keys are
				// sent.
				if (!typeArray.isEmpty()) {
					paramsMap.put("SERVICE_TYPE_CNT", typeArray.size());

					for (int i = 0; i < typeArray.size(); i++) {
						paramsMap.put("SERVICE_TYPE" + (i + 1), typeArray.get(i));
					}
				}

				// Picks bitmaps by the recorded slot positions. IMAGE[] is sent only when at least
				// one was picked.
				ArrayList<Bitmap> keptBitArr = new ArrayList<Bitmap>();
				for (int i : numberArray) {
					keptBitArr.add(userBitArr.get(i));
				}
				if (!keptBitArr.isEmpty()) {
					paramsMap.put("IMAGE[]", keptBitArr);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return new NetworkResult(false, "", 0);
			}

			// The blocking POST runs here on the worker thread, and its NetworkResult goes to
			// onPostExecute.
			return NetWorkUtil.requestPost(url, ReserveActivity.this, paramsMap);
		}

		@Override
		protected void onPostExecute(NetworkResult result) {
			super.onPostExecute(result);
			progressUtil.dissMissDialog();
			// The button is re-enabled on every outcome, so a failed send can be retried from the
			// summary.
			btnComplete.setEnabled(true);
			Log.d("Reservr", result.response);

			try {
				// Code "0" means the reservation was saved, and the screen closes. "-11" shows a
				// fixed already-reserved message. "-10" and "-99" show the server's own
				// description. Any other code or an unsuccessful result shows the network error
				// dialog.
				if (result.isSuccess() && result.resultCode().equals("0")) {
					Toast.makeText(ReserveActivity.this, getString(R.string.reserve_toast_complete), Toast.LENGTH_SHORT).show();
					finish();
				} else if (result.isSuccess() && result.resultCode().equals("-11")) {
					Toast.makeText(ReserveActivity.this, getString(R.string.reserve_toast_already_done), Toast.LENGTH_SHORT).show();
				} else if (result.isSuccess() && result.resultCode().equals("-10")) {
					Toast.makeText(ReserveActivity.this, result.resultDesc(), Toast.LENGTH_SHORT).show();
				} else if (result.isSuccess() && result.resultCode().equals("-99")) {
					Toast.makeText(ReserveActivity.this, result.resultDesc(), Toast.LENGTH_SHORT).show();
				} else {
					NetWorkUtil.showNetworkError(ReserveActivity.this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	View.OnClickListener completeClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Disabling before execute stops a second tap from sending the reservation twice while
			// the first is in flight.
			view.setEnabled(false);
			new ServiceReserveAsyn(view).execute();
		}
	};

	View.OnClickListener cancelClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Returns to the form with every field and selection kept, so the user can edit and
			// confirm again.
			viewType = 0;
			layoutInput.setVisibility(View.VISIBLE);
			layoutComplete.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * Parses the holiday response on the main thread, where Volley delivers its callbacks.
	 */
	private JsonPaser jsonPaser = new JsonPaser();
	private ProgressUtil pUtil = null;
	/**
	 * Created when the activity is constructed, using the application context, and stopped in
	 * onDestroy.
	 */
	private RequestQueue queue = Volley.newRequestQueue(CySmartApplication.getInstance());

	/**
	 * Fetches the center's holiday list with a GET. The answer arrives later through the listeners
	 * below, which set holidayInfoBean only on success.
	 */
	private void loadHolidayInfo(String shopSeq) {
		String urlStr = UrlUtils.getHolidayList2(this, shopSeq);

		StringRequest request = new StringRequest(Request.Method.GET, urlStr, createMySuccessListener(), createMyErrorListener()) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				return params;
			}
		};

		// Waits up to 20000 ms with no retries, so one timeout goes straight to the error
		// listener.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);
	}

	private HolidayInfoBean holidayInfoBean = null;

	/**
	 * Listener 생성
	 */
	public Response.Listener<String> createMySuccessListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Only a successful result replaces holidayInfoBean. On failure it keeps the value
				// it had, which is null after a center change.
				pUtil.dissMissDialog();
				ResultBean result = jsonPaser.getResultOnly(response);
				if (result.isSuccess()) {
					holidayInfoBean = jsonPaser.getHolidayInfoList(response);
				}
			}
		};
	}

	/**
	 * Error Listener 생성
	 */
	public Response.ErrorListener createMyErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed load leaves holidayInfoBean unchanged and shows the network error
				// dialog.
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(ReserveActivity.this);
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers when the activity is destroyed.
		queue.stop();
	}
}
